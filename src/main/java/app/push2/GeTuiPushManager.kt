/*
 * Wraps the push SDK's PushManager singleton in one object. initialize starts the SDK, bindAlias
 * ties the device to a user id and then sets tags, and unbindAlias removes that tie. Every call
 * hands the SDK the application context. Every call also catches any Exception and logs its
 * message under one tag, so nothing reaches the caller.
 */
package app.push2

import android.content.Context

import com.igexin.sdk.PushManager
import com.igexin.sdk.Tag

import app.log.AppLogger
import app.util2.AppInfoUtils

object GeTuiPushManager {

    var clientId = ""

    /**
     * 初始化
     */
    fun initialize(context: Context, isDebug: Boolean) {
        // A failed start is only logged, so later calls may run against an SDK that is not
        // initialized.
        try {
            PushManager.getInstance().initialize(context.applicationContext)
            if (isDebug) {
                PushManager.getInstance()
                    .setDebugLogger(context.applicationContext) { s -> logDebug(s) }
            }
        } catch (e: Exception) {
            AppLogger.log("GeTuiPush", e.message)
        }
    }

    /**
     * 注册别名
     */
    fun bindAlias(context: Context, uid: String) {
        // The user id serves both as the alias and as the third argument. Tags are set only if the
        // bind call does not throw.
        try {
            // 注册别名
            PushManager.getInstance().bindAlias(context.applicationContext, uid, uid)

            //注册默认tags
            setDefaultTags(context)

        } catch (e: Exception) {
            AppLogger.log("GeTuiPush", e.message)
        }
    }

    /**
     * 取消绑定
     */
    fun unbindAlias(context: Context, uid: String) {
        try {
            PushManager.getInstance().unBindAlias(context.applicationContext, uid, false, uid)
        } catch (e: Exception) {
            AppLogger.log("GeTuiPush", e.message)
        }
    }

    /**
     * 给设备注册默认tags
     *
     */
    fun setDefaultTags(context: Context) {
        try {
            AppInfoUtils.getVersionName()

            val tags = arrayOfNulls<Tag>(1)
            PushManager.getInstance().setTag(context.applicationContext, tags, "")
        } catch (e: java.lang.Exception) {
            AppLogger.log("GeTuiPush", e.message)
        }
    }

    private fun logDebug(msg: String) {
        AppLogger.log("GeTuiPush", msg)
    }

}
