/*
 * Resolves a link string into a page and opens it. nav checks the link's prefix and parses it with
 * RouteParser. It redirects to the login page when the route needs login and the user is logged
 * out. Otherwise it takes the local path directly, goes through the common web page, or looks the
 * route up. Function-type routes go to RouterNavigator instead. For all other routes, parsed
 * params, given params, bundle and flags are put on an ARouter postcard, which is opened plainly
 * or for a result. Fragment routes are then also shown inside ContainerActivity. The other methods
 * only adapt their arguments onto nav.
 */
package com.syrovio.commonmodule.router.navigation

import android.content.Context
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import app.statusbar.hasValue
import app.statusbar.logDebug
import app.prefs.UserPrefs
import app.router.navigation.RouterNavigator
import app.common.core.router.navigation.loginActionItem
import app.common.core.router.parser.RouteParser
import app.common.core.router.result.navigateWithResult
import androidx.activity.result.ActivityResultCallback as a
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.launcher.ARouter
import com.syrovio.commonmodule.ui.activity.ContainerActivity

object Navigation {
    private const val LOG_TAG = "RouterNavigation"

    fun nav(
        context: Context?,
        navUrl: String?,
        params: Map<String, String>? = null,
        bundle: Bundle? = null,
        flags: Int? = null,
        parseFlag: Boolean = false,
        callback: a<ActivityResult>? = null
    ) {
        var navBundle = bundle
        // A null context or an empty link stops here with only a debug log; nothing is opened.
        if (context == null || !hasValue(navUrl)) {
            logDebug(LOG_TAG, "navUrl 不合法")
            return
        }
        // Only links starting with http (which includes https), i8art or / pass, so a bare
        // "product/resell" is rejected.
        val isHttpUrl = navUrl!!.startsWith("http")
        val isInnerUrl = navUrl.startsWith("i8art")
        val isLocalPath = navUrl.startsWith("/")
        val isValidPath = isHttpUrl || isInnerUrl || isLocalPath
        if (!isValidPath) {
            logDebug(LOG_TAG, "navUrl 不合法")
            return
        }
        // 先解析
        val parser = RouteParser
        // The parsed result supplies the needLogin, path and params values used below.
        val remotePath = parser.parse(navUrl, parseFlag = parseFlag)

        // 本地路径 path
        var localPath: String? = ""
        // 本地路径 params
        val localParams = mutableMapOf<String, String>()
        // 此路由是否是功能
        var isFunType = false
        if (params != null && hasValue(params)) {
            localParams.putAll(params)
        }
        // The queued login action re-runs nav with only the link, so params, bundle, flags and
        // callback are not passed again.
        if (remotePath.needLogin && !UserPrefs.isLoggedIn()) {
            // 未登录
            loginActionItem(context) { setActionCallback { nav(context, navUrl) } }
            localPath = "/module_uc/activity/loginActivity"
        } else {
            if (navUrl.startsWith("/")) {
                // 本地路由 path
                localPath = navUrl
            } else if (navUrl.startsWith("http")) {
                // 远程路由则加 url 参数，path 指向一个统一的路由加载 web
                localParams["url"] = navUrl
                localPath = "/module_app/activity/commonWebActivity"
            } else {
                // Links starting with i8art land here; if the lookup finds nothing, localPath
                // becomes null, and the empty check below stops there.
                val localRemotePath = parser.findRouteItem(remotePath.path)
                isFunType = localRemotePath?.isFunType ?: false
                localPath = localRemotePath?.localPath
            }
        }
        // Function routes skip ARouter and pass the parsed path and params to RouterNavigator.
        if (isFunType) {
            // 执行功能任务
            logDebug(LOG_TAG, "远程路由需要执行功能任务：${remotePath.path}")
            RouterNavigator.navigate(context, remotePath.path, remotePath.params)
            return
        }
        if (!hasValue(localPath)) {
            logDebug(LOG_TAG, "本地没有匹配的路径")
            return
        }
        logDebug(LOG_TAG, "要跳转的路径：$localPath")
        // 跳转到对应的 path Activity 或 Fragment
        val postCard = ARouter.getInstance().build(localPath)
        val remoteParams = remotePath.params
        if (hasValue(remoteParams)) {
            // Parsed link params go in first, so a caller param with the same key, added next,
            // replaces it.
            for (entry in remoteParams!!.entries) {
                postCard.withString(entry.key, entry.value)
            }
        }
        for (entry in localParams) {
            postCard.withString(entry.key, entry.value)
        }
        if (bundle != null && hasValue(bundle)) {
            postCard.with(bundle)
        }
        if (hasValue(flags)) {
            postCard.withFlags(flags!!)
        }
        if (callback == null) {
            postCard.navigation(context)
        } else {
            logDebug(LOG_TAG, "Navigation.nav(): activityResultCallback: $callback")
            navigateWithResult(postCard, context, callback)
        }
        // 开始跳转 fragment 类型
        if (postCard.type == RouteType.FRAGMENT) {
            var frag: Fragment? = null
            val obj = postCard.navigation()
            if (obj is Fragment) {
                frag = obj
            }
            if (hasValue(frag)) {
                // navBundle starts as the caller's bundle; a new one is made only when hasValue
                // rejects it.
                if (!hasValue(navBundle)) {
                    navBundle = Bundle()
                }
                for (param in localParams.entries) {
                    navBundle?.putString(param.key, param.value)
                }
                // Postcard extras are added last, so they win over the local params on equal keys.
                navBundle?.putAll(postCard.getExtras())
                if (callback != null) {
                    ContainerActivity.startContainerForResult(
                        context, frag!!.javaClass.name, flags, navBundle, callback
                    )
                } else {
                    ContainerActivity.startContainer(
                        context, frag!!.javaClass.name, flags, navBundle
                    )
                }
            }
        }
    }

