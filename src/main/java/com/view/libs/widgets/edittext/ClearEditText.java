/*
 * EditText that shows a clear icon as its right compound drawable only while it has focus and
 * holds text; tapping the icon's area clears the text. Visibility follows the view's own focus
 * listener and text watcher, which are set in init. Icon bounds are sized from styled attributes
 * and, unless aligned to the top, shifted up by half the height of the extra lines. The scroll
 * style decides whether touches stop the parent from intercepting.
 */
package com.view.libs.widgets.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatEditText;

import lib.widgets.res.ResourceIds;
import lib.widgets.res.Styleable;

/**
 * 带删除按钮的自定义EditText
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * Pixels per dp, used to turn the 15dp icon and 5dp padding defaults into pixels.
     */
    public float density;
    /**
     * 删除按钮的引用
     */
    public Drawable clearIcon;
    /**
     * Icon size in pixels, from attributes or 15dp by default.
     */
    public float iconWidth;
    public float iconHeight;
    public boolean alignTop = true;
    public ScrollStyle scrollStyle = ScrollStyle.AUTO_SCROLL;
    /**
     * Mirrors focus so onTextChanged can leave the icon hidden while the field is unfocused.
     */
    public boolean focused;

    public enum ScrollStyle {
        AUTO_SCROLL,
        SELF_SCROLL
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        density = getResources().getDisplayMetrics().density;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.clearEditText);
        iconWidth = typedArray.getDimension(Styleable.clearEditTextIconWidth, 15 * density);
        iconHeight = typedArray.getDimension(Styleable.clearEditTextIconHeight, 15 * density);
        alignTop = typedArray.getBoolean(Styleable.clearEditTextAlignTop, true);
        typedArray.recycle();

        // A right drawable given in XML takes priority over the library's default icon.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(ResourceIds.clearIcon);
        }
        // With three lines of height 40px and alignTop false, top is -(2*40)/2 = -40, so the
        // bounds run from -40 to -40+iconHeight.
        int top = alignTop ? 0 : -((getLineCount() - 1) * getLineHeight()) / 2;
        clearIcon.setBounds(0, top, (int) iconWidth, (int) (top + iconHeight));
        setCompoundDrawablePadding((int) (5 * density));

        setOnFocusChangeListener(this);
        addTextChangedListener(this);

        // The icon starts hidden until focus and text both appear.
        setDrawableVisible(false);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus && getText().length() > 0) {
            setDrawableVisible(true);
        } else {
            setDrawableVisible(false);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bounds are recomputed because a size change can change the line count.
        int top = alignTop ? 0 : -((getLineCount() - 1) * getLineHeight()) / 2;
        clearIcon.setBounds(0, top, (int) iconWidth, (int) (top + iconHeight));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused) {
            setDrawableVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null) {
            if (scrollStyle == ScrollStyle.SELF_SCROLL) {
                // SELF_SCROLL keeps the parent from taking the gesture so the field can scroll its
                // own text.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 is non-null only while the icon is shown, so a hidden icon cannot be tapped.
            if (getCompoundDrawables()[2] != null) {
                // The total right padding minus the plain right padding leaves the icon width plus
                // the drawable padding. With width 300, a 45px icon and 15px padding, x must fall
                // between 240 and 300.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()
                        + getPaddingRight())
                        && (event.getX() < (getWidth()));
                if (touchable) {
                    this.setText("");
                }
            }
        }
        // The event still reaches the superclass, so cursor placement and focus handling go on
        // after clearing.
        return super.onTouchEvent(event);
    }

    /**
     * 设置删除按钮图标的显示与隐藏
     */
    public void setDrawableVisible(boolean visible) {
        Drawable right = null;
        if (visible) {
            right = clearIcon;
        }
        // The left, top and bottom drawables are kept; only the right slot is swapped.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]);
    }

    public void setScrollStyle(ScrollStyle scrollStyle) {
        this.scrollStyle = scrollStyle;
    }
}
