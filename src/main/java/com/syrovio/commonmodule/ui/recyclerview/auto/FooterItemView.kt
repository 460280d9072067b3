/*
 * Binds the footer row of a load-more list. A hint shows as text in place of the progress spinner.
 * The item can override the background colour, top-left radius, text colour and text size, and
 * each falls back to a theme colour or a fixed default. Tapping the footer can ask the owning
 * LoadMoreAdapter to start loading.
 */
package com.syrovio.commonmodule.ui.recyclerview.auto

import android.content.Context
import android.util.TypedValue
import android.view.View
import adapter.BindingViewHolder
import app.main.ThemeColors
import app.statusbar.getContextColor
import app.statusbar.hasValue
import app.statusbar.setGradientBackground
import app.ui.adapter.FooterItem
import app.ui.adapter.LoadMoreAdapter
import ui.setDebouncedClickListener
import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import app.databinding.ProgressBinding as ItemMultiTypeFooterBinding

class FooterItemView : DefaultViewBindingItemDelegate<FooterItem, ItemMultiTypeFooterBinding>(
    ItemMultiTypeFooterBinding::inflate
) {

    override fun onBindView(
        binding: ItemMultiTypeFooterBinding,
        item: FooterItem,
        position: Int,
        context: Context
    ) {
        // After binding, exactly one of the text and the spinner is visible, so a footer without a
        // hint shows progress.
        if (hasValue(item.hint)) {
            binding.messageText.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            binding.messageText.text = item.hint
        } else {
            binding.progressBar.visibility = View.VISIBLE
            binding.messageText.visibility = View.GONE
        }
        // Without overrides, the footer gets the theme background, a square top-left corner
        // (radius 0f), the theme text colour and 12 dp text.
        val bgColor = if (hasValue(item.bgColor)) item.bgColor!! else context.getContextColor(ThemeColors.footerBackground)
        binding.root.setGradientBackground(
            backgroundColor = bgColor,
            leftTopRadius = if (hasValue(item.bgRadius)) item.bgRadius!! else 0f
        )
        binding.messageText.setTextColor(
            if (hasValue(item.hintTextColor)) item.hintTextColor!! else context.getContextColor(ThemeColors.footerText)
        )
        binding.messageText.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            if (hasValue(item.hintTextSize)) item.hintTextSize!! else 12f
        )
    }

    override fun onViewBound(
        binding: ItemMultiTypeFooterBinding,
        holder: BindingViewHolder<ItemMultiTypeFooterBinding, FooterItem>,
        context: Context
    ) {
        // The item is read from the holder at click time, so a tap acts on the item bound at that
        // moment. Nothing happens unless itemClickEnable passes hasValue and the adapter is a
        // LoadMoreAdapter.
        binding.root.setDebouncedClickListener {
            if (hasValue(holder.item?.itemClickEnable)) {
                (adapter as? LoadMoreAdapter)?.startLoading()
            }
        }
    }

}
