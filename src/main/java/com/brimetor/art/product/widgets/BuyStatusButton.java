/*
 * Shows a purchase-status button with a title and a subtitle, and passes taps on the inner button
 * to a listener only while the last status set was clickable. Callers push state through setStatus
 * or setStatusText, which also swap the background and hide empty texts.
 */
package com.brimetor.art.product.widgets;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resource.LayoutIds;
import app.product.ResDrawable;
import app.resource.ViewIds;

/**
 * 购买状态展示按钮。
 */
public class BuyStatusButton extends FrameLayout {

    public View buttonView;
    public TextView titleView;
    public TextView subtitleView;
    public OnClickListener clickListener;
    /**
     * Starts true so taps reach the listener before any status is set; every setStatus call
     * overwrites it.
     */
    public boolean clickEnabled = true;

    public BuyStatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(LayoutIds.y0, this);
        buttonView = findViewById(ViewIds.M);
        titleView = findViewById(ViewIds.U5);
        subtitleView = findViewById(ViewIds.V5);
        buttonView.setOnClickListener(this::onButtonClick);
    }

    /**
     * The clickable state is checked here instead of disabling the view, so the button still gets
     * the tap but the listener is skipped.
     */
    private void onButtonClick(View v) {
        if (!clickEnabled) {
            return;
        }
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public void setStatus(SpannableStringBuilder title, String subtitle, boolean clickable) {
        this.clickEnabled = clickable;
        int bgRes = clickable ? ResDrawable.u : ResDrawable.t;
        buttonView.setBackgroundResource(bgRes);
        titleView.setText(title);
        // A null or empty title hides the view so it takes no space; for example, an empty builder
        // from setStatusText("") gives GONE.
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    public void setStatusText(String title, String subtitle, boolean clickable) {
        // Wraps the plain title so both entry points share one path through setStatus.
        setStatus(new SpannableStringBuilder(title), subtitle, clickable);
    }

    public void setOnBtnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }
}
