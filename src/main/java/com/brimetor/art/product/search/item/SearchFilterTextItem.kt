/*
 * Renders a single-choice list of filter text options and keeps one of them marked as selected.
 * Binding colors the selected entry and adds a mark drawable to it, and records its adapter
 * position in selectedPosition, one field shared by every row this delegate binds. A click marks
 * the tapped entry, clears the previous entry through updateData, moves selectedPosition and then
 * reports the item and its position to itemClick.
 */
package com.brimetor.art.product.search.item

import android.content.Context
import adapter.BaseListAdapter
import adapter.BindingViewHolder
import app.product.Colors
import app.product.ResDrawable
import app.statusbar.dpToPx
import app.statusbar.getContextColor
import app.statusbar.hasValue
import ui.ValueCallback2
import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import com.syrovio.basemodule.utils.setCompoundDrawables
import com.brimetor.art.product.databinding.FragSearchFilterItemTextBinding
import com.brimetor.art.product.search.data.SearchFilterItemData

class SearchFilterTextItem(private val itemClick: ValueCallback2<SearchFilterItemData>) :
    DefaultViewBindingItemDelegate<SearchFilterItemData, FragSearchFilterItemTextBinding>(FragSearchFilterItemTextBinding::inflate) {

    /**
     * Starts at 0, so until a selected row has been bound, a click on another row treats row 0 as
     * the previous selection.
     */
    private var selectedPosition: Int = 0

    override fun onBindView(
        binding: FragSearchFilterItemTextBinding,
        item: SearchFilterItemData,
        position: Int,
        context: Context
    ) {
        binding.messageText.text = item.content
        if (item.selected) {
            // Rows are bound as they scroll in, so this holds the position of the most recently
            // bound selected row.
            selectedPosition = position
            binding.messageText.setTextColor(context.getContextColor(Colors.filterTextSelected))
            setCompoundDrawables(binding.messageText, ResDrawable.filterSelectedMark, 3, 5.dpToPx())
        } else {
            // Both branches set the drawable and the color because a recycled view still shows the
            // previous row's look.
            setCompoundDrawables(binding.messageText)
            binding.messageText.setTextColor(context.getContextColor(Colors.filterTextNormal))
        }
    }

    override fun onViewBound(
        binding: FragSearchFilterItemTextBinding,
        holder: BindingViewHolder<FragSearchFilterItemTextBinding, SearchFilterItemData>,
        context: Context
    ) {
        binding.root.setOnClickListener {
            // The flag is set on the data object before notifyItemChanged, so the rebind that
            // follows takes the selected branch.
            holder.item?.selected = true
            (adapter as? BaseListAdapter)?.notifyItemChanged(holder.bindingAdapterPosition)

            // Put an unselected entry back at the previously selected position
            if (selectedPosition != holder.bindingAdapterPosition) {
                (adapter as? BaseListAdapter)?.let {
                    (it.items.getOrNull(selectedPosition) as? SearchFilterItemData)?.let { old ->
                        old.selected = false
                        updateData(it, selectedPosition, old)
                    }
                }
            }

            // Moved only after the old row is cleared, because the clearing step reads the
            // previous position.
            selectedPosition = holder.bindingAdapterPosition
            holder.item?.let { item -> itemClick.onValue(item, holder.bindingAdapterPosition) }
        }
    }

    companion object {
        /**
         * Puts value at position in a copied list, assigns the copy back and refreshes that row.
         * It returns without change for position -1, an empty adapter, a value failing hasValue(),
         * or an element at position that is not a T, which the reified type lets it check at
         * runtime.
         */
        private inline fun <reified T : Any> updateData(adapter: BaseListAdapter, position: Int, value: T) {
            if (position == -1 || adapter.itemCount == 0 || !value.hasValue()) {
                return
            }
            val dataCopy = adapter.items.toMutableList()
            if (dataCopy[position] !is T) return
            dataCopy[position] = value
            adapter.items = dataCopy
            adapter.notifyItemChanged(position)
        }
    }
}
