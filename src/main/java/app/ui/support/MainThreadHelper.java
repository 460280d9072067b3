/*
 * Runs work on the main thread through one eagerly created Handler bound to the main looper. The
 * static post methods forward to that shared instance.
 */
package app.ui.support;

import android.os.Handler;
import android.os.Looper;

import app.util2.LogTool;

public final class MainThreadHelper {
    public static MainThreadHelper instance = new MainThreadHelper();
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public static MainThreadHelper getInstance() {
        return instance;
    }

    public void runOnMainThread(final Runnable run2) {
        // On the main thread the task runs at once and its exceptions propagate to the caller.
        // Otherwise it is posted inside a wrapper, so a throw is logged instead.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            run2.run();
        } else {
            postToMainThread(() -> {
                try {
                    run2.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                    LogTool.logMessage("ui ThreadMethod Exception-->" + e.toString());
                }
            });
        }
    }

    public void postToMainThread(Runnable run2) {
        mainHandler.post(run2);
    }

    public void postToMainThreadDelayed(Runnable run2, int delayMillis) {
        mainHandler.postDelayed(run2, delayMillis);
    }

    /**
     * Removes only posts of this exact Runnable, so a task queued by runOnMainThread, which posts
     * a wrapping lambda, cannot be cancelled here.
     */
    public void cancelCallbacks(Runnable run2) {
        mainHandler.removeCallbacks(run2);
    }

    /** Same as postToMainThread / postToMainThreadDelayed. */
    public static void post(Runnable run2) {
        getInstance().postToMainThread(run2);
    }

    public static void postDelayed(Runnable run2, int delayMillis) {
        getInstance().postToMainThreadDelayed(run2, delayMillis);
    }
}
