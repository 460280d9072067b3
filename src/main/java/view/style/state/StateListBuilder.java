/*
 * Builds a StateListDrawable for the checked and unchecked states from stateAttrs. Any other
 * attribute is ignored. Each entry is either the attribute's own drawable or, when it holds a
 * color, a new GradientDrawable built from the root attributes and filled with that color. Entries
 * are added in the TypedArray's index order.
 */
package view.style.state;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import app.module.view.style.StyleableAttrs;

/**
 * 状态列表 Drawable 构建器
 * 根据属性动态构建支持 checked/unchecked 状态的 StateListDrawable
 *
 * 支持的状态映射：
 * - checkedState -> state_checked (选中)
 * - uncheckedState -> -state_checked (未选中)
 */
public class StateListBuilder {
    /** 状态配置属性数组（checkedState/uncheckedState） */
    public TypedArray stateAttrs;
    /** 主题属性数组，用于创建渐变 Drawable */
    public TypedArray fallbackAttrs;
    /** 样式根属性数组 */
    public TypedArray attrs;

    /**
     * 构造函数
     * @param attrs 样式根属性数组
     * @param stateAttrs 状态配置属性数组
     * @param fallbackAttrs 主题属性数组
     */
    public StateListBuilder(TypedArray attrs, TypedArray stateAttrs, TypedArray fallbackAttrs) {
        this.attrs = attrs;
        this.stateAttrs = stateAttrs;
        this.fallbackAttrs = fallbackAttrs;
    }

    /**
     * 构建状态列表 Drawable
     * 根据 stateAttrs 中的属性索引构建 StateListDrawable
     * @return 构建好的 StateListDrawable
     */
    public Drawable buildStateList() throws Exception{
        StateListDrawable stateList = new StateListDrawable();
        for (int i = 0; i < stateAttrs.getIndexCount(); i++) {
            int attr = stateAttrs.getIndex(i);
            // 处理选中状态
            if (attr == StyleableAttrs.checkedStateAttr) {
                // The checked entry matches views in the checked state.
                addStateDrawable(attrs, stateAttrs, stateList, attr, android.R.attr.state_checked);
            }
            // 处理未选中状态
            else if (attr == StyleableAttrs.uncheckedStateAttr) {
                // The negated constant makes this entry match when the view is not checked.
                addStateDrawable(attrs, stateAttrs, stateList, attr, -android.R.attr.state_checked);
            }
        }

        return stateList;
    }
    /**
     * 向 StateListDrawable 添加状态 Drawable
     * 支持颜色值或 Drawable 资源
     */
    public final void addStateDrawable(TypedArray attrs, TypedArray stateAttrs, StateListDrawable stateList, int attr, int state) throws Exception{
        Drawable stateDrawable ;
        int  stateColor;
        try {
            // 尝试获取颜色值
            stateColor = stateAttrs.getColor(attr, 0);
            if (stateColor == Color.TRANSPARENT) {
                stateDrawable = stateAttrs.getDrawable(attr);
            } else {
                stateDrawable = null;
            }
        } catch (Exception ex) {
            // 不是颜色值，尝试获取 Drawable 资源
            stateColor = 0;
            // getColor throws when the value is not a color, such as a drawable resource, so the
            // value is read as a drawable instead.
            stateDrawable = stateAttrs.getDrawable(attr);
        }
        // A fresh gradient is built for each color entry, so entries never share one drawable
        // whose color would be overwritten.
        if (stateDrawable == null && stateColor != Color.TRANSPARENT) {
            // 颜色值转回 Drawable
            GradientDrawable drawable = StateDrawables.createGradientDrawable(attrs, fallbackAttrs);
            drawable.setColor(stateColor);
            stateDrawable = drawable;
            // 添加到状态列表
            stateList.addState(new int[]{state}, stateDrawable);
            return;
        }
        // This adds the attribute's drawable. That drawable is null when the attribute yielded
        // neither a color nor a drawable.
        stateList.addState(new int[]{state}, stateDrawable);
    }
}
