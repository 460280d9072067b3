package view.style.state;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 状态绘制工具类
 * 提供各种 Drawable 创建的统一入口，委托给对应的 Builder 类
 */
public final class StateDrawables {
    /**
     * 创建状态列表 Drawable
     * 根据 stateAttrs 动态构建支持选中状态切换的 Drawable
     *
     * @param attrs 样式根属性数组
     * @param stateAttrs 状态配置属性数组（checkedState/uncheckedState）
     * @param fallbackAttrs 主题属性数组
     * @return 构建好的 StateListDrawable 对象
     */
    public static StateListDrawable createStateListDrawable(
            TypedArray attrs,
            TypedArray stateAttrs,
            TypedArray fallbackAttrs) throws Exception{
        // buildStateList always creates a StateListDrawable, so this cast holds.
        return (StateListDrawable) new StateListBuilder(attrs,stateAttrs,fallbackAttrs).buildStateList();
    }

    /**
     * 创建渐变 Drawable
     *
     * @param attrs 样式根属性数组
     * @param fallbackAttrs 主题属性数组
     * @return 构建好的 GradientDrawable 对象
     */
    public static GradientDrawable createGradientDrawable(TypedArray attrs, TypedArray fallbackAttrs) throws XmlPullParserException {
        // Casts the builder result; any other return type fails here with a ClassCastException.
        return (GradientDrawable) new GradientDrawableBuilder(attrs, fallbackAttrs).build();
    }

    /**
     * 创建支持点击状态的背景 Drawable
     * 在基础背景上添加点击状态的效果
     *
     * @param background 基础背景 Drawable
     * @param attrs 样式根属性数组
     * @param stateAttrs 按下状态属性数组
     * @param fallbackAttrs 主题属性数组
     * @return 构建好的 StateListDrawable 对象
     */
    public static StateListDrawable createPressedStateDrawable(
            GradientDrawable background,
            TypedArray attrs,
            TypedArray stateAttrs,
            TypedArray fallbackAttrs) throws Exception {
        // Casts the builder result; any other return type fails here with a ClassCastException.
        return (StateListDrawable) new PressedStateDrawableBuilder(background, attrs, stateAttrs, fallbackAttrs).build();
    }

    /**
     * 创建选择器 Drawable
     *
     * @param attrs 样式根属性数组
     * @param selectorAttrs 选择器属性数组
     * @param fallbackAttrs 主题属性数组
     * @return 构建好的 StateListDrawable 对象
     */
    public static StateListDrawable createSelectorDrawable(
            TypedArray attrs,
            TypedArray selectorAttrs,
            TypedArray fallbackAttrs) throws Exception {
        // Casts the builder result; any other return type fails here with a ClassCastException.
        return (StateListDrawable) new SelectorDrawableBuilder(attrs, selectorAttrs, fallbackAttrs).build();
    }

    /**
     * 创建颜色状态列表
     * 根据文本颜色属性动态构建支持多状态的颜色状态列表
     * @param buttonAttrs 文本颜色状态属性数组
     * @return 构建好的 ColorStateList 对象，用于 setTextColor 等方法
     * */
    public static ColorStateList createColorStateList(
            TypedArray buttonAttrs) {
        // StyleApplier passes its text color attributes here, despite the parameter name.
        return new ColorStateListBuilder(buttonAttrs).build();
    }
}
