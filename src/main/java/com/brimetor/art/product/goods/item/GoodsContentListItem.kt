/*
 * Renders each goods entry as a list row. onBindView fills the row's text and sets its top margin
 * and status tag from the item and its position. onViewBound gives the row its background and a
 * debounced click handler. The click handler reads holder.item when tapped and opens the album
 * detail with that entry's ids.
 */
package com.brimetor.art.product.goods.item

import android.content.Context
import adapter.BindingViewHolder
import app.flutter.FlutterRouter
import app.statusbar.dpToPx
import app.statusbar.getContextColor
import app.statusbar.setGradientBackgroundWithDefaults
import app.statusbar.setMarginsWithDefaults
import com.brimetor.art.product.databinding.FragGoodsContentListItemBinding
import app.util3.StringUtils
import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import com.syrovio.basemodule.utils.setPriceText
import art.i8.wanka.R
import com.brimetor.art.product.goods.data.GoodsListDetailData
import ui.setDebouncedClickListener

class GoodsContentListItem :
    DefaultViewBindingItemDelegate<GoodsListDetailData, FragGoodsContentListItemBinding>(
        FragGoodsContentListItemBinding::inflate
    ) {

    override fun onBindView(
        binding: FragGoodsContentListItemBinding,
        item: GoodsListDetailData,
        position: Int,
        context: Context
    ) {

        // Only the first row gets a 15dp top gap; every other row is set back to 0 explicitly, so
        // a recycled view never keeps the first row's margin.
        if (position == 0) {
            binding.root.setMarginsWithDefaults(topMargin = 15.dpToPx())
        } else {
            binding.root.setMarginsWithDefaults(topMargin = 0.dpToPx())
        }
        // The price goes through trimZeros before it is formatted, and setPriceText receives the
        // formatted string rather than the raw price.
        val priceCny = StringUtils.trimZeros(item.priceCny)
        binding.labelText.text = item.gName
        val codeText = context.getString(R.string.str_drawing_code_detail, priceCny)
        setPriceText(binding.codeText, codeText)
        binding.descriptionText.text = context.getString(R.string.str_number_detail, item.gNum)
        binding.titleText.text = context.getString(R.string.str_issue_detail, item.issueNum)

        // A missing tokenId is shown as "--", while gNum and issueNum are passed to their format
        // strings unchanged.
        binding.subtitleText.text = context.getString(R.string.str_flowing_id_detail, item.tokenId?:"--")
        // Status 16 selects the locked tag style; any other status, including null, falls through
        // to the consignment style.
        if (item.gStatus == 16) {
            binding.footerText.text = "锁定中"
            val textColor = R.color.jsonColorV17
            binding.footerText.setTextColor(context.getContextColor(textColor))
            binding.footerText.setGradientBackgroundWithDefaults(
                color = context.getContextColor(R.color.lockedTagBackground),
                cornerRadius = 4.dpToPx().toFloat(),
                borderWidth = 1,
                borderColor = context.getContextColor(R.color.jsonColor34)
            )
        } else {
            // This branch sets the same text, color and background properties as the locked
            // branch, so a recycled row shows no leftover tag styling.
            binding.footerText.text = "寄售"
            val textColor = R.color.jsonColorV55
            binding.footerText.setTextColor(context.getContextColor(textColor))
            binding.footerText.setGradientBackgroundWithDefaults(
                color = context.getContextColor(R.color.jsonColorE),
                cornerRadius = 4.dpToPx().toFloat(),
                borderWidth = 1,
                borderColor = context.getContextColor(R.color.jsonColor32)
            )
        }
    }

    override fun onViewBound(
        binding: FragGoodsContentListItemBinding,
        holder: BindingViewHolder<FragGoodsContentListItemBinding, GoodsListDetailData>,
        context: Context
    ) {

        // Only the fill color is given here; the other background settings come from the helper's
        // defaults.
        binding.goodsListItemRoot.setGradientBackgroundWithDefaults(color = context.getContextColor(
            R.color.goodsItemBackground))
        binding.goodsListItemRoot.setDebouncedClickListener {
            // The ids are read from holder.item at tap time, and a null item or id becomes the
            // string "null" through toString on a nullable value.
            FlutterRouter.getInstance().openSecondMarketAlbumDetailWithFlag(context,holder.item?.albumId.toString(),holder.item?.gId.toString(),true)
        }
    }
}
