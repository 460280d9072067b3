/*
 * Holds a static stack of activities that callers add to and remove from through a lazily created,
 * synchronized singleton; the stack itself is created on the first addActivity call.
 */
package app.activity;

import android.app.Activity;

import java.util.Stack;

public final class ActivityTracker {

    public static ActivityTracker instance;

    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public static Stack<Activity> activityStack;

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * Null activities are ignored, and removal drops only the first matching entry.
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

}
