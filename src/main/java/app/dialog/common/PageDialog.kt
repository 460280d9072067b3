package app.dialog.common

import android.app.Dialog
import android.os.Bundle
import app.databinding.ConstraintLayoutBinding
import app.dialog.callback.DialogCallbacks
import app.dialog.callback.ViewBindingCallback
import app.dialog.model.DialogParams
import app.ui.dialog.ShowableDialogFragment
import com.syrovio.commonmodule.ui.dialog.common.CommonDialog

/**
 * The common confirm dialog (title, content, cancel / confirm) hosted in a DialogFragment, so it
 * follows the screen's lifecycle. model is the dialog's binding once it is created.
 */
class PageDialog(
    private val params: DialogParams? = null,
    private val callback: DialogCallbacks? = null,
    private val bindingCallback: ViewBindingCallback<ConstraintLayoutBinding>? = null
) : ShowableDialogFragment() {

    /**
     * Reading it before onCreateDialog, or when CommonDialog gives no binding, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: ConstraintLayoutBinding
        private set

    init {
        // Set at construction. Without params the dialog closes on back and on an outside tap.
        isCancelable = params?.cancelable ?: true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val commonDialog = CommonDialog(hostContext, params, callback, bindingCallback)
        // Left unset when CommonDialog has no binding.
        commonDialog.binding?.let { model = it }
        return commonDialog
    }
}
