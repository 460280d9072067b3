/*
 * Sets left and right insets for grid and staggered-grid cells so that horizontal spacing is
 * shared across columns. For each child with an adapter position, it reads the child's span index
 * and multiplies a per-column unit, computed once at construction, by a column-dependent factor.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class SpacingItemDecoration(
    private val spanCount: Int, // 列数
    private val spacing: Int,     // 间隔
    private val spaceMid: Int = -1 // 中间线间隔
) : RecyclerView.ItemDecoration() {
    // 预计算
    private val spaceSum = spacing * (spanCount + 1)
    // 所有线的总列数
    private val spanSum = spanCount * (spanCount + 1)
    // 每条线的间隔
    private val columnSpacing = (spaceSum.toFloat() / spanSum).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        val layoutParams = view.layoutParams
        when (layoutParams) {
            is StaggeredGridLayoutManager.LayoutParams -> {
                // Full-span items keep the zero insets left by super.
                if (layoutParams.isFullSpan) return
                val spanIndex = layoutParams.spanIndex
                val column = spanIndex % spanCount
                // With 3 columns and a unit of 10, columns 0, 1 and 2 get left/right insets of
                // 30/10, 20/20 and 10/30, so each cell's insets sum to (spanCount + 1) units. Top
                // and bottom are never set.
                outRect.left = (spanCount - column) * columnSpacing
                outRect.right = (column + 1) * columnSpacing
            }

            is GridLayoutManager.LayoutParams -> {
                val spanIndex = layoutParams.spanIndex
                val spanSize = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup?.getSpanSize(position)
                // Only single-span cells are offset; spanSize is null when the layout manager is
                // not a GridLayoutManager, so those cells keep zero insets.
                if (spanSize == 1) {
                    val column = spanIndex % spanCount
                    outRect.left = (spanCount - column) * columnSpacing
                    outRect.right = (column + 1) * columnSpacing
                }
            }

        }

    }
}
