/*
 * Binds an ArtGoodsDetailData into a simpler card that shows only its picture, album name and
 * author name. The card's size and backgrounds are set once per view holder, using the same width
 * and ratio as the blind-art card. No click handling, countdown or status text is attached here.
 */
package com.brimetor.art.app.home.item

import android.content.Context
import art.i8.wanka.R
import adapter.BindingViewHolder
import app.agreement.ImageUrlConfig as UrlUtils
import app.image.ImageLoader
import app.statusbar.dpToPx
import app.statusbar.getContextColor
import app.statusbar.screenWidth
import app.statusbar.setGradientBackground
import app.statusbar.setSize
import app.statusbar.setSizeRatio
import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import app.ui.binding.IssuePlanItemBinding as FragItemIssuePlanBinding
import com.brimetor.art.app.home.data.ArtGoodsDetailData

class HomeIssuePlayListItem : DefaultViewBindingItemDelegate<ArtGoodsDetailData, FragItemIssuePlanBinding>(
    FragItemIssuePlanBinding::inflate
) {

    /**
     * Screen width less a 15dp margin on each side, paired with aspectRatio to size the picture.
     */
    private val itemWidth = screenWidth().toFloat() - dpToPx(15) * 2f
    private val aspectRatio = 1.0454545f

    override fun onBindViewHolder(
        binding: FragItemIssuePlanBinding,
        item: ArtGoodsDetailData,
        position: Int,
        context: Context
    ) {
        // The thumbnail URL is resolved through resolveUrl and drawn with 25dp rounded corners.
        ImageLoader.loadImage(binding.itemPic, UrlUtils.resolveUrl(item.thumbPic), radius = dpToPx(25))
        binding.itemGoodsTitle.text = item.albumName
        // A null authorName leaves the text empty; no length cut is applied here, unlike the
        // blind-art card.
        binding.itemAuthorName.text = item.authorName

    }

    override fun onCreateViewHolder(
        binding: FragItemIssuePlanBinding,
        holder: BindingViewHolder<FragItemIssuePlanBinding, ArtGoodsDetailData>,
        context: Context
    ) {
        binding.itemCl.setGradientBackground(
            color = getContextColor(context, R.color.color_26262B),
            cornerRadiusDp = dpToPx(25)
        )
        binding.itemPic.setSizeRatio(itemWidth, aspectRatio)
        binding.artItemBtmBg.setSize(itemWidth - 2)
        binding.artItemBtmBg.setGradientBackground(
            bottomRightDp = dpToPx(25),
            bottomLeftDp = dpToPx(25),
            strokeWidthDp = 1,
            strokeColor = getContextColor(context, R.color.color_1A000000)
        )
        // goodsStatusHint only gets its background here; this class never sets its content or
        // visibility.
        binding.goodsStatusHint.setGradientBackground(
            color = getContextColor(context, R.color.color_99000000),
            cornerRadiusDp = dpToPx(37)
        )
    }
}
