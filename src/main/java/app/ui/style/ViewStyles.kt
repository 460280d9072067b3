/*
 * Gives views gradient or stroked backgrounds whose colours come from ThemeColors, resolved
 * through the view's own Context. Every helper does nothing for a null view. The file-level
 * JvmName makes Java see these as static ViewStyles methods. The extension versions at the end
 * delegate to the plain functions.
 */
@file:JvmName("ViewStyles")

package app.ui.style

import android.view.View
import android.widget.TextView
import app.statusbar.dpNumberToPx
import app.statusbar.dpToPx
import app.statusbar.getContextColor
import app.statusbar.setGradientBackground
import app.main.ThemeColors

// 视图样式工具：提供常见控件的样式设置方法

/**
 * 设置主要渐变背景
 * 
 * @param view 目标视图
 */
fun setPrimaryBackground(view: TextView?) {
    if (view != null) {
        val startColor = view.context.getContextColor(ThemeColors.primaryStart)
        val endColor = view.context.getContextColor(ThemeColors.primaryEnd)
        // The corner radius here is fixed at dpToPx(8), whereas setBackgroundWithRadius passes its
        // radius through unconverted.
        view.setGradientBackground(intArrayOf(startColor, endColor), 
            cornerRadius = dpToPx(8))
    }
}

/**
 * 设置带圆角的背景
 * 
 * @param view 目标视图
 * @param radius 圆角半径
 */
fun setBackgroundWithRadius(view: TextView?, radius: Int) {
    if (view != null) {
        val startColor = view.context.getContextColor(ThemeColors.enabledStart)
        val endColor = view.context.getContextColor(ThemeColors.enabledEnd)
        view.setGradientBackground(intArrayOf(startColor, endColor),
            cornerRadius = radius.toFloat())
    }
}

/**
 * 设置描边背景
 * 
 * @param view 目标视图
 */
fun setStrokeBackground(view: TextView?) {
    if (view != null) {
        val color = view.context.getContextColor(ThemeColors.strokeFill)
        val strokeColor = view.context.getContextColor(ThemeColors.strokeColor)
        // This uses one fill colour rather than a gradient. The stroke width of 1 is passed as is,
        // not converted from dp.
        view.setGradientBackground(
            color = color,
            cornerRadius = dpToPx(8),
            strokeWidth = 1,
            strokeColor = strokeColor)
    }
}

/**
 * 设置启用/禁用状态背景
 * 
 * @param view 目标视图或任意 View （TextView / Button / ImageView / 自定义 View ...）
 * @param enabled 是否启用
 * @param radius 圆角半径
 * @param forceEnabled 是否强制设置 isEnabled = true
 */
fun setEnabledBackground(
    view: View?,
    enabled: Boolean = true,
    radius: Float = dpNumberToPx(8),
    forceEnabled: Boolean = false
) {
    if (view == null) return

    // 同步启用状态
    view.isEnabled = enabled
    // isEnabled is written twice. With enabled false and forceEnabled true, the view stays enabled
    // yet is drawn with the disabled colours, because the colour choice below reads enabled, not
    // isEnabled.
    if (forceEnabled) {
        view.isEnabled = true
    }

    // 根据 enabled 参数选择渐变颜色
    if (enabled) {
        val startColor = view.context.getContextColor(ThemeColors.enabledStart)
        val endColor = view.context.getContextColor(ThemeColors.enabledEnd)
        view.setGradientBackground(intArrayOf(startColor, endColor),
            cornerRadius = radius)
    } else {
        val startColor = view.context.getContextColor(ThemeColors.disabledStart)
        val endColor = view.context.getContextColor(ThemeColors.disabledEnd)
        view.setGradientBackground(intArrayOf(startColor, endColor),
            cornerRadius = radius)
    }
}

// Extension forms of the helpers above, for callers that write view.setXxx(...).

@JvmName("setPrimaryBackgroundExt")
fun TextView?.setPrimaryBackground() = setPrimaryBackground(this)

/**
 * Each extension compiles to a static method with the same JVM signature as its plain counterpart,
 * for example setStrokeBackground(TextView), so a distinct JvmName is needed to avoid a clash.
 */
@JvmName("setStrokeBackgroundExt")
fun TextView?.setStrokeBackground() = setStrokeBackground(this)

/**
 * Default arguments are evaluated on every call, so dpNumberToPx(8) is computed each time the
 * radius is omitted.
 */
@JvmName("setEnabledBackgroundExt")
fun View?.setEnabledBackground(
    enabled: Boolean = true,
    radius: Float = dpNumberToPx(8),
    forceEnabled: Boolean = false
) = setEnabledBackground(this, enabled, radius, forceEnabled)

