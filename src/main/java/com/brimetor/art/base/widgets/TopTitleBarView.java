package com.brimetor.art.base.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The screens' title bar: a back button on the left, the title in the middle and an optional text
 * action on the right (shown once it has a click listener).
 */
public class TopTitleBarView extends RelativeLayout {

    private final TextView tvLeftBack;
    private final TextView tvTitle;
    private final TextView tvRightText;

    public TopTitleBarView(Context context) {
        this(context, null);
    }

    public TopTitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopTitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // 15dp and 44dp in pixels, cut down to whole pixels: at density 2.75 they are 41 and 121.
        int pad = (int) (15 * density);
        setMinimumHeight((int) (44 * density));

        tvLeftBack = new TextView(context);
        tvLeftBack.setText("\u2039");
        tvLeftBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        tvLeftBack.setTextColor(Color.parseColor("#FF222222"));
        tvLeftBack.setGravity(Gravity.CENTER);
        tvLeftBack.setPadding(pad, 0, pad, 0);
        // Accessibility services read "back" instead of the glyph.
        tvLeftBack.setContentDescription("back");
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftLp.addRule(ALIGN_PARENT_START);
        leftLp.addRule(CENTER_VERTICAL);
        addView(tvLeftBack, leftLp);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTextColor(Color.parseColor("#FF222222"));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine(true);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleLp);

        tvRightText = new TextView(context);
        tvRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRightText.setTextColor(Color.parseColor("#FF222222"));
        tvRightText.setGravity(Gravity.CENTER);
        tvRightText.setPadding(pad, 0, pad, 0);
        tvRightText.setText("\u5b8c\u6210");
        // Hidden until setRightClick gives it a listener. The text stays as set here unless a
        // caller changes it through getTvRightText.
        tvRightText.setVisibility(GONE);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightLp.addRule(ALIGN_PARENT_END);
        rightLp.addRule(CENTER_VERTICAL);
        addView(tvRightText, rightLp);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public TextView getTvRightText() {
        return tvRightText;
    }

    /** The back button's action. */
    public void setLeftClick(View.OnClickListener listener) {
        tvLeftBack.setOnClickListener(listener);
    }

    /** The right-hand action; setting it shows the action. */
    public void setRightClick(View.OnClickListener listener) {
        tvRightText.setOnClickListener(listener);
        // A null listener hides the action again.
        tvRightText.setVisibility(listener == null ? GONE : VISIBLE);
    }

    /** Whether the right-hand action can be tapped. */
    public void setRightEnable(boolean enable) {
        // Only enables or disables the action; visibility is left to setRightClick.
        tvRightText.setEnabled(enable);
    }

    /** A wrap-content bar is one row high (44dp and its padding), not as tall as its full-height parts allow. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 with no padding, the bar is exactly 88 pixels. An EXACTLY height from the
        // parent is kept as given.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight() + getPaddingTop() + getPaddingBottom(),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
