package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.resource.StyleIds

/**
 * Bottom sheet of save options for a picture: "保存图片" (position 0) and "取消" (position 1).
 * The listener gets the position tapped; the dialog closes on any tap.
 */
class SaveOptionsDialog(
    context: Context,
    private val options: List<String> = listOf("保存图片", "取消"),
    private val onSelected: (Int) -> Unit
) : Dialog(context, StyleIds.defaultStyle) {

    constructor(context: Context, onSelected: (Int) -> Unit) : this(context, listOf("保存图片", "取消"), onSelected)

    private var onDismissAction: (() -> Unit)? = null

    init {
        val density = context.resources.displayMetrics.density
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.parseColor("#FF26262B"))
        }
        options.forEachIndexed { position, label ->
            list.addView(TextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                textSize = 16f
                // The last option, the cancel one, is grey; the others are white.
                setTextColor(if (position == options.size - 1) Color.parseColor("#FF9A9AA5") else Color.WHITE)
                // 52 dp rows: at density 3.0 that is 156 px.
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (52 * density).toInt())
                setOnClickListener {
                    // Any tap closes the sheet first, then reports the position.
                    dismiss()
                    onSelected(position)
                }
            })
        }
        setContentView(list)
        setCanceledOnTouchOutside(true)
        window?.apply {
            // Full width and pinned to the screen's bottom.
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Only one action is kept; setOnDismiss replaces it. Calling setOnDismissListener
        // elsewhere would drop this forwarding.
        setOnDismissListener { onDismissAction?.invoke() }
    }

    fun setOnDismiss(action: () -> Unit) {
        onDismissAction = action
    }
}
