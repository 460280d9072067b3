/*
 * Shows a full-screen dialog built by FullScreenDialogVB and calls the dismiss listener on every
 * dismiss. Its window is set up in onStart, once the dialog exists. That setup stretches the
 * window to match the parent and can hide the navigation bar. It also installs a listener that
 * puts back the chosen system UI flags whenever the system changes them. After that, onStart picks
 * the navigation font colour when the navigation bar is shown.
 */
package app.dialog.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.dialog.callback.DismissListener
import app.dialog.callback.ViewBindingCallback
import app.dialog.model.DialogParams
import app.statusbar.setFragmentDarkFont
import app.ui.dialog.ShowableDialogFragment
import com.syrovio.commonmodule.ui.dialog.custom.FullScreenDialogVB

class FullScreenDialogFragment<VB : ViewBinding>(
    private val inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    private val params: DialogParams? = null,
    private val callback: ViewBindingCallback<VB>? = null,
    private val dismissListener: DismissListener? = null,
) : ShowableDialogFragment() {
    init {
        setCancelable(params?.cancelable ?: true)
    }
    /**
     * Called from each onStart, so the layout and listener are applied again every time the
     * fragment starts.
     */
    private fun Dialog.setupWindow() {
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            decorView?.apply {
                if (this@FullScreenDialogFragment.params?.isHideNav == true) {
                    // Assigns only the hide-navigation flag, which replaces any flags already set
                    // on the decor view.
                    systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                }
                // The reported visibility is not used to pick flags; the full set from params is
                // applied again after each change.
                setOnSystemUiVisibilityChangeListener { visibility ->
                    applySystemUiVisibility(this@FullScreenDialogFragment, this, visibility)
                }
            }
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return FullScreenDialogVB(hostContext, params, inflater, callback)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.setupWindow()
        // Runs only when params is present with isHideNav false and isNavDarkFont not null. With
        // default params (isNavDarkFont false) it still runs, with darkFont = false. A null params
        // skips it.
        if (params?.isHideNav == false && params?.isNavDarkFont != null) {
            setFragmentDarkFont(this, darkFont = params?.isNavDarkFont == true)
        }
    }

    companion object {
        private fun applySystemUiVisibility(
            fragment: FullScreenDialogFragment<*>,
            view: View,
            visibility: Int = 0,
        ) {
            with(view) {
                // Hidden navigation gets the hide and layout-hide flags; otherwise the layout is
                // stable and fullscreen and the status bar is hidden.
                val flags = if (fragment.params?.isHideNav == true) {
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                } else {
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_FULLSCREEN
                }
                // Sticky immersive mode lets bars revealed by a swipe hide again on their own.
                systemUiVisibility = flags or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }

    }
}
