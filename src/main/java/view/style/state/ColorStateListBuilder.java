/*
 * Turns a TypedArray of text-color attributes into a ColorStateList with one single-state entry
 * per attribute read. build sizes stateSets and stateColors to the array's index count, then walks
 * the indexes in order. Each recognized attribute maps to an android state, negated for the "not"
 * variants, and addColor writes it at stateCount. Entries keep the TypedArray's index order, and a
 * ColorStateList uses the first entry whose state matches.
 */
package view.style.state;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;

import app.module.view.style.StyleableAttrs;

/**
 * 颜色状态列表构建器
 * 根据文本颜色属性动态构建支持多状态的 ColorStateList
 *
 * 构建流程：
 * 1. 遍历 attrs 中的状态索引（selected/pressed 等）
 * 2. 提取对应状态的颜色值
 * 3. 构建 int[][] 状态集合和 int[] 颜色数组
 * 4. 创建 ColorStateList 对象
 */
public class ColorStateListBuilder {
    /** 文本颜色状态属性数组 */
    public TypedArray attrs;
    /**
     * 状态集合数组：存储多个状态
     * 结构：{{state_checkable}, {state_checked}, ...}
     * 每个元素是一个状态数组，如 {state_pressed} 表示按下状态
     */
    public int[][] stateSets = new int[0][1];
    /**
     * 当前状态下的颜色值数组
     * 与 stateSets 一一对应的颜色值
     */
    public int[] stateColors = new int[0];

    /**
     * stateCount is the next free row and equals the number of entries added. It starts at 0 and
     * is not reset, so each builder is meant for one build call.
     */
    public int stateCount;

    public ColorStateListBuilder(final TypedArray attrs) {
        // The constructor only stores the array; nothing is read until build.
        super();
        this.attrs = attrs;
    }

    /**
     * 构建 ColorStateList 对象
     * 遍历 attrs 中配置的所有状态，构建完整的颜色状态列表
     *
     * @return 构建好的 ColorStateList，用于 setTextColor 等方法
     */
    public ColorStateList build() {
        // 根据属性数量初始化数组
        stateSets = new int[attrs.getIndexCount()][1];
        // Both arrays hold one row per attribute present, so addColor cannot write past them in a
        // single build.
        stateColors = new int[attrs.getIndexCount()];

        // 遍历所有配置的状态属性
        for (int i = 0; i < attrs.getIndexCount(); i++) {
            // getIndex yields the styleable index of the i-th defined attribute, which is compared
            // against the StyleableAttrs constants.
            int attr = attrs.getIndex(i);
            // 可勾选状态
            if (attr == StyleableAttrs.checkableAttr) {
                addColor(attrs, attr, android.R.attr.state_checkable);
            }
            // 不可勾选状态
            else if (attr == StyleableAttrs.notCheckableAttr) {
                // A negated state constant matches when the view is not in that state.
                addColor(attrs, attr, -android.R.attr.state_checkable);
            }
            // 已勾选状态
            else if (attr == StyleableAttrs.checkedAttr) {
                addColor(attrs, attr, android.R.attr.state_checked);
            }
            // 未勾选状态
            else if (attr == StyleableAttrs.notCheckedAttr) {
                addColor(attrs, attr, -android.R.attr.state_checked);
            }
            // 可用状态
            else if (attr == StyleableAttrs.enabledAttr) {
                addColor(attrs, attr, android.R.attr.state_enabled);
            }
            // 不可用状态
            else if (attr == StyleableAttrs.notEnabledAttr) {
                addColor(attrs, attr, -android.R.attr.state_enabled);
            }
            // 选中状态
            else if (attr == StyleableAttrs.selectedAttr) {
                addColor(attrs, attr, android.R.attr.state_selected);
            }
            // 未选中状态
            else if (attr == StyleableAttrs.notSelectedAttr) {
                addColor(attrs, attr, -android.R.attr.state_selected);
            }
            // 按下状态
            else if (attr == StyleableAttrs.pressedAttr) {
                addColor(attrs, attr, android.R.attr.state_pressed);
            }
            // 未按下状态
            else if (attr == StyleableAttrs.notPressedAttr) {
                addColor(attrs, attr, -android.R.attr.state_pressed);
            }
            // 聚焦状态
            else if (attr == StyleableAttrs.focusedAttr) {
                addColor(attrs, attr, android.R.attr.state_focused);
            }
            // 未聚焦状态
            else if (attr == StyleableAttrs.notFocusedAttr) {
                addColor(attrs, attr, -android.R.attr.state_focused);
            }
            // 激活状态
            else if (attr == StyleableAttrs.activatedAttr) {
                addColor(attrs, attr, android.R.attr.state_activated);
            }
            // 未活动状态
            else if (attr == StyleableAttrs.notActiveAttr) {
                // Here notActiveAttr maps to the negated active state, while notActivatedAttr
                // further down maps to the negated activated state.
                addColor(attrs, attr, -android.R.attr.state_active);
            }
            // 活动状态
            else if (attr == StyleableAttrs.activeAttr) {
                addColor(attrs, attr, android.R.attr.state_active);
            }
            // 未激活状态
            else if (attr == StyleableAttrs.notActivatedAttr) {
                addColor(attrs, attr, -android.R.attr.state_activated);
            }
            // 展开状态
            else if (attr == StyleableAttrs.expandedAttr) {
                addColor(attrs, attr, android.R.attr.state_expanded);
            }
            // 未展开状态
            else if (attr == StyleableAttrs.notExpandedAttr) {
                addColor(attrs, attr, -android.R.attr.state_expanded);
            }
        }
        // 创建并返回 ColorStateList
        return new ColorStateList(stateSets, stateColors);
    }

    /**
     * 向状态集合添加颜色
     *
     * @param attrs 样式数组
     * @param attr 颜色属性索引
     * @param state 状态常量
     */
    public final void addColor(TypedArray attrs, int attr, int state) {
        // 添加状态集合（如 {state_pressed}）
        stateSets[stateCount][0] = state;
        // 从样式中获取颜色值
        stateColors[stateCount] = attrs.getColor(attr, Color.TRANSPARENT);
        // A missing color reads as transparent. For example, pressed first and enabled second
        // gives rows {pressed} and {enabled}, and a pressed, enabled view takes the pressed color.
        stateCount++;
    }
}
