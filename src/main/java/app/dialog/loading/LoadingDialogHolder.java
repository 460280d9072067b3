package app.dialog.loading;

import android.app.Activity;

import app.ui.common.MainThreadExecutor;

/**
 * The loading dialog of one screen or fragment (ActivityLoadingHost, BaseMediaFragment): shown while
 * its presenter has requests in flight, closed by dismiss or after a timeout.
 */
public class LoadingDialogHolder {

    private ProgressDialog dialog;
    /**
     * One Runnable instance, so removeCallbacks finds the pending timeout.
     */
    private final Runnable timeout = this::dismiss;

    /**
     * Shows the dialog over the activity. timeoutMillis > 0 closes it after that time; cancelable
     * lets the user close it with back.
     */
    public void show(Activity activity, int timeoutMillis, boolean cancelable) {
        try {
            // Made once and reused. A later show with another activity still uses this first
            // dialog until release.
            if (dialog == null) {
                dialog = new ProgressDialog(activity);
            }
            dialog.setCancelable(cancelable);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            // A failed show is only logged; the timeout below is still set.
            e.printStackTrace();
        }
        // Each show restarts the timeout. A timeoutMillis of 0 or less drops any pending one, and
        // the dialog stays until dismiss.
        MainThreadExecutor.getInstance().removeCallbacks(timeout);
        if (timeoutMillis > 0) {
            MainThreadExecutor.getInstance().postDelayed(timeout, timeoutMillis);
        }
    }

    public void dismiss() {
        // Dropped first, so a pending timeout cannot fire after this dismiss.
        MainThreadExecutor.getInstance().removeCallbacks(timeout);
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Closes the dialog and lets it go with its activity (the view is destroyed). */
    public void release() {
        dismiss();
        dialog = null;
    }
}
