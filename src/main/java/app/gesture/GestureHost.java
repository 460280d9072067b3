/*
 * Reports whether a screen scrolls and whether it intercepts a touch.
 */
package app.gesture;

import android.view.MotionEvent;

public interface GestureHost {
    boolean isScrollable();
    boolean onInterceptTouch(MotionEvent ev, int inset);
}
