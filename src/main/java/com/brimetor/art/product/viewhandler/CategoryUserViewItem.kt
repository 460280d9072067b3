/*
 * Shows the user's own categories as a three-column grid whose cells can be reordered by dragging.
 * The delegate is both the cells' drag callback and the listener given to an
 * ItemTouchHelperCallback. A cell's long press or slow move calls onItemSwiped, which starts a
 * drag on the ItemTouchHelper, and onItemMoved passes each reported move to moveItem. moveItem
 * reorders the same list object the row was bound with, so the bound data keeps the new order.
 */
package com.brimetor.art.product.viewhandler

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import adapter.BindingViewHolder
import adapter.SimpleListAdapter
import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import com.brimetor.art.product.beans.ClassifyInfoBean
import com.brimetor.art.product.beans.ClassifyUserListData
import com.brimetor.art.product.databinding.ViewCategoryUserListBinding
import app.ui.swipe.ItemTouchHelperCallback

/**
 * 用户自定义分类
 */
class CategoryUserViewItem(
    private var listener: CategoryCellViewItem.OnItemActionListener?
) : DefaultViewBindingItemDelegate<ClassifyUserListData, ViewCategoryUserListBinding>(ViewCategoryUserListBinding::inflate),
    ItemTouchHelperCallback.ItemSwipeListener {
    
    /**
     * The bound list itself, kept so that moves can reorder it in place; it stays null until the
     * first bind.
     */
    private var items: MutableList<ClassifyInfoBean>? = null

    private val innerAdapter = SimpleListAdapter()

    /**
     * Read again from the listener on every move; cells before this index never move.
     */
    private var startPosition = 0
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun onBindView(
        binding: ViewCategoryUserListBinding,
        item: ClassifyUserListData,
        position: Int,
        context: Context
    ) {
        items = item.list
        innerAdapter.replaceData(item.list)
    }

    override fun onViewBound(
        binding: ViewCategoryUserListBinding,
        holder: BindingViewHolder<ViewCategoryUserListBinding, ClassifyUserListData>,
        context: Context
    ) {
        innerAdapter.apply {
            register(ClassifyInfoBean::class.java, CategoryCellViewItem(listener = listener, dragCallback = this@CategoryUserViewItem),
            )
        }

        binding.recyclerView.apply {
            adapter = this@CategoryUserViewItem.innerAdapter
            layoutManager = GridLayoutManager(context, 3)
        }

        // Created in onViewBound, so onItemSwiped does nothing until a view has been bound.
        itemTouchHelper = ItemTouchHelper(ItemTouchHelperCallback(this@CategoryUserViewItem))
        itemTouchHelper?.attachToRecyclerView(binding.recyclerView)
    }

    /**
     * 移动数据源位置
     * @param originalPosition 原始位置
     * @param targetPosition 目标位置
     */
    private fun moveItem(originalPosition: Int, targetPosition: Int) {
        items?.let {
            if (it.isEmpty()) return
            
            startPosition = listener?.getStartPosition() ?: 0
            // Example: with startPosition 2, a move from 3 to 1 is refused because the target lies
            // before 2.
            if (originalPosition < startPosition || targetPosition < startPosition) {
                return // 起始位置之前的分类不能移动
            }
            
            // Position 0 never moves, and the source must be an index inside the list. Example:
            // moving 1 to 3 in [A, B, C, D] removes B to give [A, C, D], then inserts it at 3 to
            // give [A, C, D, B].
            if (it.size > originalPosition && originalPosition > 0 && targetPosition > 0) {
                val item = it[originalPosition]
                it.removeAt(originalPosition)
                it.add(targetPosition, item)
                // 使用notifyItemMoved实现平滑移动
                innerAdapter.notifyItemMoved(originalPosition, targetPosition)
            }
        }
    }

    override fun onItemSwiped(baseViewHolder: RecyclerView.ViewHolder) {
        // Starts a drag rather than a swipe, because cells call this to begin reordering.
        itemTouchHelper?.startDrag(baseViewHolder)
    }

    override fun onItemMoved(originalPosition: Int, targetPosition: Int) {
        moveItem(originalPosition, targetPosition)
    }
 

}
