/*
 * Static click debouncing: canClick admits a click only when enough elapsed realtime has passed
 * since the last admitted one, and nextBackoffDelay grows a delay with the number of rapid calls.
 * Both share process-wide static state with no locking.
 */
package app.ui.support;

import android.os.SystemClock;

final public class ClickThrottle {
    public static long lastClickElapsed = 0;


    public static boolean canClickDefault() {
        return canClick(700);
    }

    public static boolean canClick(int limitInterval) {
        long thisClinkElapsed = SystemClock.elapsedRealtime();
        // Rejected clicks leave lastClickElapsed untouched, so the window always counts from the
        // last accepted click.
        if (thisClinkElapsed - lastClickElapsed < limitInterval) {
            return false;
        }
        lastClickElapsed = SystemClock.elapsedRealtime();
        return true;
    }

    public static long lastCallTime = 0;
    public static int clickCount = 0;

    /**
     * Each call within 2000 ms of the previous one raises the count. For example, the first call
     * starts at 0, so the fifth rapid call reaches count 4 and gets 1000 ms.
     */
    public static int nextBackoffDelay() {
        long delta = System.currentTimeMillis() - lastCallTime;
        if (delta <= 2000) {
            clickCount++;
        } else {
            clickCount = 0;
        }
        int delay;
        if (clickCount <= 3)
            delay = 700;
        else if (clickCount <= 6)
            delay = 1000;
        else if (clickCount <= 10)
            delay = 1500;
        else
            delay = 2000;
        lastCallTime = System.currentTimeMillis();
        return delay;
    }

    /** The interval canClickDefault uses, in milliseconds. */
    public static int defaultInterval() {
        return 500;
    }

    /** Same as canClick. */
    public static boolean isClickAllowed(int limitInterval) {
        return canClick(limitInterval);
    }
}
