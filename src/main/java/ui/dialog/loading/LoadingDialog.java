/*
 * Shows one shared ProgressDialog on the UI thread and hides it on request or after a delay.
 * showDialogWithOptions reuses the existing dialog when it gets the same Context object and
 * replaces the dialog otherwise, then posts dismissRunnable with showTime as the delay.
 * dismissDialog closes the dialog, clears both static fields and removes any dismissRunnable posts
 * still pending. Within this class, the static fields are read and written only inside tasks run
 * through MainThreadExecutor.
 */
package ui.dialog.loading;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import app.dialog.loading.ProgressDialog;
import app.ui.common.MainThreadExecutor;

public final class LoadingDialog {
    /**
     * Single shared dialog; it is created with the Context given, recreated when a different
     * Context is given and dropped on dismiss.
     */
    public static ProgressDialog loadingDialog;

    /**
     * The Context the current dialog was built with, compared by reference to decide reuse; it is
     * set to null together with loadingDialog in dismissDialog.
     */
    private static Context dialogContext;

    /**
     * One shared instance, so the delayed post in showDialogWithOptions and the removeCallbacks in
     * dismissDialog refer to the same Runnable.
     */
    public static Runnable dismissRunnable = () -> {
        dismissDialog();
    };

    public static void dismissDialog() {
        MainThreadExecutor.getInstance().runOnUiThread(() -> {
            try {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                    dialogContext = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when no dialog exists, so it cancels any timeout still queued from earlier
            // show calls.
            MainThreadExecutor.getInstance().removeCallbacks(dismissRunnable);
        });
    }

    public static void showDialog(final Context context, final int showTime) {
        showDialogWithOptions(context, null, true, showTime);
    }

    public static void showDialogWithOptions(final Context context, final String message,
                                             final boolean canCancel, final int showTime) {
        MainThreadExecutor.getInstance().runOnUiThread(() -> {
            if (null == context) {
                return;
            }
            try {
                // The comparison is by reference, so any other Context object discards the old
                // dialog before a new one is built below.
                if (null != loadingDialog && dialogContext != context) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    loadingDialog = null;
                }
                if (null == loadingDialog) {
                    loadingDialog = new ProgressDialog(context);
                    dialogContext = context;
                    // shouldSetWindowFlag returns false, so this branch is skipped and
                    // FLAG_ALT_FOCUSABLE_IM is not set.
                    if (shouldSetWindowFlag()) {
                        Window window = loadingDialog.getWindow();
                        if (window == null) {
                            return;
                        }
                        window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager
                                .LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    }
                }
                loadingDialog.show();
                // Applied after show on every call, so a reused dialog takes the latest canCancel
                // for both outside touches and the back key.
                loadingDialog.setCanceledOnTouchOutside(canCancel);
                loadingDialog.setCancelable(canCancel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Posted outside the UI lambda, so it is scheduled even when context is null and nothing
        // is shown. Each call adds another post, and the first one to fire dismisses the dialog
        // and removes the others.
        MainThreadExecutor.getInstance().postDelayed(dismissRunnable, showTime);
    }

    public static boolean shouldSetWindowFlag() {
        return false;
    }
}
