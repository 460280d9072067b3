package app.dialog.bottom

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.dialog.callback.DismissListener
import app.dialog.callback.ViewBindingCallback
import app.ui.dialog.BaseDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet whose content is a view binding made by the given inflater; the binding callback
 * fills it in before it shows. expanded opens the sheet fully, peekHeight (px, when > 0) sets the
 * collapsed height.
 */
class BottomDialogFragment : BaseDialogFragment() {
    /**
     * Read in onStart, so a change takes effect the next time the sheet starts.
     */
    var expanded: Boolean = false
    /**
     * Pixels. 0 or less keeps the behavior's own peek height.
     */
    var peekHeight: Int = 0
    /** null keeps the default (cancelable). */
    var cancelable: Boolean? = null
    /**
     * Held only in this instance. A fragment that the system recreates has none, and onCreateView
     * then returns no content.
     */
    private var inflater: ((LayoutInflater, ViewGroup?, Boolean) -> ViewBinding)? = null
    private var bindingCallback: ViewBindingCallback<ViewBinding>? = null
    private var dismissListener: DismissListener? = null
    var binding: ViewBinding? = null
        private set

    fun <VB : ViewBinding> setInflater(inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) {
        inflater = inflate
    }

    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> setBindingCallback(callback: ViewBindingCallback<VB>?) {
        bindingCallback = callback as ViewBindingCallback<ViewBinding>?
    }

    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Applied here rather than in newInstance, so a value set after creation still counts.
        cancelable?.let { isCancelable = it }
        val made = this.inflater?.invoke(inflater, container, false) ?: return null
        binding = made
        // Runs before the view is returned, so the callback wires the views before the sheet
        // shows.
        bindingCallback?.bindView(made, requireDialog())
        return made.root
    }

    override fun onStart() {
        super.onStart()
        // When the dialog is not a BottomSheetDialog, peek height and expanding are skipped.
        val sheet = (dialog as? BottomSheetDialog)?.behavior ?: return
        if (peekHeight > 0) {
            sheet.peekHeight = peekHeight
        }
        if (expanded) {
            sheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after every dismiss: button, back, outside tap or a dismiss() call.
        dismissListener?.onDismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(expanded: Boolean = false, peekHeight: Int = 0): BottomDialogFragment =
            BottomDialogFragment().also {
                it.expanded = expanded
                it.peekHeight = peekHeight
            }
    }
}
