package com.brimetor.art.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose children may be given plain ViewGroup.LayoutParams (the detail banner's
 * full-size images are): it measures them with its own params of the same size.
 */
public class LenientFrameLayout extends FrameLayout {

    public LenientFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must run before super.onMeasure, which casts every child's params to
        // FrameLayout.LayoutParams. The copy keeps width, height and any margins, with default
        // gravity.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!checkLayoutParams(child.getLayoutParams())) {
                child.setLayoutParams(generateLayoutParams(child.getLayoutParams()));
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
