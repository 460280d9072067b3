package app.dialog.callback;

/**
 * Told when a dialog has been dismissed, whichever way it was closed.
 */
public interface DismissListener {
    /**
     * Takes no arguments, so it cannot tell how the dialog was closed.
     */
    void onDismiss();
}
