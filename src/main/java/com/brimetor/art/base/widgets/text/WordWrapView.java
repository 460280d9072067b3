package com.brimetor.art.base.widgets.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, left to right, starting a new row when the next child does not
 * fit (tags such as the numbers of an order's items).
 */
public class WordWrapView extends ViewGroup {

    /**
     * Gap added after each item in a row. It stays 0 until setPaddingAndSpacing is called.
     */
    private int itemSpacing;
    /**
     * Gap between rows. It stays 0 until setPaddingAndSpacing is called.
     */
    private int lineSpacing;

    public WordWrapView(Context context) {
        super(context);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Side padding, the gap between items in a row, the bottom padding and the gap between rows. */
    public void setPaddingAndSpacing(int sidePadding, int itemSpacing, int bottomPadding, int lineSpacing) {
        this.itemSpacing = itemSpacing;
        this.lineSpacing = lineSpacing;
        // The current top padding is kept, and left and right both get the same side padding.
        setPadding(sidePadding, getPaddingTop(), sidePadding, bottomPadding);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxRight = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The first item of a row never wraps, so a child wider than the row gets a row of its
            // own instead of an empty row above it. Example: with maxRight 300, x 250 and w 80,
            // the child starts a new row.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + lineSpacing;
                rowHeight = 0;
            }
            x += w + itemSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // With no visible children this is just the top plus bottom padding.
        int height = y + rowHeight + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This must stay the same break rule as onMeasure, or rows would land outside the
            // measured height.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + lineSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + itemSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
