@file:JvmName("ViewExtKt")

package app.statusbar

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/*
 * The other call forms of the helpers in this package: extension forms of plain functions (and
 * the reverse), and the parameter names the screens use. Each one does what the helper it names
 * does.
 */

/** Extension form of [hasValue]. */
@JvmName("hasValueOf")
fun <T> T?.hasValue(): Boolean = hasValue(this)

/** Property form of [hasValue]. */
@get:JvmName("hasValueProperty")
val <T> T?.hasValue: Boolean get() = hasValue(this)

/** True only for a non-null true. */
fun Boolean?.isTrue(): Boolean = this == true

/** Extension form of [isActivityGone]. */
@JvmName("isActivityGoneOf")
fun Activity?.isActivityGone(): Boolean = isActivityGone(this)

/** Extension form of [logDebug]: `"tag".logDebug(message)`. */
@JvmName("logDebugTagged")
fun String?.logDebug(msg: String?) = writeDebug(this, msg)

/** [logDebug] called on any object (the object itself is not logged): `view.logDebug(tag, msg)`. */
@JvmName("logDebugOn")
fun Any?.logDebug(tag: String?, msg: String?) = writeDebug(tag, msg)

/**
 * The logDebug extensions call this rather than logDebug(tag, msg). Inside Any?.logDebug, that
 * call could bind to the extension itself and recurse.
 */
private fun writeDebug(tag: String?, msg: String?) = logDebug(tag, msg)

/** Plain-function form of [Number.dpToPx]. */
@JvmName("dpToPxOf")
fun dpToPx(value: Number): Int = value.dpToPx()

/** Screen width in pixels. */
fun screenWidth(): Int = getScreenWidth()

/** Screen width in pixels, as a Float for size arithmetic. */
@get:JvmName("screenWidthValue")
val screenWidth: Float get() = getScreenWidth().toFloat()

/** Call form of [primaryString]. */
fun primaryString(): String = primaryString

/** A colour of the fragment's context, or 0 when it is detached. */
fun Fragment.getColorSafe(id: Int): Int = context?.let { ContextCompat.getColor(it, id) } ?: 0

/**
 * Extension form of [setGradientBackground] with every parameter name the screens use. Colours:
 * colors / gradientColors / gradient (gradient fill) or color / solidColor / backgroundColor /
 * startColor / bgColor / colorTop (one fill). Radii in pixels: radius / cornerRadius /
 * cornerRadiusDp for all corners, or per corner (topLeftRadius = leftTopRadius, topRightRadius /
 * topRightDp, bottomRightRadius = rightBottomRadius / bottomRightDp, bottomLeftRadius =
 * leftBottomRadius / bottomLeftDp), or cornerRadiiPx (8 values). Stroke: strokeWidth /
 * borderWidth / strokeWidthDp and strokeColor / borderColor.
 */
