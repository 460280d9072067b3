/*
 * Inflates a hint banner holding an action text and a close icon into this FrameLayout, and
 * reports taps through an optional callback. A tap on the action only notifies onConfirm. A tap on
 * close hides the whole view and then notifies onClose. The callback can be set or replaced at any
 * time.
 */
package com.brimetor.art.uc.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public class RealNameCertHintView extends FrameLayout {
    public TextView actionText;
    public ImageView closeIcon;
    public OnViewCallback viewCallback;

    public RealNameCertHintView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet);
    }

    /**
     * The layout is inflated with this view as root, so it is attached here; the children are
     * looked up only after that.
     */
    public final void initView(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(LayoutIds.realNameCertHint, this);
        actionText = findViewById(ViewIds.actionText);
        actionText.setOnClickListener(v -> onActionClick(v));
        closeIcon = findViewById(ViewIds.closeIcon);
        closeIcon.setOnClickListener(v -> onCloseClick(v));
    }

    private void onActionClick(View view) {
        if (viewCallback != null) {
            viewCallback.onConfirm();
        }
    }

    private void onCloseClick(View view) {
        // Hiding comes before the callback check, so close still removes the banner when no
        // callback is set.
        setVisibility(GONE);
        if (viewCallback != null) {
            viewCallback.onClose();
        }
    }

    public void setOnViewCallback(OnViewCallback callback) {
        viewCallback = callback;
    }

    public interface OnViewCallback {
        void onConfirm();
        void onClose();
    }
}
