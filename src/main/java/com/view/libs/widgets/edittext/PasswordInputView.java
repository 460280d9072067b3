package com.view.libs.widgets.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Six-digit password entry: six boxes, a dot in each box that holds a digit. The typed text itself
 * is not drawn.
 */
public class PasswordInputView extends AppCompatEditText {

    private static final int LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final float density;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Keeps the text at six characters, so filled never exceeds the number of boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        // The digits are never visible; onDraw shows only the dots.
        setTextColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#FFE0E0E0"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#FF222222"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 6 * density;
        float stroke = borderPaint.getStrokeWidth();
        // At density 2 in a 360 px wide view: gap 12, stroke 2, each box (360 - 60 - 2) / 6 ≈ 49.7
        // px wide.
        float boxWidth = (getWidth() - gap * (LENGTH - 1) - stroke) / LENGTH;
        float boxHeight = getHeight() - stroke;
        int filled = getText() == null ? 0 : getText().length();
        for (int i = 0; i < LENGTH; i++) {
            // The half-stroke inset keeps the outer border lines inside the view bounds.
            float left = stroke / 2 + i * (boxWidth + gap);
            box.set(left, stroke / 2, left + boxWidth, stroke / 2 + boxHeight);
            canvas.drawRoundRect(box, 4 * density, 4 * density, borderPaint);
            if (i < filled) {
                canvas.drawCircle(box.centerX(), box.centerY(), 5 * density, dotPaint);
            }
        }
    }
}
