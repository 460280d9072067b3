/*
 * Renders one category cell and routes its clicks and drag gestures. onBindView reads the numeric
 * id and the listener's operate type, then sets the cell's look and click handlers from them.
 * Cells with a negative id are dimmed and ignore clicks, while the others show an edit icon, a
 * delete icon or none. onViewBound adds long-press and touch handlers that ask the optional
 * dragCallback to start a drag. The touch handlers and lastTouchTime belong to the delegate, so
 * every cell bound through the same delegate instance shares them.
 */
package com.brimetor.art.product.viewhandler

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import adapter.BindingViewHolder
import app.util3.StringUtils
import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import app.product.Colors
import lib.app.product.res.Drawables
import com.brimetor.art.product.beans.ClassifyInfoBean
import com.brimetor.art.product.databinding.ItemCategoryCellBinding
import app.ui.swipe.ItemTouchHelperCallback

/**
 * 1、按回调的分类的编辑和删除
 * 2、按条件进行点击事件回调
 * 3、支持拖拽排序
 */
class CategoryCellViewItem(
    private var listener: OnItemActionListener?,
    private var dragCallback: ItemTouchHelperCallback.ItemSwipeListener?
) : DefaultViewBindingItemDelegate<ClassifyInfoBean, ItemCategoryCellBinding>(
    ItemCategoryCellBinding::inflate
) {

    /**
     * Time of the last ACTION_DOWN in milliseconds, or 0 after UP or CANCEL; all cells of this
     * delegate share this one value.
     */
    private var lastTouchTime: Long = 0
    /**
     * How many milliseconds after ACTION_DOWN a move starts to request a drag.
     */
    private val longPressTimeout = 100L

    override fun onBindView(
        binding: ItemCategoryCellBinding,
        item: ClassifyInfoBean,
        position: Int,
        context: Context
    ) {
        // A null id counts as 0, so the cell is treated as enabled.
        val id = StringUtils.toInt(item.id ?: "0")
        binding.labelText.text = item.classifyName
        // An alpha of 153 out of 255 gives 60% opacity for cells with a negative id.
        binding.labelText.background.alpha = if (id < 0) 153 else 255
        binding.labelText.setTextColor(
            context.resources.getColor(
                if (id < 0) Colors.TEXT_DISABLED else Colors.TEXT_NORMAL
            )
        )

        // 操作类型：1 编辑，2 删除
        val operateType = listener?.getOperateType()
        // The icon depends on both values: id 5 with type 2 shows the delete icon, while id -1
        // hides it whatever the type.
        if (id >= 0 && operateType == 1) {
            binding.iconView.visibility = View.VISIBLE
            binding.iconView.setImageResource(Drawables.EDIT)
        } else if (id >= 0) {
            if (operateType == 2) {
                binding.iconView.visibility = View.VISIBLE
                binding.iconView.setImageResource(Drawables.DELETE)
            } else {
                binding.iconView.visibility = View.GONE
                // Resource 0 clears any image left from an earlier bind of a recycled view.
                binding.iconView.setImageResource(0)
            }
        } else {
            binding.iconView.visibility = View.GONE
            binding.iconView.setImageResource(0)
        }

        // 普通的点击事件
        binding.contentLayout.setOnClickListener {
            // The handlers capture id and operateType at bind time, so a changed operate type only
            // takes effect after the item is bound again.
            if (id < 0) return@setOnClickListener
            listener?.onItemClick(item)
        }

        // 图标的点击事件
        binding.iconView.setOnClickListener {
            if (id < 0) return@setOnClickListener
            // Any other operate type, including null, makes the icon click do nothing.
            when (operateType) {
                1 -> listener?.onEditClick(item)

                2 -> listener?.onDeleteClick(item)
            }
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewBound(
        binding: ItemCategoryCellBinding,
        holder: BindingViewHolder<ItemCategoryCellBinding, ClassifyInfoBean>,
        context: Context
    ) {
        // 长按事件
        binding.contentLayout.setOnLongClickListener {
            holder.layoutPosition
            listener?.getStartPosition()
            // Does nothing when dragCallback is null, as in CategoryAllViewItem.
            dragCallback?.onItemSwiped(holder)
            // Returning true consumes the long click, so the content click listener does not also
            // fire.
            return@setOnLongClickListener true
        }

        //同上
        binding.contentLayout.setOnTouchListener { _, event ->
            holder.layoutPosition
            listener?.getStartPosition()
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchTime = System.currentTimeMillis()
                }

                MotionEvent.ACTION_MOVE -> {
                    // Example: after a down at 1000 ms, a move at 1150 ms is 150 ms later, which
                    // is over 100, so it requests a drag; a move at 1050 ms does not. Every later
                    // move past the timeout requests a drag again.
                    if (System.currentTimeMillis() - lastTouchTime > longPressTimeout) { // 自定义长按时间 longPressTimeout
                        dragCallback?.onItemSwiped(holder)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    lastTouchTime = 0L
                }

                MotionEvent.ACTION_CANCEL -> {
                    lastTouchTime = 0L
                }

                else -> {
                }
            }
            // Returning false leaves the event unconsumed, so the click and long-click listeners
            // still receive it.
            return@setOnTouchListener false
        }

    }

    /**
     * Host callbacks for the cells; getOperateType chooses both the icon and what tapping it does.
     */
    interface OnItemActionListener {
        fun getOperateType(): Int?

        fun getStartPosition(): Int

        fun onItemClick(item: ClassifyInfoBean)

        fun onEditClick(item: ClassifyInfoBean)

        fun onDeleteClick(item: ClassifyInfoBean)
    }

}
