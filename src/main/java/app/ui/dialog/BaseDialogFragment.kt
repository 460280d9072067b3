/*
 * Shows the fragment as a Material bottom sheet using its theme and attached context.
 * cancelOnTouchOutside is read only when the dialog is created, so later changes have no effect.
 */
package app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 *  desc   : 基础的对话框
 */
abstract class BaseDialogFragment : ShowableDialogFragment() {
    var cancelOnTouchOutside = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(mContext, theme)
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
        return dialog
    }
}
