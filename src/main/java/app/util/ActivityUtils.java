package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether an activity can still be used, and whether the device has a network connection.
 */
public final class ActivityUtils {

    /**
     * Holds only static helpers; never instantiated.
     */
    private ActivityUtils() {
    }

    /**
     * False for null, and for an activity (or a context wrapping one) that is finishing or
     * destroyed.
     */
    public static boolean isActivityValid(Context context) {
        if (context == null) {
            return false;
        }
        // A context that wraps no activity, such as the application context, counts as valid
        // because there is nothing to finish.
        Activity activity = findActivity(context);
        if (activity == null) {
            return true;
        }
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * All five names below give the same answer as isActivityValid.
     */
    public static boolean isActivityAlive(Context context) {
        return isActivityValid(context);
    }

    public static boolean isActive(Context context) {
        return isActivityValid(context);
    }

    public static boolean isAlive(Context context) {
        return isActivityValid(context);
    }

    public static boolean isValid(Context context) {
        return isActivityValid(context);
    }

    public static boolean isValidActivity(Context context) {
        return isActivityValid(context);
    }

    /**
     * Walks the ContextWrapper chain to the first Activity. Returns null when the chain ends in a
     * plain Context.
     */
    public static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            // A wrapper whose base is itself would loop forever, so the walk stops there.
            if (base == current) {
                break;
            }
            current = base;
        }
        return null;
    }

    /**
     * True when the active network is connected.
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // Null when no network is active, for example in airplane mode, and that reads as not
        // available.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Same answer as isNetworkAvailable.
     */
    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
