/*
 * Runs or schedules work on the Android main thread through one shared Handler bound to the main
 * Looper. Callers go through the static instance, and its post, delay and removal calls all act on
 * whichever handler is current.
 */
package app.ui.common;

import android.os.Handler;
import android.os.Looper;

import app.util2.LogTool;

/**
 * A util class to execute actions on the main thread using {@link Handler}
 */
public class MainThreadExecutor {

    public static MainThreadExecutor getInstance() {
        return instance;
    }

    public static MainThreadExecutor instance = new MainThreadExecutor();

    public MainThreadExecutor() {
    }

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Removal calls afterwards act only on the new handler, so runnables already posted through
     * the old one can no longer be cancelled here.
     */
    public void resetHandler() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, and any exception reaches the caller. Only
        // runs posted from other threads are caught and logged.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            post(() -> {
                try {
                    runnable.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                    LogTool.logMessage("ui ThreadMethod Exception-->" + e.toString());
                }
            });
        }
    }

    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, int delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public void removeCallbacksAndMessages(Object token) {
        mainHandler.removeCallbacksAndMessages(token);
    }

    /** Same as removeCallbacks. */
    public void remove(Runnable runnable) {
        removeCallbacks(runnable);
    }
}
