/*
 * Binds the empty-state row of a multi-type list. The item's type chooses between a plain empty
 * message and a retry message with a retry button. An optional top margin moves the image down. A
 * tap on retry is passed on to the owning EmptyStateAdapter's listener.
 */
package com.syrovio.commonmodule.ui.recyclerview.auto

import android.content.Context
import android.view.View
import adapter.BindingViewHolder
import app.main.ImageResources
import app.main.StringResources
import app.statusbar.hasValue
import app.statusbar.setMargins
import app.ui.adapter.EmptyItem
import app.ui.adapter.EmptyStateAdapter
import ui.setDebouncedClickListener
import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import app.databinding.TextRelativeBinding as ItemMultiTypeEmptyBinding

class EmptyItemView : DefaultViewBindingItemDelegate<EmptyItem, ItemMultiTypeEmptyBinding>(
    ItemMultiTypeEmptyBinding::inflate
) {

    override fun onBindView(
        binding: ItemMultiTypeEmptyBinding,
        item: EmptyItem,
        position: Int,
        context: Context
    ) {
        // Type 0 is the only value that gives the plain empty state; any other value, for example
        // 1 or -1, shows the retry image, the retry text and the button.
        when (item.type) {
            0 -> {
                binding.arrowImage.setImageResource(ImageResources.emptyState)
                binding.valueText.text = context.getString(StringResources.emptyHint)
                binding.btnRetry.visibility = View.GONE
            }
            else -> {
                binding.arrowImage.setImageResource(ImageResources.retryState)
                binding.valueText.text = context.getString(StringResources.retryHint)
                binding.btnRetry.visibility = View.VISIBLE
            }
        }
        // The margin is applied only when it passes hasValue, is non-null and is above zero; a
        // value such as 0 leaves the image's current margins as they are.
        if (hasValue(item.marginTop)) {
            item.marginTop?.let {
                if (it > 0) {
                    binding.arrowImage.setMargins(top = it)
                }
            }
        }
    }

    override fun onViewBound(
        binding: ItemMultiTypeEmptyBinding,
        holder: BindingViewHolder<ItemMultiTypeEmptyBinding, EmptyItem>,
        context: Context
    ) {
        // The listener is set once per view holder and reaches the owning adapter through adapter; the
        // click does nothing unless that adapter is an EmptyStateAdapter with a listener set.
        binding.btnRetry.setDebouncedClickListener {
            ((adapter as? EmptyStateAdapter)?.emptyClickListener)?.invoke()
        }
    }

}
