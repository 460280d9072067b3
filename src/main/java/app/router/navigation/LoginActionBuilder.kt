/*
 * Gathers the callback, bundle and login-state callbacks that LoginGuard copies into a
 * LoginAction. Only the main callback has a setter here, so the others stay null.
 */
package app.router.navigation

import android.os.Bundle

/*
  登录操作构建器
 */
class LoginActionBuilder {
    private lateinit var action: ()->Unit            // 动作回调
    private var bundle: Bundle? = null              // 跳转参数
    private var loggedInAction: (() -> Unit)? = null  // 已登录时执行的动作
    private var notLoggedInAction: (() -> Unit)? = null // 未登录时执行的动作

    // 设置动作回调（强制要求设置）
    fun setAction(action: () -> Unit) {
        // setAction must run before getAction, because reading the unset lateinit field throws.
        this.action = action
    }
    fun setActionCallback(action: () -> Unit) {
        setAction(action)
    }
    // 获取私有动作
    fun getAction(): ()->Unit = action
    // 获取跳转参数（Bundle）
    fun getBundle(): Bundle? = bundle

    // 获取未登录时执行的动作
    fun getNotLoggedInAction(): (() -> Unit)? = notLoggedInAction

    // 获取已登录时执行的动作
    fun getLoggedInAction(): (() -> Unit)? = loggedInAction
}
