/*
 * Sizes a RelativeLayout so that one side follows the other by a fixed ratio. The base axis and
 * the ratio are read from attributes at construction, onMeasure derives the other side from them,
 * and setRatio changes the ratio and asks for a new layout pass.
 */
package com.brimetor.art.base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.resources.Styleables;

/**
 *
 * 约束布局同比例缩放
 *
 */
public class ConstraintRatioRelativeLayout extends RelativeLayout {

    /**
     * 0 means width is the base axis, and any other value means height.
     */
    public int ratioBaseAxis;
    /**
     * Multiplier from the base side to the derived side; the default of 1 gives a square.
     */
    public float ratio;

    public ConstraintRatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintRatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(getContext().obtainStyledAttributes(attrs, Styleables.ConstraintRatioRelativeLayout));

    }

    public final void readAttributes(TypedArray attributes) {
        if (attributes != null) {
            ratioBaseAxis = attributes.getInt(Styleables.ConstraintRatioRelativeLayout_ratioBaseAxis, 0);
            ratio = attributes.getFloat(Styleables.ConstraintRatioRelativeLayout_ratio, 1f);
            attributes.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (isInEditMode()) { //在xml预览模式下调用父类的方法
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int widthSize;
        int heightSize;

        if (ratioBaseAxis == 0) { // 基于宽度
            widthSize = MeasureSpec.getSize(widthMeasureSpec);
            // With ratio 0.5 and width 400, height becomes 200; the cast drops any fraction.
            heightSize = (int) (widthSize * ratio);
        } else {
            heightSize = MeasureSpec.getSize(heightMeasureSpec);
            widthSize = (int) (heightSize * ratio);
        }

        // Both sides are passed down as EXACTLY, so the parent's mode for either axis is ignored
        // and children are measured against the computed box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));

    }

    public void setRatio(float ratio) {
        this.ratio = ratio;

        // Without requestLayout, onMeasure would not run again and the new ratio would not take
        // effect.
        requestLayout();

    }
}
