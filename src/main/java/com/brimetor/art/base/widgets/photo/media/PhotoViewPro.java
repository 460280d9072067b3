package com.brimetor.art.base.widgets.photo.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleObserver;

/**
 * The picture of a photo page. A tap on the picture reports onPhotoTap with the tap point as a
 * fraction of the picture (0..1); a tap beside it (or with no picture) reports onOutsidePhotoTap.
 * It observes the page's lifecycle.
 */
public class PhotoViewPro extends AppCompatImageView implements LifecycleObserver {

    /** Taps on and beside the picture. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }

    private OnPhotoTapListener photoTapListener;
    private final GestureDetector detector;
    private ScaleGestureDetector scaleDetector;
    private boolean zoomable = false;

    public PhotoViewPro(Context context) {
        this(context, null);
    }

    public PhotoViewPro(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Without true on down the detector would get no later events, and taps would
                // never be confirmed.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed tap waits out the double-tap time, so a double tap reports no photo
                // tap.
                dispatchTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Passes the long press to the view's long-click listener.
                performLongClick();
            }
        });
    }

    /**
     * When zoomable, two fingers scale the picture between 1x and 3x; turning it off resets the
     * scale.
     */
    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        // The scale detector is made once and kept when zoom is turned off.
        if (zoomable && scaleDetector == null) {
            scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector d) {
                    // The view's own scale is the current zoom. For example, 2.5 × 1.5 = 3.75 is
                    // held to 3.
                    float scale = Math.max(1f, Math.min(3f, getScaleX() * d.getScaleFactor()));
                    setScaleX(scale);
                    setScaleY(scale);
                    return true;
                }
            });
        }
        if (!zoomable) {
            setScaleX(1f);
            setScaleY(1f);
        }
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    private void dispatchTap(float x, float y) {
        if (photoTapListener == null) {
            return;
        }
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            photoTapListener.onOutsidePhotoTap();
            return;
        }
        // Image matrix entries: 0 and 4 are the scales, 2 and 5 the offsets.
        float[] values = new float[9];
        getImageMatrix().getValues(values);
        float scaleX = values[0];
        float scaleY = values[4];
        // The matrix places the picture inside the padding, so padding is added to reach view
        // coordinates.
        float left = values[2] + getPaddingLeft();
        float top = values[5] + getPaddingTop();
        // For example, a 400x300 drawable at scale 2 is 800x600. With left 40, a tap at x 440
        // gives 0.5.
        float width = getDrawable().getIntrinsicWidth() * scaleX;
        float height = getDrawable().getIntrinsicHeight() * scaleY;
        // A drawable with no intrinsic size gives a width of 0 or less and counts as outside.
        if (width <= 0 || height <= 0 || x < left || y < top || x > left + width || y > top + height) {
            photoTapListener.onOutsidePhotoTap();
        } else {
            photoTapListener.onPhotoTap(this, (x - left) / width, (y - top) / height);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While two fingers scale, the tap detector gets nothing, so a pinch never reports a tap.
        if (zoomable && scaleDetector != null) {
            scaleDetector.onTouchEvent(event);
            if (scaleDetector.isInProgress()) {
                return true;
            }
        }
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
