/*
 * Shows a dialog built by CustomDialogVB from the given inflater, params and callback. It keeps
 * the created dialog and its binding for callers, and calls the dismiss listener when the dialog
 * goes away.
 */
package app.dialog.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.dialog.callback.DismissListener
import app.dialog.callback.ViewBindingCallback
import app.dialog.model.DialogParams
import app.ui.dialog.ShowableDialogFragment
import com.syrovio.commonmodule.ui.dialog.custom.CustomDialogVB

class CustomDialogFragment<VB : ViewBinding>(
    private val inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    private val params: DialogParams? = null,
    private val callback: ViewBindingCallback<VB>? = null,
    private val dismissListener: DismissListener? = null
) : ShowableDialogFragment() {
    /**
     * Null until onCreateDialog runs; it is assigned together with customDialog.
     */
    var binding: VB? = null
    var customDialog: Dialog? = null
    init {
        // Cancelable unless params says otherwise; a null params or a null flag both give true.
        setCancelable(params?.cancelable ?: true)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is taken from the new dialog itself, so binding and customDialog always
        // refer to the same instance.
        return CustomDialogVB(hostContext, params, inflater, callback).also { customDialog = it ; binding = it.requireBinding() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs the base onDismiss, and the listener fires on every dismiss, not only
        // cancels.
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }
}
