/*
 * Runs an action at once when the user is logged in; otherwise it opens the login page and stores
 * the action under code 1 in ActionMap. navigateIfLoggedIn builds the action from a builder block,
 * and bindLoginClick runs the same check from a debounced click.
 */
package app.router.navigation

import android.content.Context
import android.view.View
import app.prefs.UserPrefs
import app.router.navigation.ActionMap.LoginAction
import ui.DebouncedClickListener
import com.syrovio.commonmodule.router.navigation.Navigation

/*
  登录校验处理
 */
object LoginGuard {
    /**
     * Clearing code 1 first keeps at most one pending login action. When the user is logged out,
     * the action is stored only after the navigate call.
     */
    private fun checkLoginAndRun(context: Context?, action: LoginAction) {
        // 先清除之前保存的登录动作
        ActionMap.removeActions(1)
        if (!UserPrefs.isLoggedIn()) {
            Navigation.navigate(
                context = context,
                path = "/module_uc/activity/loginActivity",
                bundle = action.getBundle()
            )
            // 将动作保存到全局
            ActionMap.addAction(1, action)
        } else {
            action.getAction().invoke()
        }
    }

    /**
     * 检查登录状态并执行操作
     * @param context 上下文
     * @param action 动作构建器
     */
    fun navigateIfLoggedIn(
        context: Context?,
        action: LoginActionBuilder.() -> Unit
    ) {
        val actionBuilder = LoginActionBuilder()
        // The block must call setAction, or getAction on the next line throws.
        actionBuilder.action()
        val loginAction = LoginAction.create(actionBuilder.getAction()).apply {
            setBundle(actionBuilder.getBundle())
            setLoggedInAction(actionBuilder.getLoggedInAction())
            setNotLoggedInAction(actionBuilder.getNotLoggedInAction())
        }
        checkLoginAndRun(context, loginAction)
    }
    @JvmStatic
    fun bindLoginClick(
        view: View,
        action: () -> Unit
    ) {
        view.setOnClickListener(DebouncedClickListener({
            // Each click builds a new LoginAction with no bundle, so navigate gets a null bundle.
            checkLoginAndRun(view.context,LoginAction.create(action))
        }))
    }
}
