/*
 * Base for dialogs configured by DialogParams. A subclass supplies the content view, and
 * applyConfig installs it and places, sizes, dims and animates the window from the params. Nothing
 * in this class calls applyConfig, so it has to run before the dialog is shown.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.dialog.model.DialogParams
import app.statusbar.getScreenWidth

/**
 *  desc   : 基类对话框
 */
abstract class BaseDialog(
    context: Context,
    val config: DialogParams?,
    themeResId: Int
) : Dialog(context, themeResId) {

    fun applyConfig() {
        val view = createContentView(context, config)
        if (view == null) {
            try {
                dismiss()
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        setContentView(view)
        window?.run {
            // Gravity defaults to center. Dim amount and animation keep the theme's values when
            // the params leave them null.
            config?.gravity?.let { setGravity(it) } ?: setGravity(Gravity.CENTER)
            config?.dimAmount?.let { setDimAmount(it) }
            config?.animationResId?.let { setWindowAnimations(it) }
            decorView.setPadding(0, 0, 0, 0)
            val temp = attributes
            // An explicit size is used only when both width and height are set. Otherwise the
            // width is 80% of the screen, e.g. 864 px on a 1080 px screen, and the height wraps
            // the content.
            if (config?.width != null && config?.height != null) {
                temp.width = config?.width ?: 0
                temp.height = config?.height ?: 0
            } else {
                temp.width = (getScreenWidth() * 0.80f).toInt()
                temp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            attributes = temp
        }
        // Back-button cancel and outside-touch cancel both default to true when the params are
        // null or leave them unset.
        setCancelable(config?.cancelable ?: true)
        setCanceledOnTouchOutside(config?.canceledOnTouchOutside ?: true)
    }

    abstract fun createContentView(context: Context, params: DialogParams?): View
}
