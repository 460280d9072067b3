/*
 * Draws a rounded-rectangle shadow as the view's own background and pads the content so it sits
 * inside the shadow. Attributes read at construction set the blur, offsets, corner radius, color
 * and which sides get padding, and init turns blur plus offset into padding. When the size
 * changes, or on layout if a redraw is pending, applyShadowBackground renders a bitmap of the
 * current size through createShadowBitmap and installs it as the background. Bitmaps are cached by
 * size and cleared before reuse, so a size this view has had before draws into the same bitmap.
 */
package com.brimetor.art.base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.resources.ColorRes;
import app.resources.Styleables;

import java.util.HashMap;

import static java.lang.Math.abs;

/**
 *
 *
 * 实现圆角阴影效果的布局
 */
public class ShadowLayout extends FrameLayout {

    public float cornerRadius;
    public float shadowBlur;
    public float shadowDy;
    public float shadowDx;

    /**
     * Keyed by width and height; entries stay for the life of the view, one per distinct size
     * drawn.
     */
    public final HashMap<BitmapKey, Bitmap> bitmapCache = new HashMap<>();

    /**
     * When true, every size change redraws the shadow; when false, onSizeChanged redraws only if
     * there is no background yet or a redraw is pending.
     */
    public boolean invalidateOnSizeChanged = true;
    public int shadowColor;

    /**
     * These flags only decide padding; the bitmap is drawn the same whatever they hold.
     */
    public boolean shadowLeft;
    public boolean shadowRight;
    public boolean shadowTop;
    public boolean shadowBottom;