    /**
     * These helpers only forward to nav, leaving the other arguments at their defaults.
     */
    fun navigateUrl(context: Context?, url: String?) {
        nav(context, url)
    }

    fun navigateUrlWithBundle(context: Context?, url: String?, bundle: Bundle?) {
        nav(context, url, null, bundle)
    }

    fun navigateUrlWithFlags(context: Context?, url: String?, flags: Int?, bundle: Bundle?) {
        nav(context, url, null, bundle, flags)
    }

    fun navigateForResult(context: Context?, url: String?, callback: a<ActivityResult>?) {
        nav(context, url, null, null, null, false, callback)
    }

    fun navigateWithParams(context: Context?, url: String?, params: Map<String, String>?) {
        nav(context, url, params)
    }

    /**
     * Opens a link or route path: params become string extras, bundle is added as extras, and a
     * callback receives the page's result.
     */
    @JvmOverloads
    fun navigate(
        context: Context?,
        path: String?,
        params: Map<String, Any?>? = null,
        bundle: Bundle? = null,
        callback: ((ActivityResult?) -> Unit)? = null
    ) {
        // Null values are dropped and the rest become strings, e.g. {"aid" to 12, "x" to null}
        // becomes {"aid" to "12"}.
        val stringParams = params?.entries
            ?.filter { it.value != null }
            ?.associate { it.key to it.value.toString() }
        // The lambda is wrapped as an ActivityResultCallback only when present, so a null callback
        // keeps plain navigation.
        nav(context, path, stringParams, bundle, null, false, callback?.let { cb -> a<ActivityResult> { cb(it) } })
    }

    fun navigate(context: Context?, path: String?, bundle: Bundle?) {
        nav(context, path, null, bundle)
    }

    fun navigate(context: Context?, path: String?, bundle: Bundle?, callback: (ActivityResult?) -> Unit) {
        nav(context, path, null, bundle, null, false, a<ActivityResult> { callback(it) })
    }
}
