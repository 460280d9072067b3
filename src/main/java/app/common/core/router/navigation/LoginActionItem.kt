package app.common.core.router.navigation

import android.content.Context
import app.router.navigation.ActionMap
import app.router.navigation.LoginActionBuilder

/**
 * Keeps the action the builder sets as the one to run after the user logs in (ActionMap code 1,
 * which the login page runs on success); it replaces any action kept before. The caller opens the
 * login page itself.
 */
fun loginActionItem(context: Context?, action: LoginActionBuilder.() -> Unit) {
    val builder = LoginActionBuilder()
    builder.action()
    // Removing first keeps at most one after-login action under code 1.
    ActionMap.removeActions(1)
    // The bundle and the logged-in / not-logged-in branches are whatever action set on the
    // builder.
    ActionMap.addAction(1, ActionMap.LoginAction.create(builder.getAction()).apply {
        setBundle(builder.getBundle())
        setLoggedInAction(builder.getLoggedInAction())
        setNotLoggedInAction(builder.getNotLoggedInAction())
    })
}
