/*
 * Draws a span as a rounded badge: an optional colored background, then a scaled icon, then the
 * covered text to its right. getSize measures the badge and stores the result in width, and draw
 * reads that field to size the background, so draw relies on getSize having run for the same text.
 * The Context used to load the icon is held only softly.
 */
package widget.expandable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import app.ui.support.ImageUtils;
import app.util.display.DimenUtils;

import java.lang.ref.SoftReference;

public class BadgeSpan extends ReplacementSpan {
    public int width;
    public int iconResId;
    public int iconWidth;
    public int iconHeight;
    /**
     * Pixel values from DimenUtils.dpToPx for the left and right padding, the icon's drop below
     * top + 1, and the gap between icon and text.
     */
    public int iconPadding = DimenUtils.dpToPx(8.0F);
    public int iconTopOffset = DimenUtils.dpToPx(4.0F);
    public int textGap = DimenUtils.dpToPx(5.0F);
    public int textColor;
    public int backgroundColor;
    public int cornerRadius;
    /**
     * Held softly; once it is cleared, draw skips the icon but still paints the background and the
     * text.
     */
    public SoftReference<Context> contextRef;

    public BadgeSpan(Context context, int iconResId, int iconWidth, int iconHeight, int textColor, int backgroundColor, int cornerRadius) {
        this.contextRef = new SoftReference<>(context);
        this.iconResId = iconResId;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float measureLeft, int top, int y, int bottom, Paint paint) {
        // widthValue is descent minus ascent. Example: top 0, y 30, ascent -28 and descent 7 give
        // widthValue 35 and bottomSpace (35 + 30 - 0 - 7) * 0.5 = 29, the text baseline.
        float widthValue = paint.descent() - paint.ascent();
        float bottomSpace = (float) (top + (widthValue + y - top - paint.descent()) * 0.5);
        if (backgroundColor != 0) {
            paint.setColor(backgroundColor);
            paint.setAntiAlias(true);
            // Spans the measured width, from one pixel below top down to the baseline plus
            // descent.
            RectF rectF = new RectF(measureLeft, top + 1, measureLeft + width, y + paint.descent());
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }
        Context context = contextRef.get();
        if (context != null) {
            // The icon is decoded and scaled on every draw, and the scaled copy is recycled right
            // after it is drawn.
            Bitmap src = BitmapFactory.decodeResource(context.getResources(), iconResId);
            Bitmap normal = ImageUtils.scaleBitmap(src, iconWidth, iconHeight);
            canvas.drawBitmap(normal, measureLeft + iconPadding, top + 1 + iconTopOffset, null);
            if (!normal.isRecycled()) {
                normal.recycle();
            }
        }
        paint.setColor(textColor);
        // The text starts after the left padding, the icon and the gap; the remaining iconPadding
        // in width acts as right padding.
        canvas.drawText(text, start, end, measureLeft + iconPadding + textGap + iconWidth, bottomSpace, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: padding 16, gap 10, icon 20 and text 50 give 2 * 16 + 10 + 20 + 50 = 112. fm is
        // left untouched, so line height is unchanged.
        width = (int) (2 * iconPadding + textGap + iconWidth + paint.measureText(text, start, end));
        return width;
    }
}
