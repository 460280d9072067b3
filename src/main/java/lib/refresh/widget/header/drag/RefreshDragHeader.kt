package lib.refresh.widget.header.drag

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.header.ClassicsHeader

/**
 * The classic pull-to-refresh header that also reports the pull distance (in pixels, from 0) to a
 * RefreshDragCallback while the user drags or the header springs back.
 */
class RefreshDragHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ClassicsHeader(context, attrs) {

    private var dragCallback: RefreshDragCallback? = null

    /**
     * Passing null stops the reports.
     */
    fun setRefreshDragListener(callback: RefreshDragCallback?) {
        dragCallback = callback
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        // super runs first, so the classic header updates its arrow and text as before.
        super.onMoving(isDragging, percent, offset, height, maxDragHeight)
        // Negative offsets are reported as 0, so the callback never gets a value below its at-rest
        // value.
        dragCallback?.onDragChanged(if (offset < 0) 0 else offset)
    }
}