    /**
     * Returning 0 keeps the background bitmap's size from acting as a minimum size during
     * measurement.
     */
    @Override
    public int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return 0;
    }

    public boolean shadowPending = false;

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius,
                                      float shadowBlur, float dx, float dy, int shadowColor, int fillColor) {
        //对圆角图像做缓存
        Bitmap output;
        // The key string is constant, so cached bitmaps differ by size alone; radius, offsets and
        // color are applied by redrawing each time.
        BitmapKey result = new BitmapKey("bitmap", shadowWidth, shadowHeight);
        Bitmap s = (Bitmap) this.bitmapCache.get(result);
        if (s == null) {
            output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_4444);
            this.bitmapCache.put(result, output);
        } else {
            output = s;
            // A reused bitmap still holds the previous shadow, so it is cleared to transparent
            // before drawing.
            output.eraseColor(Color.TRANSPARENT);
        }
        this.bitmapCache.size();

        Canvas canvas = new Canvas(output);

        // The rect is inset by the blur on every side so the blurred edge stays inside the bitmap.
        RectF shadowRect = new RectF(
                shadowBlur,
                shadowBlur,
                shadowWidth - shadowBlur,
                shadowHeight - shadowBlur);

        // Both signs inset top and bottom by the magnitude of dy, leaving room for the offset
        // shadow either way; with blur 10 and dy -4 on height 100, top is 14 and bottom is 86.
        if (dy > 0) {
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0) {
            shadowRect.top += abs(dy);
            shadowRect.bottom -= abs(dy);
        }

        // The same symmetric inset applies horizontally, by the magnitude of dx.
        if (dx > 0) {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0) {
            shadowRect.left += abs(dx);
            shadowRect.right -= abs(dx);
        }

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        // The fill color is chosen by the caller, and the shadow layer set below adds the blurred,
        // offset copy in shadowColor.
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);

        // In the layout editor the shadow layer is skipped, so previews show only the rounded
        // shape.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowBlur, dx, dy, shadowColor);
        }

        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);

        return output;
    }


    public final TypedArray obtainAttributes(Context context, AttributeSet attrs, int[] attributes) {
        // With no default style attribute or resource, values come only from the XML attributes
        // and the theme.
        return context.obtainStyledAttributes(attrs, attributes, 0, 0);
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {

        TypedArray attributeArray = obtainAttributes(context, attrs, Styleables.ShadowLayout);
        if (attributeArray == null) {
            return;
        }

        try {
            // Each side defaults to true, so with no attributes all four sides get padding.
            shadowLeft = attributeArray.getBoolean(Styleables.ShadowLayout_shadowLeft, true);
            shadowRight = attributeArray.getBoolean(Styleables.ShadowLayout_shadowRight, true);
            shadowBottom = attributeArray.getBoolean(Styleables.ShadowLayout_shadowBottom, true);
            shadowTop = attributeArray.getBoolean(Styleables.ShadowLayout_shadowTop, true);

            cornerRadius = attributeArray.getDimension(Styleables.ShadowLayout_cornerRadius, 0);
            shadowBlur = attributeArray.getDimension(Styleables.ShadowLayout_shadowBlur, 0);

            shadowDx = attributeArray.getDimension(Styleables.ShadowLayout_shadowDx, 0);
            shadowDy = attributeArray.getDimension(Styleables.ShadowLayout_shadowDy, 0);
            // When no shadowColor attribute is given, the color falls back to a color resource.
            shadowColor = attributeArray.getColor(Styleables.ShadowLayout_shadowColor, getResources().getColor(ColorRes.default_shadow));

        } finally {
            attributeArray.recycle();
        }

    }

    public final void init(Context context, AttributeSet attrs) {

        loadAttributes(context, attrs);

        // Horizontal padding is blur plus the magnitude of dx, truncated; with blur 8.5 and dx -3
        // it is 11.
        int widthPadding = (int) (shadowBlur + abs(shadowDx));
        int heightPadding = (int) (shadowBlur + abs(shadowDy));

        int leftPadding = shadowLeft ? widthPadding : 0;
        int rightPadding = shadowRight ? widthPadding : 0;
        int topPadding = shadowTop ? heightPadding : 0;
        int bottomPadding = shadowBottom ? heightPadding : 0;

        // Padding is set only here, so later changes to these fields do not move the content.
        setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }

    @SuppressWarnings("deprecation")
    public final void applyShadowBackground(int width, int height) {
        Bitmap originalBitmap = createShadowBitmap(width, height, cornerRadius, shadowBlur, shadowDx, shadowDy, shadowColor, Color.TRANSPARENT);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), originalBitmap);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(drawable);
        } else {
            setBackground(drawable);
        }

    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // A pending redraw uses the size from layout, right minus left by bottom minus top.
        if (shadowPending) {
            shadowPending = false;
            int width = right - left;
            int height = bottom - top;
            applyShadowBackground(width, height);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Zero-sized views are skipped, because Bitmap.createBitmap rejects a zero width or
        // height.
        if (w > 0 && h > 0) {

            if (getBackground() == null || invalidateOnSizeChanged || shadowPending) {
                shadowPending = false;
                applyShadowBackground(w, h);
            }
        }
    }

    public void setInvalidateShadowOnSizeChanged(boolean invalidateOnSizeChanged) {
        this.invalidateOnSizeChanged = invalidateOnSizeChanged;
    }

    /**
     * Only stores the color, which is used the next time applyShadowBackground runs.
     */
    public void setmShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    /**
     * Cache key whose equals and hashCode both use the key string, width and height, so HashMap
     * lookups agree with equality.
     */
    public class BitmapKey {
        public final String key;
        public final int width;
        public final int height;

        public BitmapKey(String key, int width, int height) {
            this.key = key;
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            // Exact class comparison means no subclass instance is ever equal to a BitmapKey.
            if (o == null || BitmapKey.class != o.getClass()) {
                return false;
            }

            ShadowLayout.BitmapKey that = (ShadowLayout.BitmapKey) o;

            if (width != that.width) {
                return false;
            }

            if (height != that.height) {
                return false;
            }

            return key != null ? key.equals(that.key) : that.key == null;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = key != null ? key.hashCode() : 0;

            result = prime * result + width;
            result = prime * result + height;

            return result;
        }
    }

}