@JvmName("setViewGradientBackground")
fun View.setGradientBackground(
    colors: IntArray? = null,
    gradientColors: IntArray? = null,
    gradient: IntArray? = null,
    color: Int? = null,
    solidColor: Int? = null,
    backgroundColor: Int? = null,
    startColor: Int? = null,
    bgColor: Int? = null,
    colorTop: Int? = null,
    radius: Number? = null,
    cornerRadius: Number? = null,
    cornerRadiusDp: Number? = null,
    topLeftRadius: Number? = null,
    leftTopRadius: Number? = null,
    topRightRadius: Number? = null,
    topRightDp: Number? = null,
    bottomRightRadius: Number? = null,
    rightBottomRadius: Number? = null,
    bottomRightDp: Number? = null,
    bottomLeftRadius: Number? = null,
    leftBottomRadius: Number? = null,
    bottomLeftDp: Number? = null,
    cornerRadiiPx: FloatArray? = null,
    strokeWidth: Number? = null,
    borderWidth: Number? = null,
    strokeWidthDp: Number? = null,
    strokeColor: Int? = null,
    borderColor: Int? = null,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
) {
    // Each group takes the first non-null name in the order listed. For example, if color and
    // bgColor are both set, color is used.
    val fillColors = colors ?: gradientColors ?: gradient
    val fillColor = color ?: solidColor ?: backgroundColor ?: startColor ?: bgColor ?: colorTop
    val allRadius = (radius ?: cornerRadius ?: cornerRadiusDp)?.toFloat() ?: 0f
    // Truncates, so a width of 1.5 becomes 1. The ripple form below rounds up instead.
    val width = (strokeWidth ?: borderWidth ?: strokeWidthDp)?.toInt() ?: 0
    // With no stroke colour given, white is passed, even when the width is 0.
    val stroke = strokeColor ?: borderColor
    // cornerRadiiPx is used only when no all-corner radius is set, or it is 0; the per-corner
    // names are then ignored. Indices 0, 2, 4 and 6 are read: the first value of each corner pair
    // in GradientDrawable's order, top-left, top-right, bottom-right, bottom-left. Missing entries
    // count as 0, so a 4-value array gives 0 for indices 4 and 6.
    if (cornerRadiiPx != null && allRadius == 0f) {
        setGradientBackground(this, fillColors, fillColor, 0f,
            cornerRadiiPx.getOrElse(0) { 0f }, cornerRadiiPx.getOrElse(2) { 0f },
            cornerRadiiPx.getOrElse(4) { 0f }, cornerRadiiPx.getOrElse(6) { 0f },
            width, stroke ?: android.graphics.Color.WHITE, orientation)
        return
    }
    // Per-corner radii default to 0 when none of their names is set.
    setGradientBackground(
        this,
        colors = fillColors,
        color = fillColor,
        radius = allRadius,
        topLeft = (topLeftRadius ?: leftTopRadius)?.toFloat() ?: 0f,
        topRight = (topRightRadius ?: topRightDp)?.toFloat() ?: 0f,
        bottomRight = (bottomRightRadius ?: rightBottomRadius ?: bottomRightDp)?.toFloat() ?: 0f,
        bottomLeft = (bottomLeftRadius ?: leftBottomRadius ?: bottomLeftDp)?.toFloat() ?: 0f,
        strokeWidth = width,
        strokeColor = stroke ?: android.graphics.Color.WHITE,
        orientation = orientation
    )
}

/** The same as [View.setGradientBackground]; every parameter has its default. */
fun View.setGradientBackgroundWithDefaults(
    colors: IntArray? = null,
    color: Int? = null,
    solidColor: Int? = null,
    bgColor: Int? = null,
    colorTop: Int? = null,
    radius: Number? = null,
    cornerRadius: Number? = null,
    topLeftRadius: Number? = null,
    leftTopRadius: Number? = null,
    topRightRadius: Number? = null,
    rightBottomRadius: Number? = null,
    leftBottomRadius: Number? = null,
    borderWidth: Number? = null,
    borderColor: Int? = null,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
) = setGradientBackground(
    colors = colors, color = color, solidColor = solidColor, bgColor = bgColor, colorTop = colorTop,
    radius = radius, cornerRadius = cornerRadius, topLeftRadius = topLeftRadius,
    leftTopRadius = leftTopRadius, topRightRadius = topRightRadius,
    rightBottomRadius = rightBottomRadius, leftBottomRadius = leftBottomRadius,
    borderWidth = borderWidth, borderColor = borderColor, orientation = orientation
)

/**
 * Extension form of [setMargins]; left/top/right/bottom or marginStart/marginTop/marginEnd/
 * marginBottom (start and end are taken as left and right).
 */
@JvmName("setViewMargins")
fun View.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
    marginStart: Int? = null,
    marginTop: Int? = null,
    marginEnd: Int? = null,
    marginBottom: Int? = null
) = setMargins(this, left ?: marginStart, top ?: marginTop, right ?: marginEnd, bottom ?: marginBottom)

/**
 * No start/end aliases here; null margins pass straight through to setMargins.
 */
fun View.setMarginsWithDefaults(
    leftMargin: Int? = null,
    topMargin: Int? = null,
    rightMargin: Int? = null,
    bottomMargin: Int? = null
) = setMargins(this, leftMargin, topMargin, rightMargin, bottomMargin)

/** Extension form of [setSize]. */
@JvmName("setViewSize")
fun View.setSize(width: Number? = null, height: Number? = null) =
    setSize(this, width?.toFloat(), height?.toFloat())

/** Extension form of [setSizeRatio]. */
@JvmName("setViewSizeRatio")
fun View.setSizeRatio(widthPx: Number, ratio: Float) = setSizeRatio(this, widthPx.toFloat(), ratio)

/** [setSizeRatio] with an Int width. */
@JvmName("setSizeRatioInt")
fun setSizeRatio(view: View?, width: Int, scaleRatio: Float) = setSizeRatio(view, width.toFloat(), scaleRatio)

