@file:JvmName("ScreenUtilsKt")

package app.statusbar

import android.annotation.SuppressLint
import android.content.res.Resources
import android.util.TypedValue

/**
 * 获取屏幕高度
 */
fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

/**
 * 获取底部导航栏的高度
 */
fun getNavigationBarHeight(): Int {
    var navigationBarHeight = 0
    // Looks up the framework dimen by name at runtime; a lookup that finds nothing returns 0, so
    // the height stays 0.
    @SuppressLint("InternalInsetResource") val rid =
        getAppResources()?.getIdentifier("navigation_bar_height", "dimen", "android") ?: 0
    if (rid > 0) {
        navigationBarHeight = getAppResources()?.getDimensionPixelSize(rid) ?: 0
    }

    return navigationBarHeight
}

fun getStatusBarHeight(): Int {
    var statusBarHeight = 0
    val rid =
        getAppResources()?.getIdentifier("status_bar_height", "dimen", "android") ?: 0

    if (rid > 0) {
        statusBarHeight = getAppResources()?.getDimensionPixelSize(rid) ?: 0
    }

    return statusBarHeight
}

fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

/**
 * Top-level vals are read once when this file's class first loads and are not updated on rotation
 * or config changes.
 */
@JvmField
val statusBarHeight: Int = getStatusBarHeight()
@JvmField
val navigationBarHeight: Int = getNavigationBarHeight()

@JvmField
val density: Float = Resources.getSystem().displayMetrics.density

/**
 * Scale factor against a 375-wide design; a 1080 px wide screen gives 2.88.
 */
@JvmField
val widthScale: Float = getScreenWidth() / 375f

@JvmField
val scaledDensity: Float = Resources.getSystem().displayMetrics.scaledDensity

fun getDimensionPx(id: Int): Int = getAppResources()?.getDimension(id)?.toInt() ?: 0

/**
 * Results from 0 up to 1 px are raised to 1, so any positive or zero dp is never drawn as 0 px; with
 * density 3, 0.2 dp gives 1 and 10 dp gives 30.
 */
fun Number.dpToPx(): Int = (this.toFloat() * density).let {
    if (it >= 0f && it <= 1.0f) 1 else it.toInt()
}

/**
 * dp to px as a Float, without rounding (for corner radii).
 */
fun dpNumberToPx(value: Number): Float = value.toFloat() * density

/**
 * Returns null only when reading the value throws; missing resources object leaves outValue empty
 * and returns its float.
 */
fun getResourceFloat(id: Int): Float? = try {
    val outValue = TypedValue()
    getAppResources()?.getValue(id, outValue, true)
    outValue.float
} catch (e: Exception) {
    e.printStackTrace()
    // 异常信息仅拼接，不输出日志
    "exception my method: $Unit"
    null
}
