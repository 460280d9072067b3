@file:JvmName("DialogHelperKt")

package app.common.module.ui.dialog.helper

import android.content.Context
import app.dialog.callback.DialogCallbacks
import app.dialog.model.DialogParams
import com.syrovio.commonmodule.ui.dialog.showCustomDialog

/**
 * Shows the common confirm dialog with these texts; the buttons report to callback (confirm:
 * onDialogCreated, cancel: onDialogDestroyed, back key: onDialogBack).
 */
fun showDialog(context: Context?, params: DialogParams?, callback: DialogCallbacks?) {
    // Null context, params or callback are passed on unchanged to showCustomDialog.
    showCustomDialog(context, params, callback)
}
