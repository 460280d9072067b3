package app.dialog.callback;

import android.app.Dialog;

/**
 * Button callbacks of the confirm dialogs: onDialogCreated for the confirm button,
 * onDialogDestroyed for the cancel button, onDialogBack for the back key. A dialog that has
 * callbacks leaves dismissing to them.
 */
public interface DialogCallbacks {
    void onDialogCreated(Dialog dialog);

    void onDialogDestroyed(Dialog dialog);

    /**
     * No dialog is passed here, unlike the button callbacks.
     */
    void onDialogBack();
}
