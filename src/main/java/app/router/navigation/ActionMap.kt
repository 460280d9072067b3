/*
 * Keeps pending actions in one process-wide map, grouped by an integer code, so an action queued
 * before login can be fetched later. LoginAction adds an optional bundle and separate logged-in
 * and not-logged-in callbacks to the plain action item.
 */
package app.router.navigation

import android.os.Bundle

/*
  登录操作封装
 */
object ActionMap {
    private val actionMap = mutableMapOf<Int, MutableList<ActionItem>>()

    // 添加登录动作
    fun addAction(authCode: Int, actionItem: ActionItem) {
        // getOrPut creates the list on first use, so repeated adds under one code append in call
        // order.
        actionMap.getOrPut(authCode) { mutableListOf() }
            .add(actionItem)
    }

    // 获取登录动作
    fun getActions(authCode: Int): MutableList<ActionItem> = actionMap.getOrPut(authCode) { mutableListOf() }

    // 移除登录动作
    fun removeActions(authCode: Int): MutableList<ActionItem> {
        // getActions inserts an empty list when the code is absent, so the remove still leaves no
        // entry and the caller gets a list that may be empty.
        val actionList = getActions(authCode)
        actionMap.remove(authCode)
        return actionList
    }

    open class ActionItem(private val action: () -> Unit) { // 登录动作项
        fun getAction(): () -> Unit = action
    }

    class LoginAction(
        action: () -> Unit
    ) : ActionItem(action) {
        private var bundle: Bundle? = null
        private var loggedInAction: (() -> Unit)? = null
        private var notLoggedInAction: (() -> Unit)? = null

        fun getBundle(): Bundle? = bundle
        fun setBundle(bundle: Bundle?) { this.bundle = bundle }

        fun setLoggedInAction(loggedInAction: (() -> Unit)?) { this.loggedInAction = loggedInAction }

        fun setNotLoggedInAction(notLoggedInAction: (() -> Unit)?) { this.notLoggedInAction = notLoggedInAction }

        /**
         * Returns null when no callback was set; otherwise runs it and returns its Unit.
         */
        fun invokeLoggedIn(): Unit? = loggedInAction?.invoke()
        fun invokeNotLoggedIn(): Unit? = notLoggedInAction?.invoke()

        companion object {
            fun create(action: () -> Unit): LoginAction = LoginAction(action)
        }
    }
}
