/*
 * Hosts a LoadingDialog in a fragment and takes cancelability from params. When the dialog is
 * cancelled, it notifies the listener and stops the spin.
 */
package app.dialog.loading

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import app.databinding.RelativeImageBinding
import app.dialog.callback.DismissListener
import app.dialog.callback.ViewBindingCallback
import app.dialog.model.DialogParams
import app.ui.dialog.ShowableDialogFragment

class LoadingDialogFragment(
    private val params: DialogParams? = null,
    private val callback: ViewBindingCallback<RelativeImageBinding>? = null,
    private val dismissListener: DismissListener? = null
) : ShowableDialogFragment() {
    
    private var loadingDialog: LoadingDialog? = null

    init {
        setCancelable(params?.cancelable ?: true)
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the fragment's context, or hostContext when that is null. The dialog is kept so
        // onCancel can stop its animation.
        return LoadingDialog(context ?: hostContext,params, callback).also { loadingDialog = it }
    }
    
    /**
     * Only a cancel reaches here, so a plain dismiss neither notifies the listener nor stops the
     * spin.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissListener?.onDismiss()
        loadingDialog?.stopAnimation()
    }
}
