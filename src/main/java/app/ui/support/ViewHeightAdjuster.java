/*
 * Keeps a view's layout height equal to the bottom edge of the window's visible frame, checked
 * again on every global layout. The view therefore shrinks when, for example, the soft keyboard
 * covers the bottom of the screen.
 */
package app.ui.support;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public final class ViewHeightAdjuster {
    public static void attach(View view) {
        new ViewHeightAdjuster(view);
    }

    public View targetView;
    public ViewGroup.LayoutParams layoutParams;
    public int lastVisibleBottom;

    public ViewHeightAdjuster(View view) {
        if (view == null)
            return;
        this.targetView = view;
        this.targetView.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustHeight());
        this.layoutParams = this.targetView.getLayoutParams();
    }

    public final int getVisibleBottom() {
        Rect visibleRect = new Rect();
        targetView.getWindowVisibleDisplayFrame(visibleRect);
        return visibleRect.bottom;
    }
    public final void adjustHeight() {
        int bottom = getVisibleBottom();
        // Only a change triggers a relayout; for example, a bottom moving from 2340 to 1500 sets
        // the height to 1500 once.
        if(bottom != lastVisibleBottom) {
            layoutParams.height = bottom;
            targetView.requestLayout();
            lastVisibleBottom = bottom;
        }
    }
}
