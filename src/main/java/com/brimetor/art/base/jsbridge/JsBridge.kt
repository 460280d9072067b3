/*
 * Receives event JSON strings from page JavaScript, reads their "action" field and hands each
 * event with a non-empty action to a handler on the UI thread, unless an interceptor claims that
 * action first. The bridge is bound to the activity's lifecycle, so its handler's resources are
 * cleared when the activity is destroyed.
 */
package com.brimetor.art.base.jsbridge

import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.util.JsonUtils
import app.statusbar.hasValue
import app.statusbar.logDebug
import app.feature.module.base.web.JsInterceptor
import app.jsbridge.JsBridgeHandler
import androidx.fragment.app.FragmentActivity as d_2
import androidx.lifecycle.LifecycleOwner as n_2
import com.syrovio.basemodule.listener.DefaultInitLifecycle

class JsBridge(
    private val webView: WebView,
    private val activity: d_2
) : DefaultInitLifecycle(activity.lifecycle) {
    var interceptor: JsInterceptor? = null

    private var handler: JsBridgeHandler? = null

    init {
        logDebug(TAG, "初始化桥接类，${System.currentTimeMillis()}")
        handler = JsBridgeHandler()
    }

    override fun onDestroy(owner: n_2) {
        super.onDestroy(owner)
        handler?.clearResources()
        logDebug(TAG, "WebView 页面关闭")
    }

    companion object {
        private const val TAG = "JsBridge"
    }

    /**
     * js发送给app数据
     */
    @JavascriptInterface
    fun jsEvent(data: String) {
        logDebug(TAG, "JS 传递过来的事件数据：$data，当前时间：${System.currentTimeMillis()}")

        // The action is read as a String from the parsed map, and the full raw string is still
        // what gets dispatched.
        val action = JsonUtils.parseStringMap(data)["action"] as String?
        if (!hasValue(action)) {
            logDebug(TAG, "事件 action 为空")
            return
        }

        logDebug(TAG, "事件 action：$action")

        // Methods marked @JavascriptInterface are called on a WebView background thread, so
        // dispatch moves to the UI thread before the activity or WebView is touched.
        activity.runOnUiThread {
            dispatchJsEvent(this, action,data)
        }
    }

    private fun dispatchJsEvent(bridge: JsBridge, action: String?,data: String) {
        // 首先检查是否需要拦截处理
        val interceptor = bridge.interceptor
        // When the interceptor returns true for the action, the handler never sees the event.
        if (interceptor != null && interceptor.shouldIntercept(action)) {
            // 如果拦截器处理了，就不继续执行
            return
        }

        val handler = bridge.handler
        handler?.dispatchAction(bridge.activity, data, bridge.webView, null)
    }
}
