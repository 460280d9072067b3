/*
 * Renders each AddressItemData row as a text view showing its name, and passes taps on the whole
 * row to the callback given at construction.
 */
package com.brimetor.art.uc.address.item

import android.content.Context
import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import adapter.BindingViewHolder
import ui.ValueCallback2
import ui.setDebouncedClickListener
import com.brimetor.art.uc.address.data.AddressItemData
import com.brimetor.art.uc.databinding.DialogItemMyAddressContentBinding

class MyAddressContentListItem(
    private val itemClick: ValueCallback2<AddressItemData>
) : DefaultViewBindingItemDelegate<AddressItemData, DialogItemMyAddressContentBinding>(
    DialogItemMyAddressContentBinding::inflate,
) {

    override fun onCreateViewHolder(
        binding: DialogItemMyAddressContentBinding,
        viewHolder: BindingViewHolder<DialogItemMyAddressContentBinding, AddressItemData>,
        context: Context
    ) {
        binding.root.setDebouncedClickListener {
            // The listener is attached once per view holder. It reads viewHolder.item and
            // bindingAdapterPosition at click time, so it reports whichever item is bound now. The
            // position is RecyclerView.NO_POSITION (-1) when the holder is no longer bound.
            itemClick.onValue(viewHolder.item, viewHolder.bindingAdapterPosition)
        }
    }

    override fun onBindView(
        binding: DialogItemMyAddressContentBinding,
        item: AddressItemData,
        position: Int,
        context: Context
    ) {
        binding.textView.text = item.name
    }
}
