/*
 * Finds the hosting Activity, the application context and the app resources from any Context or
 * View, and edits a View's margins and size in place. findViewActivity delegates to
 * findBaseActivity. appContext and appResources are computed once through getCurrentApplication
 * when this file's class first loads, and the getters return those stored values. Each layout
 * helper changes the existing LayoutParams and assigns them back to the view so the change takes
 * effect.
 */
@file:JvmName("ContextUtilsKt")

package app.statusbar

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.BaseApplication

/**
 * Unwraps ContextWrapper layers via baseContext until it meets a FragmentActivity. It returns null
 * once it reaches a Context that is not a wrapper, such as an Application's base context.
 */
fun Context.findBaseActivity(): FragmentActivity? {
    var currentContext: Context = this
    while (currentContext is ContextWrapper) {
        if (currentContext is FragmentActivity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    return null
}

fun View.findViewActivity(): FragmentActivity? {
    return context.findBaseActivity()
}

@SuppressLint("PrivateApi")
fun getCurrentApplication(): BaseApplication? {
    return try {
        val activityThreadClass = Class.forName("android.app.ActivityThread")
        val currentApplicationMethod = activityThreadClass.getMethod("currentApplication")
        // The reflective ActivityThread.currentApplication() result is kept only if it is a
        // BaseApplication; any other type, or any thrown exception, gives null.
        val application = currentApplicationMethod.invoke(null) as? BaseApplication
        application
    } catch (e: Exception) {
        e.printStackTrace()
        // 异常信息仅拼接，不输出日志
        "exception my method: $Unit"
        null
    }
}

@JvmField
val appContext: Context? = getCurrentApplication()?.applicationContext
@JvmField
val appResources: Resources? = appContext?.resources

fun getAppContext(): Context? = appContext
fun getAppResources(): Resources? = appResources

fun isActivityGone(activity: Activity?): Boolean = activity == null || activity.isFinishing || activity.isDestroyed

/**
 * 设置View外边距
 */
fun setMargins(view: View?, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val layoutParams = view?.layoutParams
    val marginParams = if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams
    } else {
        null
    }

    // hasValue is true for any Int, so every non-null margin is written, 0 included.
    left?.takeIf { hasValue(it) }?.let { marginParams?.leftMargin = it }
    top?.takeIf { hasValue(it) }?.let { marginParams?.topMargin = it }
    right?.takeIf { hasValue(it) }?.let { marginParams?.rightMargin = it }
    bottom?.takeIf { hasValue(it) }?.let { marginParams?.bottomMargin = it }

    if (marginParams != null) {
        view?.layoutParams = marginParams
    }
}

/**
 * 设置View大小
 */
fun setSize(view: View?, width: Float? = null, height: Float? = null) {
    val layoutParams = view?.layoutParams
    width?.let { layoutParams?.width = it.toInt() }
    height?.let { layoutParams?.height = it.toInt() }
    if (layoutParams != null) {
        view?.layoutParams = layoutParams
    }
}

fun setSizeRatio(view: View?, width: Float, scaleRatio: Float) {
    val layoutParams = view?.layoutParams
    layoutParams?.width = width.toInt()
    // Height is width divided by the ratio; for example, 300 and 1.5 give 200.
    layoutParams?.height = (width / scaleRatio).toInt()
    if (layoutParams != null) {
        view?.layoutParams = layoutParams
    }
}
