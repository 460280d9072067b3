/*
 * Drives RecyclerView drag reordering. getMovementFlags allows dragging in four directions on grid
 * and staggered layouts and only up or down otherwise. onMove reports each step to the listener
 * when both rows share a view type.
 */
package app.ui.swipe

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class ItemTouchHelperCallback(var listener: ItemSwipeListener?) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val layoutManager = recyclerView.layoutManager
        return if (layoutManager is GridLayoutManager || layoutManager is StaggeredGridLayoutManager) {
            // 多行：允许四个方向的拖拽
            makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                0
            )
        } else {
            // 单行：允许上下方向的拖拽
            makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                0
            )
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Moves between different view types are refused; returning false leaves both rows where
        // they are.
        if (viewHolder.itemViewType != target.itemViewType) {
            return false
        }
        // 拖拽移动时通知适配器
        listener?.onItemMoved(viewHolder.adapterPosition, target.adapterPosition)
        // Returning true tells ItemTouchHelper the move happened. The listener must therefore move
        // the item in its data and notify the adapter itself.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    /**
     * With long-press drag off, a drag starts only when code calls ItemTouchHelper.startDrag on a
     * view holder.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return true
    }

    interface ItemSwipeListener : ItemMoveListener {
        fun onItemSwiped(viewHolder: RecyclerView.ViewHolder)
    }

    interface ItemMoveListener {
        fun onItemMoved(fromPosition: Int, toPosition: Int)
    }

}
