/*
 * Singleton that posts Runnables to the Android main thread through a Handler bound to the main
 * Looper, so work queued from any thread runs on the UI thread.
 */
package app.logging;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadPoster {

    public static MainThreadPoster instance = new MainThreadPoster();

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public static MainThreadPoster getInstance() {
        return instance;
    }

    public void post(Runnable r) {
        mainHandler.post(r);
    }
}
