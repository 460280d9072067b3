/*
 * Answers whether an Activity, or a Context that is or wraps one, is still usable, and whether the
 * package's ApplicationInfo can be read. The alive checks treat null as dead. isContextActive
 * instead treats contexts with no Activity behind them as active, so the two families give
 * opposite answers for non-Activity contexts.
 */
package app.ui.support;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.util2.LogTool;

final public class ActivityStateUtils {
    /**
     * Looks through one level of ContextWrapper only, so an Application context or a wrapper whose
     * base is not an Activity yields true.
     */
    public static boolean isContextActive(Context context) {
        if (context instanceof Activity) {
            return !isActivityFinished((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isActivityFinished((Activity) contextWrapper.getBaseContext());
            }
        }
        return true;
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isContextActivityAlive(Context context) {
        if(context != null && context instanceof Activity) {
            return isActivityAlive((Activity)context);
        }
        return false;
    }

    /**
     * Returns false for a null context or when the lookup throws, for example a
     * NameNotFoundException, because the flag then stays true.
     */
    public static boolean hasApplicationInfo(Context context) {
        boolean notContains = true;
        try {
            if (context == null) {
                LogTool.log("Context is null!");
                return false;
            }
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            notContains = null == appInfo;
        }catch (Exception e) {
        }
        return !notContains;
    }

    public static boolean isActivityFinished(Activity activity) {
        return (activity == null) ? true : (activity.isFinishing() || activity.isDestroyed());
    }

    /** Same as isActivityAlive. */
    public static boolean isAlive(Activity activity) {
        return isActivityAlive(activity);
    }
}
