/*
 * Builds and applies Drawable backgrounds for Views: color lookups, blending and darkening,
 * rounded or gradient GradientDrawable fills, and pressed feedback. The corner and orientation
 * helpers all funnel into setGradientBackground with only some arguments set. setRippleBackground
 * builds one rounded fill and a ripple color, using darkenColor when no color is given. It then
 * makes either a RippleDrawable or, when backgroundRipple is set or the API is below 21, a
 * StateListDrawable. Whether that goes to the background or the foreground depends on the API
 * level, backgroundRipple and whether the view is an ImageView.
 */
@file:JvmName("ViewBackgroundUtilsKt")

package app.statusbar

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.toColorInt
import androidx.fragment.app.Fragment

/**
 * 获取颜色
 */
fun Activity.getActivityColor(@ColorRes id: Int) =
    ContextCompat.getColor(this, id)

fun Context.getContextColor(@ColorRes id: Int) =
    ContextCompat.getColor(this, id)

/**
 * Returns Color.WHITE when the fragment has no context, instead of resolving the resource.
 */
fun Fragment.getFragmentColor(@ColorRes id: Int) = if (context == null) {
    Color.WHITE
} else {
    ContextCompat.getColor(context!!, id)
}

/**
 * 获取 Drawable
 */
fun Context.getContextDrawable(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(this, id)
}

/**
 * 根据初始颜色和中间颜色的百分比更新颜色
 * @param ratio 比例 0.0 ~ 1.0
 * @param colorStart 初始颜色
 * @param colorMiddle 中间颜色
 * @return 更新后的颜色
 */
fun blendColors(ratio: Float, colorStart: Int, colorMiddle: Int): Int {
    val redStart = Color.red(colorStart)
    val blueStart = Color.blue(colorStart)
    val greenStart = Color.green(colorStart)
    val alphaStart = Color.alpha(colorStart)

    val redMiddle = Color.red(colorMiddle)
    val blueMiddle = Color.blue(colorMiddle)
    val greenMiddle = Color.green(colorMiddle)
    val alphaMiddle = Color.alpha(colorMiddle)

    // Each channel moves linearly from start toward middle; for example, ratio 0.5 with red 0 and
    // 200 gives 100. toInt truncates the results.
    val redUpdated = redStart + (redMiddle - redStart) * ratio
    val greenUpdated = greenStart + (greenMiddle - greenStart) * ratio
    val blueUpdated = blueStart + (blueMiddle - blueStart) * ratio
    val alphaUpdated = alphaStart + (alphaMiddle - alphaStart) * ratio

    return Color.argb(
        alphaUpdated.toInt(),
        redUpdated.toInt(),
        greenUpdated.toInt(),
        blueUpdated.toInt()
    )
}

/**
 * Only colors whose HSL lightness is at least 0.95 count as near white; a null color is treated as
 * white and so returns true.
 */
fun isNearWhite(color: Int?): Boolean {
    val hsl = FloatArray(3)
    ColorUtils.colorToHSL(color ?: Color.WHITE, hsl)
    val lightness = hsl[2]
    return when {
        lightness <= 0.05f -> false
        lightness >= 0.95f -> true
        else -> false
    }
}

/** Extension form of isNearWhite(color). */
@JvmName("isNearWhiteColor")
fun Int?.isNearWhite(): Boolean = isNearWhite(this)

/**
 * 设置渐变背景，支持圆角、颜色数组、描边等
 *
 * @param colors 渐变颜色数组；如果为 null，则使用单色填充
 * @param color 单一填充色，当 colors 为 null 时生效
 * @param radius 所有角的圆角半径；若为 0 则使用 topLeft, topRight, bottomLeft, bottomRight 的组合圆角
 * @param topLeft 左上角圆角半径
 * @param topRight 右上角圆角半径
 * @param bottomRight 右下角圆角半径
 * @param bottomLeft 左下角圆角半径
 * @param strokeWidth 描边宽度
 * @param strokeColor 描边颜色
 * @param orientation 渐变方向
 */
