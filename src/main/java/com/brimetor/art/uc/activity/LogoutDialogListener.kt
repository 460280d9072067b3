package com.brimetor.art.uc.activity

import android.app.Dialog
import app.main.account.user.session.UserSession
import app.event.EventMessage
import app.dialog.callback.DialogCallbacks
import app.push2.GeTuiPushManager
import org.greenrobot.eventbus.EventBus

class LogoutDialogListener(private val activity: PersonInfoActivityV2) : DialogCallbacks {

    /**
     * The highlighted (confirm) button is "再看看": it only closes the dialog. The other button,
     * "确定", reports onDialogDestroyed, which logs out.
     */
    override fun onDialogCreated(dialog: Dialog?) {
        dialog?.dismiss()
    }

    override fun onDialogBack() {
    }

    override fun onDialogDestroyed(dialog: Dialog?) {
        // Push alias is unbound before the session is cleared, because clearing drops the user id
        // it needs.
        val userId = UserSession.getInstance().userIdHash
        if (userId.isNotEmpty()) {
            GeTuiPushManager.unbindAlias(activity, UserSession.getInstance().userIdHash)
        }
        UserSession.getInstance().clearSession()
        // Tell the rest of the app that the user logged out
        EventBus.getDefault().post(EventMessage<Any>(10001002))
        dialog?.dismiss()
        // The profile screen closes after logout since its data belonged to the cleared session.
        activity.finish()
    }
}
