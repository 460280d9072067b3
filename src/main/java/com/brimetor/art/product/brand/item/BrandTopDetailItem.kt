/*
 * Shows a brand's header item with a circular icon, the brand name and its introduction.
 * onBindView fills these in from each BrandData. onViewBound gives the detail layout a
 * top-to-bottom gradient from the theme's start and end colors, with rounded top corners.
 */
package com.brimetor.art.product.brand.item

import android.content.Context
import android.graphics.drawable.GradientDrawable
import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import com.brimetor.art.product.brand.data.BrandData
import com.brimetor.art.product.databinding.FragBrandTopItemBinding
import app.agreement.fullUrl
import app.main.ThemeColors
import app.image.ImageLoader
import adapter.BindingViewHolder
import app.statusbar.dpToPx
import app.statusbar.getContextColor
import app.statusbar.setGradientBackground

class BrandTopDetailItem : DefaultViewBindingItemDelegate<BrandData, FragBrandTopItemBinding>(
    inflater = FragBrandTopItemBinding::inflate
) {

    override fun onBindView(
        binding: FragBrandTopItemBinding,
        item: BrandData,
        adapterPosition: Int,
        context: Context
    ) {
        // The icon is cropped to a circle, and no error drawable is passed here, unlike the list
        // card.
        ImageLoader.loadImageWithOptions(
            view = binding.iconImage,
            src = fullUrl(item.icon),
            circle = true
        )
        binding.valueText.text = item.name
        binding.labelText.text = item.introduction
    }

    /**
     * The gradient uses only theme colors and no item data, so it is set here rather than in
     * onBindView.
     */
    override fun onViewBound(
        binding: FragBrandTopItemBinding,
        holder: BindingViewHolder<FragBrandTopItemBinding, BrandData>, context: Context
    ) {
        // Only the top corners are rounded
        binding.detailLayout.setGradientBackground(
            gradientColors = intArrayOf(
                context.getContextColor(ThemeColors.gradientStart),
                context.getContextColor(ThemeColors.gradientEnd)
            ),
            topLeftRadius = 10.dpToPx(),
            topRightRadius = 10.dpToPx(),
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        )
    }
}