fun setGradientBackground(
    drawableView: View?,
    colors: IntArray? = null,
    color: Int? = null,
    radius: Float = 0f,
    topLeft: Float = 0f,
    topRight: Float = 0f,
    bottomRight: Float = 0f,
    bottomLeft: Float = 0f,
    strokeWidth: Int = 0,
    strokeColor: Int = Color.WHITE,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
) {
    val view = drawableView
    // Null views and ImageViews are left untouched, so these helpers never replace an ImageView
    // background.
    if (view == null || view is ImageView) {
        return
    }
    // When both colors and color are null, the drawable has no fill, so only the corners and
    // stroke take effect.
    val drawable = if (colors != null) {
        GradientDrawable(orientation, colors)
    } else {
        GradientDrawable().apply {
            color?.let { setColor(it) }
        }
    }

    // A nonzero radius rounds all corners alike. Otherwise cornerRadii takes x,y pairs in
    // top-left, top-right, bottom-right, bottom-left order, so all-zero corners stay square.
    if (radius != 0f) {
        drawable.cornerRadius = radius
    } else {
        drawable.cornerRadii = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
    }

    if (strokeWidth != 0) {
        drawable.setStroke(strokeWidth, strokeColor)
    }
    view.background = drawable
}

/**
 * 设置圆角背景
 *
 * @param radius 所有角的圆角半径
 */
fun setCornerBackground(view: View?, color: Int?, radius: Float) {
    setGradientBackground(view, color = color, radius = radius)
}

/**
 * 设置指定角的圆角背景
 */
fun setCornerRadiiBackground(view: View?, color: Int?, topLeft: Float, topRight: Float) {
    // The bottom corners keep their default of 0, so only the top corners are rounded.
    setGradientBackground(view, color = color, topLeft = topLeft, topRight = topRight)
}

/**
 * 设置渐变方向的背景
 */
fun setGradientBackgroundOrientation(view: View?, colors: IntArray?, orientation: GradientDrawable.Orientation) {
    setGradientBackground(view, colors = colors, orientation = orientation)
}

/**
 * 设置点击涟漪效果背景（自动适配 API level）
 *
 *
 * @receiver                    目标 View
 * @param rippleColor           涟漪颜色，默认白色
 * @param backgroundColor       背景色，默认白色
 * @param radius                四角圆角半径（单值优先）
 * @param topLeft               左上角圆角
 * @param topRight              右上角圆角
 * @param bottomRight           右下角圆角
 * @param bottomLeft            左下角圆角
 * @param isBorderless          是否无边界
 * @param useShapeMask          是否设置遮罩（mask）效果
 * @param backgroundRipple      是否仅背景点击涟漪（非前景）
 * @param strokeWidth           描边宽度，默认为 0（无描边）
 * @param strokeColor           描边颜色，默认为白色
 * @param defaultWhiteFill      是否默认填充白色背景（仅当 backgroundColor 未指定时生效）
 * @param clickable             是否可点击，默认可点击
 */
