/*
 * Renders one filter-menu row in a recycled list and passes taps on that row to a listener. The
 * listener provides both the click callback and the selected position. A row is highlighted only
 * when that position equals the row's bound position. The indicator icon shows whether the item
 * has child menus.
 */
package com.brimetor.art.product.widgets.menu.viewitem

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import adapter.BindingViewHolder
import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import art.i8.wanka.R
import com.brimetor.art.product.databinding.ItemGoodsFilterMenuDialogBinding
import com.brimetor.art.product.widgets.menu.GoodsFilterMenuTool.MenuListItem

class GoodsFilterMenuViewItem(
    var listener: ItemClickListener? = null
) : DefaultViewBindingItemDelegate<MenuListItem, ItemGoodsFilterMenuDialogBinding>(
    ItemGoodsFilterMenuDialogBinding::inflate
) {

    override fun onBindView(
        binding: ItemGoodsFilterMenuDialogBinding,
        item: MenuListItem,
        position: Int,
        context: Context
    ) {
        val currentPosition = listener?.currentPosition
        // For example, if currentPosition is 2, only row 2 shows a visible cyan indicator and
        // title. Each branch sets all three properties, so a recycled view never keeps another
        // row's highlight.
        if (currentPosition == null || currentPosition != position) {
            binding.ivIndicator.visibility = View.GONE
            binding.ivIndicator.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN)
            binding.tvTitle.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            binding.ivIndicator.visibility = View.VISIBLE
            binding.ivIndicator.setColorFilter(Color.parseColor("#00DFEC"), PorterDuff.Mode.SRC_IN)
            binding.tvTitle.setTextColor(Color.parseColor("#00DFEC"))
        }
        binding.tvTitle.text = item.title


        // A null child list and an empty one both get the no-children icon.
        if (item.childMenuList.isNullOrEmpty()) {
            binding.ivIndicator.setImageResource(R.drawable.icon_no_children)
        } else {
            binding.ivIndicator.setImageResource(R.drawable.icon_has_children)
        }

        // The position is captured at bind time, so the click reports the position the row had
        // when it was last bound.
        binding.layoutItem.setOnClickListener {
            handleClick(position, item, it)
        }
    }

    private fun handleClick(position: Int, item: MenuListItem, view: View) {
        listener?.onItemClick(position, item)
    }

    override fun onViewBound(
        binding: ItemGoodsFilterMenuDialogBinding,
        holder: BindingViewHolder<ItemGoodsFilterMenuDialogBinding, MenuListItem>,
        context: Context
    ) {
    }

    interface ItemClickListener {
        fun onItemClick(position: Int, item: MenuListItem?)

        /**
         * This is read only inside onBindView, so rows change highlight only when they are bound
         * again.
         */
        val currentPosition: Int
    }

}
