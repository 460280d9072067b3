/*
 * Customises the AppBarLayout's scroll behaviour so flings do not keep moving it unwanted. During
 * a non-touch nested pre-scroll, when the bar's offset is zero, it stops the nested scroll on the
 * scrolling target. On each touch-down intercepted over the bar, it reaches the inherited scroller
 * field through reflection and aborts any running OverScroller animation. Reflection failures are
 * only printed, so the default behaviour continues.
 */
package com.view.libs.widgets.coordinator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class FlingBehavior extends AppBarLayout.Behavior {

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                  View target, int dx, int dy, int[] consumed, int type) {
        // type 1: non-touch (fling) scroll
        if (type == 1 && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    public final Field getScrollerField() throws Exception {
        Field field;
        try {
            // The superclass depth is counted from the runtime class. It first looks three levels
            // up for "scroller", then two levels up for "mScroller"; if neither exists,
            // NoSuchFieldException propagates to the caller.
            field = this.getClass().getSuperclass().getSuperclass().getSuperclass()
                    .getDeclaredField("scroller");
        } catch (NoSuchFieldException e) {
            field = this.getClass().getSuperclass().getSuperclass()
                    .getDeclaredField("mScroller");
        }
        return field;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Halting the scroller on touch-down lets a new drag take the bar over immediately
            // instead of fighting a running fling.
            stopFling();
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    public void stopFling() {
        try {
            Field scrollerField = getScrollerField();
            scrollerField.setAccessible(true);
            Object scroller = scrollerField.get(this);
            // A null or non-OverScroller value, such as before any fling has happened, is left
            // alone.
            if (scroller instanceof OverScroller) {
                ((OverScroller) scroller).abortAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
