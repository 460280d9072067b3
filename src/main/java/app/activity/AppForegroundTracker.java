/*
 * Registered as application lifecycle callbacks, it tells listeners when the app moves between
 * foreground and background, and it feeds ActivityStack. startedCount counts activities that have
 * started but not yet stopped. The first start from zero or below fires onForeground on every
 * listener, and the stop that brings the count back to zero fires onBackground. Creation and
 * destruction push and remove the activity in ActivityStack.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

public final class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    /**
     * Copy-on-write list, so listeners can be added or removed while a callback loop is iterating
     * it.
     */
    public CopyOnWriteArrayList<ForegroundListener> listeners;

    public AppForegroundTracker() {
        listeners = new CopyOnWriteArrayList<>();
        startedCount = 0;
    }

    public static AppForegroundTracker instance;

    public static AppForegroundTracker getInstance() {
        if (instance == null) {
            instance = new AppForegroundTracker();
        }
        return instance;
    }

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ForegroundListener listener) {
        listeners.remove(listener);
    }

    public int startedCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ActivityStack.getInstance().push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: switching screens starts B (count 1 to 2) before stopping A (2 to 1), so
        // neither listener event fires.
        if (startedCount <= 0) {
            for (ForegroundListener listener : listeners) {
                listener.onForeground();
            }
        }
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            for (ForegroundListener listener : listeners) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getInstance().remove(activity);
    }

}
