/*
 * Supplies ConfigProvider values and handles two response codes. key returns the gateway URL or
 * the base URL depending on AppEnv.getWxGateFlag(true), and flavor and channel read the session's
 * token and mobile. checkPermission passes to handleHttpIntercept. That method opens the login
 * page when ResponseChecker reports an expired token. For code 15016 it shows a toast and opens
 * the real-name certification page. It returns true only when a top activity was there to navigate
 * from.
 */
package app.home.http

import app.config.AppEnv
import app.config.ConfigProvider
import app.net.ResponseChecker
import app.router.navigation.ActivityStack
import app.ui.support.ToastUtils
import app.main.account.user.session.UserSession
import lib.core.base.util.route.Router
import app.util2.LogTool
import com.syrovio.commonmodule.router.navigation.Navigation

/**
 * 请求网络时的预处理
 */
class HttpInterceptor(apiBaseUrl: String = "", apiTgwUrl: String = "") :
    ConfigProvider {
    var baseUrl: String = apiBaseUrl
    var tgwUrl: String = apiTgwUrl

    override val key: String
        get() = if (AppEnv.getWxGateFlag(true)) tgwUrl else baseUrl
    override val flavor: String
        get() = UserSession.getInstance().token
    override val channel: String
        get() = UserSession.getInstance().mobile

    override fun checkPermission(code: Int, dataStr: String?): Boolean {
        return handleHttpIntercept(code, dataStr)
    }

    fun handleHttpIntercept(code: Int, dataStr: String?): Boolean {
        // Locks on the class, not the instance, so responses from every HttpInterceptor go through
        // these checks one at a time.
        synchronized(HttpInterceptor::class.java) {
            // 检查不通过的，目前处理的结果是 打开登录页面
            if (ResponseChecker.isTokenExpired(code)) {
                LogTool.log("####### handlerHttpIntercept ------- 打开登录页面")
                // 直接打开登录页面
                ActivityStack.getTop()?.let {
                    Router.open(it, "/module_uc/activity/loginActivity")
                    return true
                }
            } else if (code == 15016) {
                // The toast shows even when no top activity exists and the method then returns
                // false.
                ToastUtils.showShort("请先完成实名认证")
                // 直接打开实名认证页面
                if (ActivityStack.getTop() != null) {
                    Navigation.navigate(
                        ActivityStack.getTop(),
                        "/module_uc/activity/realNameCertActivity"
                    )
                    return true
                }
            }
            return false
        }
    }
}
