/*
 * Binds a plain text title row in the category list by setting the item's CharSequence on a single
 * TextView. It adds no listeners, so onViewBound is left empty.
 */
package com.brimetor.art.product.viewhandler

import android.content.Context
import adapter.BindingViewHolder
import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import com.brimetor.art.product.databinding.ViewCategoryTitleViewItemBinding

class CategoryTitleViewItem: DefaultViewBindingItemDelegate<CharSequence, ViewCategoryTitleViewItemBinding>(
    ViewCategoryTitleViewItemBinding::inflate
) {

    override fun onBindView(
        binding: ViewCategoryTitleViewItemBinding,
        item: CharSequence,
        position: Int,
        context: Context
    ) {
        // The text is replaced on every bind, so recycled title rows never keep an old title.
        binding.textView.text = item
    }

    override fun onViewBound(
        binding: ViewCategoryTitleViewItemBinding,
        holder: BindingViewHolder<ViewCategoryTitleViewItemBinding, CharSequence>,
        context: Context
    ) {

    }

}
