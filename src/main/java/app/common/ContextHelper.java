/*
 * Lazily creates one shared ContextHelper using double-checked locking on the class. init accepts
 * a Context but does nothing with it.
 */
package app.common;

import android.content.Context;

public final class ContextHelper {
    public static ContextHelper instance;

    public static ContextHelper getInstance() {
        if (instance == null) {
            synchronized (ContextHelper.class) {
                if (instance == null) {
                    instance = new ContextHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 无操作
     */
    public void init(Context context) {
    }
}
