package view.internal;

import android.os.Looper;

/**
 * Preconditions of the view observables.
 */
public final class Checks {

    private Checks() {
    }

    /** Throws unless called on the main thread. */
    public static void checkUiThread() {
        // Comparing loopers works on any thread. A thread without a looper gets null and fails the
        // check too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(
                    "Must be called from the main thread. Was: " + Thread.currentThread());
        }
    }

    /** Throws NullPointerException with message when value is null. */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
