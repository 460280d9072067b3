package app.art.module.base.widget.dialog

import android.content.Context
import android.view.View
import app.pay.psd.dialog.PayDialogs

/**
 * The exchange page's names for the operation-password dialogs of PayDialogs.
 */
object PasswordDialogs {

    /** Tells the password pad how the check went. */
    interface VerifyCallback {
        fun onSuccess()

        fun onError(message: String?)
    }

    /** The page's side of the password pad. */
    interface PasswordCallback {
        fun verifyCallback(): VerifyCallback

        fun onSubmit(password: String)

        fun setVerifyCallback(callback: VerifyCallback)

        fun onForgotPassword()
    }

    @JvmStatic
    fun showPasswordDialog(context: Context, message: CharSequence?, callback: PasswordCallback?) {
        PayDialogs.showPsdDialog(context, message, object : PayDialogs.PsdInputActions {
            // Kept so getResultListener returns the listener the pad supplied.
            private var listener: PayDialogs.PsdResultListener? = null

            override fun onInputComplete(psd: String) {
                // With no callback the entered password goes nowhere.
                callback?.onSubmit(psd)
            }

            override fun onCancel() {
            }

            override fun setResultListener(l: PayDialogs.PsdResultListener) {
                listener = l
                // The page gets a VerifyCallback that forwards to the pad, and calls it once it
                // has checked the password.
                callback?.setVerifyCallback(object : VerifyCallback {
                    override fun onSuccess() = l.onSuccess()

                    override fun onError(message: String?) = l.onError(message)
                })
            }

            override fun getResultListener(): PayDialogs.PsdResultListener? = listener
        })
    }

    @JvmStatic
    fun showSetPasswordDialog(
        context: Context,
        content: String?,
        note: CharSequence?,
        onCancel: View.OnClickListener?,
        onConfirm: View.OnClickListener?
    ) {
        PayDialogs.showAlertDialog(context, content, note, onCancel, onConfirm)
    }
}
