/*
 * Turns several TypedArrays of custom attributes into a background, a CompoundButton button
 * drawable and text colors on one View. applyStyleFromAttrs obtains the arrays from an
 * AttributeSet, calls applyStyle, prints any exception and recycles the arrays in finally.
 * applyStyle picks one drawable source by priority: button drawable for a CompoundButton, then
 * selector, then pressed state, then a plain gradient. It can then wrap the result in a ripple.
 * Every background goes through setBackgroundWithInset, which can wrap it in a LayerDrawable with
 * insets chosen by a gravity bitmask.
 */
package view.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.module.view.style.StyleableAttrs;
import view.style.state.StateDrawables;

public final class StyleApplier {
    /**
     * 应用样式到视图
     * 将自定义属性集合应用到 View
     * @param target 目标 View
     * @param styleRoot 样式根元素属性
     * @param stateAttrs 按下状态属性
     * @param selector 选择器属性
     * @param buttonAttrs 复合按钮的按钮属性
     * @param textColorAttrs 文本颜色属性
     * @param themeAttrs 主题属性
     * @return 应用后的 View（返回原 target）
     */
    public static View applyStyle(View target,
                                  TypedArray styleRoot,
                                  TypedArray stateAttrs,
                                  TypedArray selector,
                                  TypedArray buttonAttrs,
                                  TypedArray textColorAttrs,
                                  TypedArray themeAttrs) throws Exception{
        // 检查是否有任何样式属性
        if (styleRoot.getIndexCount() == 0
                && selector.getIndexCount() == 0
                && stateAttrs.getIndexCount() == 0
                && textColorAttrs.getIndexCount() == 0
                && buttonAttrs.getIndexCount() == 0) {
            // themeAttrs is not part of this check, so theme attributes alone never style the
            // view.
            return target;
        }
        // gradientDrawable keeps the bare gradient and drawable keeps the composed background. The
        // ripple step below reads both to decide what to wrap.
        Drawable gradientDrawable = null;
        Drawable drawable = null;

        // CompoundButton 特殊处理（CheckBox、RadioButton、Switch）
        if (buttonAttrs.getIndexCount() > 0 && target instanceof CompoundButton) {
            // 复合按钮使用位图或颜色资源
            target.setClickable(true);
            ((CompoundButton) target).setButtonDrawable(
                    StateDrawables.createStateListDrawable(styleRoot, buttonAttrs, themeAttrs));
        }
        // 普通 View 背景处理
        else {
            // 优先级1：选择器状态绘制
            if (selector.getIndexCount() > 0) {
                // The selector branch leaves gradientDrawable null, so a pre-Lollipop ripple is
                // skipped here because drawable is set.
                drawable = StateDrawables.createSelectorDrawable(styleRoot, selector, themeAttrs);
                setBackgroundCompat(drawable, target, styleRoot);
            }
            // 优先级2：点击状态背景（pressed 状态）
            else if (stateAttrs.getIndexCount() > 0) {
                // The same GradientDrawable becomes the base layer of the pressed-state drawable
                // and is also remembered as gradientDrawable.
                final GradientDrawable pressedDrawable = StateDrawables.createGradientDrawable(styleRoot, themeAttrs);
                Drawable stateDrawable = StateDrawables.createPressedStateDrawable(
                        pressedDrawable, styleRoot, stateAttrs, themeAttrs);
                setBackgroundCompat(stateDrawable, target, styleRoot);
                gradientDrawable = pressedDrawable;
                drawable = stateDrawable;
            }
            // 优先级3：渐变背景
            else if (styleRoot.getIndexCount() > 0) {
                gradientDrawable = StateDrawables.createGradientDrawable(styleRoot, themeAttrs);
                setBackgroundCompat(gradientDrawable, target, styleRoot);
            }
        }

        // 文本颜色状态
        if (target instanceof TextView && textColorAttrs.getIndexCount() > 0) {
            ((TextView) target).setTextColor(StateDrawables.createColorStateList(textColorAttrs));
        }

        // 水波纹效果（5.0+）
        if (styleRoot.getBoolean(StyleableAttrs.rippleAttr, false)
                && styleRoot.hasValue(StyleableAttrs.rippleColorAttr)) {
            // A ripple needs both the ripple flag set to true and an explicit ripple color. A
            // missing flag defaults to false.
            int rippleColor = styleRoot.getColor(StyleableAttrs.rippleColorAttr, 0);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The ripple wraps the composed drawable when there is one, otherwise the bare
                // gradient. After the CompoundButton branch both are null, so the ripple gets no
                // content.
                if (drawable == null) {
                    drawable = gradientDrawable;
                }
                // Android 5.0+ 原生水波纹
                drawable = new RippleDrawable(ColorStateList.valueOf(rippleColor), drawable, drawable);
                // Making the view clickable lets it enter the pressed state that starts the
                // ripple.
                target.setClickable(true);
                // This replaces any background set earlier in this method.
                setBackgroundWithInset(drawable, target, styleRoot);
            } else if (drawable == null) {
                // 旧版本兼容：通过状态列表实现
                StateListDrawable stateDrawable = new StateListDrawable();
                // The old-platform path runs only when no selector or pressed drawable exists.
                // Pressed shows a fresh gradient recolored to the ripple color, and unpressed
                // shows gradientDrawable, which can be null.
                GradientDrawable pressedBg = StateDrawables.createGradientDrawable(styleRoot, themeAttrs);
                pressedBg.setColor(rippleColor);
                stateDrawable.addState(new int[]{-android.R.attr.state_pressed}, gradientDrawable);
                stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedBg);
                target.setClickable(true);
                setBackgroundCompat(stateDrawable, target, styleRoot);
            }
        }
        return target;

    }
    public  static View applyStyleFromAttrs(Context context, AttributeSet attrs, View target) {
        // 获取样式属性集
        TypedArray styleRootArray  = context.obtainStyledAttributes(attrs, StyleableAttrs.styleRootAttrs);
        TypedArray stateArray = context.obtainStyledAttributes(attrs, StyleableAttrs.stateAttrs);
        TypedArray selectorArray = context.obtainStyledAttributes(attrs, StyleableAttrs.selectorAttrs);
        TypedArray textColorArray = context.obtainStyledAttributes(attrs, StyleableAttrs.textColorAttrs);
        TypedArray buttonArray = context.obtainStyledAttributes(attrs, StyleableAttrs.buttonAttrs);

        // 获取主题属性集（如果有）
        int styleId = styleRootArray .getResourceId(StyleableAttrs.styleResIdAttr, 0);
        // The style resource read from the root array is the default style for theme lookups, and
        // 0 means none. The root array is read before the try, outside the catch.
        TypedArray themeArray = context.obtainStyledAttributes(attrs, StyleableAttrs.themeAttrs, 0, styleId);
        try {

            applyStyle(target, styleRootArray, stateArray, selectorArray,
                    buttonArray, textColorArray, themeArray);

        } catch ( Exception e) {
            // The exception is printed and the target is still returned, styled up to the step
            // that threw.
            e.printStackTrace();
        } finally {
            // 释放所有 TypedArray
            styleRootArray.recycle();
            // Every array is recycled even when applyStyle throws, so none can be reused after
            // this method.
            stateArray.recycle();
            selectorArray.recycle();
            textColorArray.recycle();
            buttonArray.recycle();
            if (themeArray != null) themeArray.recycle();
        }
        return target;
    }
    public static boolean hasFlag(int flags, int flag) {
        // Returns true only when every bit of flag is set in flags. For example, hasFlag(6, 2) is
        // true, hasFlag(6, 8) is false, and a flag of 0 is always true.
        return (flags & flag) == flag;
    }
    /**
     * 设置背景（考虑 insetLeft/Right/Top/Bottom）
     */
    public static void setBackgroundWithInset(Drawable background, View target, TypedArray attrs) {
        // Insets apply only when both the inset and the gravity attributes are present. A null
        // array skips straight to setting the background.
        if (attrs != null && attrs.hasValue(StyleableAttrs.insetAttr)
                && attrs.hasValue(StyleableAttrs.insetGravityAttr)) {
            float inset = attrs.getDimension(StyleableAttrs.insetAttr, 0);
            int gravity = attrs.getInt(StyleableAttrs.insetGravityAttr, 0);

            // gravity 标志位：2 左、4 上、8 右、16 下
            float left = hasFlag(gravity, 2) ? inset : -inset;
            float top = hasFlag(gravity, 4) ? inset : -inset;
            float right = hasFlag(gravity, 8) ? inset : -inset;
            float bottom = hasFlag(gravity, 16) ? inset : -inset;

            // Worked example with inset 10.5 and gravity 6 (2|4). left and top become 10 after the
            // int cast, and right and bottom become -10, so the layer spills past those two edges.
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background});
            layerDrawable.setLayerInset(0, (int) left, (int) top, (int) right, (int) bottom);
            background = layerDrawable;
        }

        // 兼容设置背景（Android 4.1 前后）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // setBackground exists from API 16, and older platforms use setBackgroundDrawable.
            target.setBackground(background);
        } else {
            target.setBackgroundDrawable(background);
        }
    }
    /**
     * 设置背景，委托给 setBackgroundWithInset
     */
    public static void setBackgroundCompat(Drawable background, View target, TypedArray attrs) {

        // All background paths share the inset handling through this delegation.
        setBackgroundWithInset(background, target, attrs);
    }
}
