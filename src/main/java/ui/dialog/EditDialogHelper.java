/*
 * Shows a dialog with one text field pre-filled with a given value, and reports the trimmed input
 * along with whether it differs from that value. Close and confirm both dismiss the dialog, and
 * any dismissal hides the soft keyboard. Window styling is applied after show, and an exception
 * raised while showing or styling is logged rather than thrown.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrovio.basemodule.utils.BaseTextViewUtilsKt;

import app.util2.LogTool;
import app.ui.support.ActivityStateUtils;
import app.resource.LayoutIds;
import app.resource.StyleIds;
import app.resource.ViewIds;

public class EditDialogHelper {

    public interface OnInputConfirmListener {
        void onConfirm(String editText, boolean changed);
    }

    /**
     * Shows nothing when ActivityStateUtils.hasApplicationInfo rejects the context. listener may
     * be null, in which case confirm only dismisses the dialog.
     */
    public static void showEditDialog(final Context context, final String text, OnInputConfirmListener listener) {
        if (!ActivityStateUtils.hasApplicationInfo(context)) {
            return;
        }

        Dialog dialog = new Dialog(context, StyleIds.defaultStyle);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        View dialogView = View.inflate(context, LayoutIds.dialogEdit, null);
        EditText etInput = dialogView.findViewById(ViewIds.editInput);
        ImageView closeImg = dialogView.findViewById(ViewIds.closeButton);
        TextView confirmTv = dialogView.findViewById(ViewIds.confirmButton);

        closeImg.setOnClickListener(view -> dialog.dismiss());
        // The keyboard is hidden from the dismiss listener rather than from the buttons, so
        // cancelling the dialog, which setCancelable(true) allows, also hides it.
        dialog.setOnDismissListener(dialogInterface -> BaseTextViewUtilsKt.hideSoftInput(etInput));
        // A null or empty text starts the field empty.
        etInput.setText(TextUtils.isEmpty(text) ? "" : text);
        confirmTv.setOnClickListener(view -> {
            String value = etInput.getText().toString().trim();
            if (listener != null) {
                // changed compares the trimmed input with the original text. For text "Tom" and
                // input " Tom ", the value is "Tom" and changed is false. A null text always gives
                // changed true, because equals(null) is false.
                listener.onConfirm(value, !value.equals(text));
            }
            dialog.dismiss();
        });

        dialog.setContentView(dialogView);
        // Styling runs only after show(). If getWindow returns null, the dialog stays shown with
        // its default window look.
        try {
            dialog.show();
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }

            window.getDecorView().setPadding(0, 0, 0, 0);
            window.getDecorView().setBackgroundColor(Color.WHITE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = -1;
            layoutParams.height = -2;
            // The window is anchored to the bottom of the screen, with a transparent background
            // behind a white, unpadded decor view.
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        } catch (Exception e) {
            LogTool.logMessage(e.getMessage());
        }
    }
}