/** Plain-function form of [Context.getContextColor]. */
@JvmName("getContextColorOf")
fun getContextColor(context: android.content.Context, id: Int): Int = context.getContextColor(id)

/** Plain-function form of [Activity.getActivityColor]. */
@JvmName("getActivityColorOf")
fun getActivityColor(activity: Activity, id: Int): Int = activity.getActivityColor(id)

/** Plain-function form of [Fragment.getFragmentColor]. */
@JvmName("getFragmentColorOf")
fun getFragmentColor(fragment: Fragment, id: Int): Int = fragment.getFragmentColor(id)

/** Plain-function form of [Activity.setActivityDarkFont]. */
@JvmName("setActivityDarkFontOf")
fun setActivityDarkFont(activity: Activity, visible: Boolean) = activity.setActivityDarkFont(visible)

/** Plain-function form of [Activity.setActivityTitleBar]. */
@JvmName("setActivityTitleBarOf")
fun setActivityTitleBar(activity: Activity, view: View) = activity.setActivityTitleBar(view)

/** Plain-function form of [Fragment.setFragmentDarkFont]. */
@JvmName("setFragmentDarkFontOf")
fun setFragmentDarkFont(fragment: Fragment, darkFont: Boolean) = fragment.setFragmentDarkFont(darkFont)

/** Plain-function form of [Fragment.setFragmentTitleBar]. */
@JvmName("setFragmentTitleBarOf")
fun setFragmentTitleBar(fragment: Fragment, view: View) = fragment.setFragmentTitleBar(view)

/** Plain-function form of [Fragment.setFragmentDarkFontWithNavBar]. */
@JvmName("setFragmentDarkFontWithNavBarOf")
fun setFragmentDarkFontWithNavBar(fragment: Fragment, visible: Boolean, background: Int) =
    fragment.setFragmentDarkFontWithNavBar(visible, background)

/** Plain-function form of [Fragment.getStatusBarHeight]. */
@JvmName("getStatusBarHeightOf")
fun getStatusBarHeight(fragment: Fragment): Int = fragment.getStatusBarHeight()

/** Status bar height for an activity. */
@JvmName("getActivityStatusBarHeight")
fun getStatusBarHeight(activity: Activity): Int =
    com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(activity)

/** Plain-function form of [Context.findBaseActivity]. */
@JvmName("findBaseActivityOf")
fun findBaseActivity(context: android.content.Context?): androidx.fragment.app.FragmentActivity? =
    context?.findBaseActivity()

/** Plain-function form of [View.findViewActivity]. */
@JvmName("findViewActivityOf")
fun findViewActivity(view: View?): androidx.fragment.app.FragmentActivity? = view?.findViewActivity()

/**
 * [View.setRippleBackground] with the other names screens use: radius / normalRadius (px),
 * borderWidth and borderColor / bgBorderColor for the stroke, bgColor for the fill; isRipple =
 * false gives the rounded, stroked background without the touch ripple.
 */
@JvmName("setViewRippleBackground")
fun View?.setRippleBackground(
    rippleColor: Int? = null,
    radius: Number? = null,
    normalRadius: Number? = null,
    borderWidth: Number? = null,
    borderColor: Int? = null,
    bgBorderColor: Int? = null,
    bgColor: Int? = null,
    isRipple: Boolean = true
) {
    // A null view does nothing.
    val view = this ?: return
    val cornerRadius = (radius ?: normalRadius)?.toFloat() ?: 0f
    // Rounds up, so 0.5 becomes 1 and 1.2 becomes 2. A fractional border is never dropped to 0.
    val strokeWidth = borderWidth?.let { kotlin.math.ceil(it.toDouble()).toInt() } ?: 0
    // borderColor wins over bgBorderColor. The stroke is white when neither is set.
    val strokeColor = borderColor ?: bgBorderColor ?: android.graphics.Color.WHITE
    // The ripple path defaults both the ripple and the fill to white.
    if (isRipple) {
        view.setRippleBackground(
            rippleColor = rippleColor ?: android.graphics.Color.WHITE,
            backgroundColor = bgColor ?: android.graphics.Color.WHITE,
            radius = cornerRadius,
            strokeWidth = strokeWidth,
            strokeColor = strokeColor
        )
    } else {
        // Without the ripple, rippleColor is ignored. bgColor goes through as given, null
        // included, with no white default.
        setGradientBackground(
            view,
            color = bgColor,
            radius = cornerRadius,
            strokeWidth = strokeWidth,
            strokeColor = strokeColor
        )
    }
}
