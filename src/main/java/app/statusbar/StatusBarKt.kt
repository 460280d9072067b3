/*
 * Wraps ImmersionBar for activities and fragments to set dark status-bar text, a navigation-bar
 * colour and title-bar placement, and to read the status-bar height. Every setter first calls
 * isImmersionUnsupported and returns without touching the bars on OPPO devices below Android 6.0
 * and on API 21.
 */
@file:JvmName("StatusBarKt")

package app.statusbar

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar

/**
 * 设置浅色状态栏
 *
 * @param visible Boolean
 */
fun Activity.setActivityDarkFont(visible: Boolean) {
    if (isImmersionUnsupported()) return
    // init() applies the built settings, and the chain alone changes nothing.
    ImmersionBar.with(this).statusBarDarkFont(visible).init()
    applyActivityDarkFont(this, visible)
}

private fun applyActivityDarkFont(activity: Activity, visible: Boolean) {
}

/**
 * 设置fragment的深色状态文字
 *
 * @param visible Boolean
 */
fun Fragment.setFragmentDarkFont(visible: Boolean) {
    if (isImmersionUnsupported()) return
    ImmersionBar.with(this).statusBarDarkFont(visible).init()
    applyFragmentDarkFont(visible)
}

/**
 * 有导航栏时导航栏背景设置为黑色，否则使用传入的颜色
 *
 * @param visible Boolean
 * @param background Int
 */
fun Fragment.setFragmentDarkFontWithNavBar(
    visible: Boolean,
    background: Int
) {
    if (isImmersionUnsupported()) return
    ImmersionBar.with(this)
        .statusBarDarkFont(visible)
        .navigationBarColor(if (this.activity is Activity && ImmersionBar.hasNavigationBar(this.activity as Activity)) android.R.color.black else background)
        .init()
    applyFragmentDarkFont(visible)
}

private fun Fragment.applyFragmentDarkFont(isDarkFont: Boolean) {
    activity?.let {
        applyActivityDarkFont(it, isDarkFont)
    }
}

/**
 * 设置标题栏
 *
 * @receiver Fragment
 * @param view View
 */
fun Fragment.setFragmentTitleBar(view: View) {
    if (isImmersionUnsupported()) {
        return
    }
    ImmersionBar.setTitleBar(this, view)
}

/**
 * 设置标题栏
 *
 * @receiver Activity
 * @param view View
 */
fun Activity.setActivityTitleBar(view: View) {
    if (isImmersionUnsupported()) {
        return
    }
    ImmersionBar.setTitleBar(this, view)
}

fun Fragment.getStatusBarHeight(): Int {
    // Unlike the setters, this skips the unsupported-device check.
    return ImmersionBar.getStatusBarHeight(this)
}

/**
 * This is an exact match, so it is true only on API 21 and not on 22.
 */
fun isAndroid5() = Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP

/**
 * The manufacturer string must match exactly, case included.
 */
fun isOppoBelowMarshmallow() =
    Build.MANUFACTURER == "OPPO" && Build.VERSION.SDK_INT < Build.VERSION_CODES.M

fun isImmersionUnsupported() = isOppoBelowMarshmallow() || isAndroid5()
