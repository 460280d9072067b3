package app.common.base.lib.widget.dialog.popup

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Bottom sheet of choices for picking a picture or a video: one row per choice and a cancel row.
 * Tapping a row closes the sheet and reports the row's index (cancel reports -1).
 */
open class PickMediaWindow(
    private val activity: Activity,
    private val choices: List<String>,
    private val onSelect: (Int) -> Unit
) {
    private var permissionListener: ((Boolean) -> Unit)? = null

    /**
     * Told whether a permission the sheet needs was granted; the sheet itself asks for none, the
     * chosen action does.
     */
    fun onPermission(listener: (Boolean) -> Unit) {
        permissionListener = listener
    }

    fun show() {
        // A dialog cannot be shown on a finishing or destroyed activity. Nothing is shown, and
        // onSelect is never called.
        if (activity.isFinishing || activity.isDestroyed) return
        val density = activity.resources.displayMetrics.density
        val column = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val sheet = Dialog(activity)
        // A row's index is its position in choices; the subclasses' documented numbers depend on
        // that order.
        choices.forEachIndexed { index, text -> column.addView(row(text, density) { pick(sheet, index) }) }
        column.addView(row("取消", density) { pick(sheet, -1) })
        sheet.setContentView(column)
        sheet.window?.apply {
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Back or a tap outside reports -1, the same as the cancel row.
        sheet.setOnCancelListener { onSelect(-1) }
        sheet.show()
    }

    private fun pick(sheet: Dialog, index: Int) {
        // Cleared so this sheet reports only the tapped row's index.
        sheet.setOnCancelListener(null)
        sheet.dismiss()
        onSelect(index)
    }

    private fun row(text: String, density: Float, onClick: () -> Unit): TextView =
        TextView(activity).apply {
            this.text = text
            gravity = Gravity.CENTER
            textSize = 16f
            setTextColor(Color.parseColor("#FF222222"))
            // The minimum row height is 52 dp in px, e.g. 52 × 2.0 density = 104 px.
            minHeight = (52 * density).toInt()
            setOnClickListener { onClick() }
        }
}

/** Choices: 0 record a video, 1 take a photo, 2 pick from the album. */
class PickCameraWindow(activity: Activity, onSelect: (Int) -> Unit) :
    PickMediaWindow(activity, listOf("拍摄视频", "拍照", "从相册选择"), onSelect)

/** Choices: 0 take a photo, 1 pick from the album (cancel is -1). */
class PickImageWindow(activity: Activity, onSelect: (Int) -> Unit) :
    PickMediaWindow(activity, listOf("拍照", "从相册选择"), onSelect)