fun View.setRippleBackground(
    rippleColor: Int = Color.WHITE,
    backgroundColor: Int = Color.WHITE,
    radius: Float = 0f,
    topLeft: Float = 0f,
    topRight: Float = 0f,
    bottomRight: Float = 0f,
    bottomLeft: Float = 0f,
    isBorderless: Boolean = false,
    useShapeMask: Boolean = true,
    backgroundRipple: Boolean = false,
    strokeWidth: Int = 0,
    strokeColor: Int = Color.WHITE,
    defaultWhiteFill: Boolean = true,
    clickable: Boolean = true
) {
    val defaultWhiteColor = "#FFFFFF".toColorInt()
    // Color.WHITE doubles as the "not given" value, so passing white explicitly acts like the
    // default. For example, with both colors white the ripple becomes darkenColor(white), 242 per
    // channel.
    val resolvedRippleColor = when {
        rippleColor != Color.WHITE -> rippleColor
        backgroundColor != Color.WHITE -> darkenColor(backgroundColor)
        else -> darkenColor(defaultWhiteColor)
    }

    val isImageView = this is ImageView
    // ImageViews get an unfilled drawable. Other views get backgroundColor, or white when
    // defaultWhiteFill is set, and no fill otherwise.
    val outerDrawable = GradientDrawable().apply {
        if (!isImageView) {
            when {
                backgroundColor != Color.WHITE -> setColor(backgroundColor)
                defaultWhiteFill -> setColor(defaultWhiteColor)
            }
        }
    }

    // The same eight radii shape both the fill and the ripple mask, so the ripple follows the
    // fill's corners.
    val cornerRadiiArray: FloatArray = if (radius != 0f) {
        FloatArray(8) { radius }.also {
            outerDrawable.cornerRadius = radius
        }
    } else {
        floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
            .also { outerDrawable.cornerRadii = it }
    }

    if (strokeWidth != 0) {
        outerDrawable.setStroke(strokeWidth, strokeColor)
    }

    val rippleShape = ShapeDrawable(RoundRectShape(cornerRadiiArray, null, null))

    val rippleDrawable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !backgroundRipple) {
        // On API 21 and 22 the ripple ends up as the background, so it carries outerDrawable as
        // content to keep the fill visible. Borderless and ImageView cases leave the content out.
        val shouldAddMask = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 &&
                !isBorderless &&
                !isImageView

        // With neither content nor mask, the ripple is not clipped to the view.
        RippleDrawable(
            ColorStateList.valueOf(resolvedRippleColor),
            if (shouldAddMask) outerDrawable else null,
            if (useShapeMask) rippleShape else null
        )
    } else {
        StateListDrawable().apply {
            // The pressed state is added first because a StateListDrawable uses the first matching
            // entry, and the empty state set added next matches every state.
            addState(intArrayOf(android.R.attr.state_pressed), GradientDrawable().apply {
                setColor(resolvedRippleColor)
                if (radius != 0f) {
                    cornerRadius = radius
                } else {
                    cornerRadii = cornerRadiiArray
                }
            })
            // Borderless views show no fill when not pressed.
            if (!isBorderless) {
                addState(intArrayOf(), outerDrawable)
            }
        }
    }

    // 应用到 View 上
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // View.foreground exists only from API 23, so below that, and whenever backgroundRipple is
        // set, the drawable replaces the background. ImageViews never receive it there.
        if (backgroundRipple) {
            if (!isImageView) {
                background = rippleDrawable
            }
        } else {
            foreground = rippleDrawable
            if (this !is ImageView) {
                background = outerDrawable
            }
        }
    } else {
        if (!isImageView) {
            background = rippleDrawable
        }
    }

    // Also sets isEnabled to false, so the view neither takes clicks nor reports itself enabled.
    if (!clickable) {
        isClickable = false
        isEnabled = false
    }
}

/**
 * 将指定颜色调暗（适配点击涟漪效果）
 *
 * @param color     原始颜色
 * @param factor    调暗系数（越小越暗）
 * @param threshold 防止颜色过黑的阈值（默认50）
 * @return 调暗后的颜色
 */
fun darkenColor(color: Int, factor: Float = 0.95f, threshold: Int = 50): Int {
    val alpha = Color.alpha(color)
    val red = Color.red(color)
    val green = Color.green(color)
    val blue = Color.blue(color)
    val newRed: Int
    val newGreen: Int
    val newBlue: Int
    // All three channels are set to threshold only when every channel is at most threshold. For
    // example, (200,100,40) becomes (190,95,38), while (10,20,30) becomes a lighter (50,50,50).
    // Alpha is kept as is.
    if (red > threshold || green > threshold || blue > threshold) {
        newRed = (red * factor).toInt()
        newGreen = (green * factor).toInt()
        newBlue = (blue * factor).toInt()
    } else {
        newRed = threshold
        newGreen = threshold
        newBlue = threshold
    }
    return Color.argb(alpha, newRed, newGreen, newBlue)
}
