/*
 * Gates an action on the user's account state: each check either reports right away that nothing
 * was missing, or shows a dialog that sends the user to a page to fix the missing item. Both
 * checks follow the same flow. The dialog's setup makes a UserInfoViewModel scoped to the dialog
 * fragment and a resume observer that reloads user info after the user returns from the target
 * page. The reloaded result is written into UserSession, and the dialog closes and the caller is
 * notified only once the missing item is present.
 */
package com.brimetor.art.app.common.user

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.syrovio.commonmodule.ui.dialog.showCustomDialog
import com.brimetor.api.uc.bean.UserInfoBean
import com.brimetor.art.app.common.viewmodel.UserInfoViewModel
import result.BaseResult
import app.statusbar.hasValue
import app.statusbar.logDebug
import app.databinding.ConstraintLayoutBinding
import lib.core.base.util.route.Router
import app.ui.support.ToastUtils
import app.dialog.callback.DialogCallbacks
import app.dialog.model.DialogParams
import app.main.account.user.session.UserSession
import app.agreement.AgreementUrls

/**
 * 用户信息检查类（针对基础信息的缺失需要处理的逻辑）
 */
object CheckUserInfoManager {

    /**
     * 检测实名认证：已认证时直接回调 false，未认证时弹窗引导，认证成功后回调 true
     */
    fun checkUserCertification(context: Context, actionSuccess: (success: Boolean) -> Unit) {
        // Reads the cached session flag, so no request is made when the user is already verified.
        if (!UserSession.getInstance().isRealNameVerified) {
            // Both locals are captured by the dialog callbacks and the lifecycle observer, which
            // makes them shared state across the dialog's lifetime: viewModel is set in
            // beforeCreate, and clickConfirm links a navigation to the next resume.
            var viewModel: UserInfoViewModel? = null
            var clickConfirm = false
            showCustomDialog(context, DialogParams(
                title = "提示",
                content = "实名认证成功后才可以购买数字藏品",
                topPicType = 2,
                canceledOnTouchOutside = false
            ), object : DialogCallbacks {
                override fun onDialogCreated(dialog: Dialog?) {
                    // The flag is set before navigating so that the fragment's next onResume, when
                    // the user comes back, triggers exactly one refresh.
                    clickConfirm = true
                    Router.navigate(context, "/module_uc/activity/realNameCertActivity")
                }

                override fun onDialogBack() {}
                override fun onDialogDestroyed(dialog: Dialog?) {
                    dialog?.dismiss()
                }
            }, beforeCreate = { frag: Fragment, viewBinding: ConstraintLayoutBinding?, dialog: Dialog? ->
                viewModel = ViewModelProvider(frag)[UserInfoViewModel::class.java]
                frag.lifecycle.addObserver(object : DefaultLifecycleObserver{
                    // Resumes that follow no navigation leave the flag false and request nothing.
                    override fun onResume(owner: LifecycleOwner) {
                        super.onResume(owner)
                        // 从认证页返回后刷新用户信息
                        if (clickConfirm) {
                            // The flag is cleared first, so a later resume without a new
                            // navigation does not reload again.
                            clickConfirm = false
                            viewModel?.requestUserInfo()
                        }
                    }
                })
                viewModel?.state?.observe(frag, Observer<BaseResult> {
                    // The observer is tied to the dialog fragment's lifecycle, and null states are
                    // ignored.
                    if (null != it) {
                        when (it) {
                            is BaseResult.SuccessResult -> {
                                val userInfo = it.data as? UserInfoBean
                                logDebug("check_user_info", "DialogFragment-成功，用户id：${userInfo?.userId}")
                                // 更新数据
                                UserSession.getInstance().updateUserInfo(userInfo)
                                // The cached session is read after the update. If the user is
                                // still unverified, the dialog stays open and actionSuccess is not
                                // called, so the callback may never fire if the user never
                                // completes verification.
                                if (UserSession.getInstance().isRealNameVerified) {
                                    // 此账号已实名认证
                                    dialog?.dismiss()
                                    actionSuccess.invoke(true)
                                }
                            }
                            is BaseResult.ErrorResult -> {
                                logDebug("check_user_info", "DialogFragment-失败")
                                // On a failed reload the dialog stays open and only the error
                                // message is shown.
                                ToastUtils.showShort(it.error?.message)
                            }
                        }
                    }
                })
            })
        } else {
            // Here false means "no dialog was needed" rather than failure; true is reported only
            // from the dialog path after a successful recheck.
            actionSuccess.invoke(false)
        }
    }


    /**
     * 检测操作密码：已设置时直接回调 false，未设置时弹窗引导，设置成功后回调 true
     */
    fun checkUserPayPwd(context: Context, actionSuccess: (success: Boolean) -> Unit) {
        // Same flow as the verification check, keyed on the cached isConsiginPass flag.
        if (!UserSession.getInstance().isConsiginPass) {
            var viewModel: UserInfoViewModel? = null
            var clickConfirm = false
            showCustomDialog(
                context,
                DialogParams(
                    title = "提示",
                    content = "为了您的账户安全，请您设置操作密码后再进行钻石兑换：点击\"去设置\"进入\"操作密码\"页面设置操作密码",
                    canceledOnTouchOutside = false
                ), object : DialogCallbacks {
                    override fun onDialogCreated(dialog: Dialog?) {
                        clickConfirm = true
                        val bundle = Bundle()
                        // The target page is the common web activity, loaded with the URL returned
                        // by AgreementUrls.getUrl().
                        bundle.putString("url", AgreementUrls.getUrl())
                        Router.navigate(context, "/module_app/activity/commonWebActivity", bundle)
                    }

                    override fun onDialogBack() {}
                    override fun onDialogDestroyed(dialog: Dialog?) {
                        dialog?.dismiss()
                    }
                }, beforeCreate = { frag: Fragment, viewBinding, dialog: Dialog? ->
                    viewModel = ViewModelProvider(frag)[UserInfoViewModel::class.java]
                    frag.lifecycle.addObserver(object : DefaultLifecycleObserver{
                        override fun onResume(owner: LifecycleOwner) {
                            super.onResume(owner)
                            // 从设置页返回后刷新用户信息
                            if (clickConfirm) {
                                // Cleared before the request so each navigation causes at most one
                                // reload.
                                clickConfirm = false
                                viewModel?.requestUserInfo()
                            }
                        }
                    })
                    viewModel?.state?.observe(frag, Observer<BaseResult> {
                        if (null != it) {
                            when (it) {
                                is BaseResult.SuccessResult -> {
                                    val userInfo = it.data as? UserInfoBean
                                    logDebug("check_user_info", "DialogFragment-成功，用户id：${userInfo?.userId}")
                                    // 更新数据
                                    UserSession.getInstance().updateUserInfo(userInfo)
                                    // Unlike the verification check, this tests the freshly
                                    // returned bean field rather than re-reading the session. A
                                    // null bean or field is passed to hasValue, so the outcome in
                                    // that case depends on that helper.
                                    if (hasValue(userInfo?.isConsiginPass)) {
                                        // 已设置操作密码
                                        dialog?.dismiss()
                                        actionSuccess.invoke(true)
                                    }
                                }
                                is BaseResult.ErrorResult -> {
                                    logDebug("check_user_info", "DialogFragment-失败")
                                    // The dialog remains open after an error toast.
                                    ToastUtils.showShort(it.error?.message)
                                }
                            }
                        }
                    })
                })
        } else {
            // Already set, so the caller gets false and no dialog appears.
            actionSuccess.invoke(false)
        }
    }
}
