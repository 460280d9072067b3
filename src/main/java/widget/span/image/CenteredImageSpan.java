/*
 * Draws an ImageSpan drawable centered vertically on the text line's ascent-to-descent range
 * instead of resting on the baseline.
 */
package widget.span.image;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top,
                     final int y, final int bottom, final Paint paint) {
        final Drawable drawable = this.getDrawable();
        final Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Example: with y 40, ascent -30, descent 8 and bounds bottom 20, the result is (48 + 10)
        // / 2 - 10 = 19, so the drawable spans 19 to 39 around the center at 29.
        final int translateY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, translateY);
        drawable.draw(canvas);
        canvas.restore();
    }

}
