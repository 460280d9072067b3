package com.brimetor.art.base.widgets.roundedimageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view clipped to rounded corners (radius set with setCornerRadius, in pixels).
 */
public class RoundedImageView extends AppCompatImageView {

    private float cornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is read each time the outline is built, so a radius of 0 gives plain corners.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        // Without this the outline only shapes the shadow and does not clip.
        setClipToOutline(true);
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        // The outline is cached until it is invalidated, so a new radius needs this call.
        invalidateOutline();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }
}
