/*
 * Keeps one process-wide stack of activities. Lifecycle callbacks push each created activity and
 * remove each destroyed one, and finishAll closes them all in one pass. The stack is a static
 * field reached through the single static instance, so every caller shares the same contents.
 */
package app.activity;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity栈管理
 */
public final class ActivityStack {

    public static ActivityStack instance = new ActivityStack();

    public static ActivityStack getInstance() {
        return instance;
    }

    public static Stack<Activity> activityStack = new Stack<>();

    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }

        activityStack.add(activity);
    }

    public void remove(Activity activity) {
        if (activityStack == null || activityStack.empty() || activity == null) {
            return;
        }

        activityStack.remove(activity);
    }




    /***
     * 结束堆栈中所有Activity，栈顶为SettingActivity2时不结束它
     */
    public void finishAll() {
        if (activityStack != null && !activityStack.empty()) {
            // The top is popped first so it can be exempted by its simple class name. Every
            // remaining entry is then finished and the stack is emptied, which also drops the
            // exempt one.
            Activity topActivity = activityStack.pop();
            if (topActivity!=null&&!topActivity.getClass().getSimpleName().equals("SettingActivity2")){
                topActivity.finish();
            }


            Iterator it = activityStack.iterator();
            while (it.hasNext()) {
                Activity item = (Activity) it.next();
                if (item != null) {
                    item.finish();
                }
            }
            activityStack.clear();
        }
    }




}
