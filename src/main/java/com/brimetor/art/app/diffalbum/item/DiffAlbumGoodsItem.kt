/*
 * Binds one goods cell of a three-column album grid. onCreateViewHolder sizes the picture, styles
 * the card and attaches one click listener per holder. bindItem fills the picture, number title,
 * name, status badge and price for each bound item. The listener reads holder.item when the click
 * happens, so it acts on whatever item was last bound to that holder. marketTypeLocal chooses both
 * the price styling and the detail page opened on click.
 */
package com.brimetor.art.app.diffalbum.item

import android.content.Context
import android.view.View
import art.i8.wanka.R
import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import com.syrovio.basemodule.utils.highlightKeywords
import com.syrovio.basemodule.utils.setCompoundDrawables
import com.syrovio.basemodule.utils.setPriceText
import app.ui.binding.DiffAlbumGoodsItemBinding as FragDiffAlbumItemGoodsBinding
import com.brimetor.art.app.diffalbum.data.DiffAlbumGoodsData
import app.flutter.FlutterRouter
import app.agreement.ImageUrlConfig as UrlUtils
import app.util3.StringUtils
import app.image.ImageLoader
import ui.setDebouncedClickListener
import adapter.BindingViewHolder
import app.statusbar.dpToPx
import app.statusbar.getContextColor
import app.statusbar.getScreenWidth
import app.statusbar.setGradientBackgroundWithDefaults
import app.statusbar.setSizeRatio

class DiffAlbumGoodsItem : DefaultViewBindingItemDelegate<DiffAlbumGoodsData, FragDiffAlbumItemGoodsBinding>(FragDiffAlbumItemGoodsBinding::inflate) {
    // Three columns with four 12dp gaps
    private val itemWidth = (getScreenWidth() - 4f * dpToPx(12)) /3
    private val imageRatio: Float = 0.7638889f
    override fun bindItem(
        binding: FragDiffAlbumItemGoodsBinding,
        item: DiffAlbumGoodsData,
        position: Int,
        context: Context
    ) {
        ImageLoader.loadImageWithDefaults(binding.diffAlbumGoodsPic, UrlUtils.fullUrl(item.thumbPic), radius = dpToPx(5))
        // nameStr is the leading part of title, so highlightKeywords colours exactly that prefix
        // white and leaves the issue-number suffix in its default colour.
        val nameStr = context.getString(R.string.compound_num_title2,item.gIdentifier.toString())
         val title = nameStr + context.getString(R.string.compound_num_title_total,item.gIssueNum.toString())
        binding.diffAlbumNumTitle.highlightKeywords(title, nameStr, getContextColor(context,R.color.white))
        binding.diffAlbumGoodsTitle.setText(item.gName)
        // Each branch sets visibility explicitly because a recycled view keeps the badge state
        // from its previous item. Any onSale value other than 1, 29 or 16 hides the badge.
        when(item.onSale){
            1 -> {
                binding.diffAlbumGoodsStatus.visibility = View.VISIBLE
                binding.diffAlbumGoodsStatus.setText("已售出")
            }

            29 -> {
                binding.diffAlbumGoodsStatus.visibility = View.VISIBLE
                binding.diffAlbumGoodsStatus.setText("待兑换")
            }

            16 -> {
                binding.diffAlbumGoodsStatus.visibility = View.VISIBLE
                binding.diffAlbumGoodsStatus.setText("锁定中")
            }
            else -> binding.diffAlbumGoodsStatus.visibility = View.GONE

        }
        // Every branch calls setCompoundDrawables, which clears a diamond icon left by an earlier
        // type "3" item on a recycled view. Types "1" and "2" show a formatted CNY price with
        // trailing zeros trimmed. Type "3" shows the raw priceCny next to an icon. Any other type
        // shows empty text.
        when(item.marketTypeLocal){
            "1","2" -> {
                binding.diffAlbumGoodsPrice.textSize = 16f
                binding.diffAlbumGoodsPrice.setTextColor(getContextColor(context,R.color.white))
                binding.diffAlbumGoodsPrice.setCompoundDrawables()
                binding.diffAlbumGoodsPrice.setPriceText(context.getString(R.string.money_unit_price, StringUtils.trimZeros(item.priceCny)),16,8)
            }
            "3" -> {
                binding.diffAlbumGoodsPrice.textSize = 18f
                binding.diffAlbumGoodsPrice.setTextColor(getContextColor(context,R.color.color_FF4D00))
                val iconRes = when (item.diamondType) {
                    1 -> R.mipmap.ic_diamond_gold_icon_small
                    2 -> R.mipmap.ic_diamond_red_icon_small
                    3 -> R.mipmap.ic_diamond_blue_icon_small
                    else -> -1
                }
                binding.diffAlbumGoodsPrice.setCompoundDrawables(iconRes,3)
                binding.diffAlbumGoodsPrice.setText(item.priceCny)
            }
            else -> {
                binding.diffAlbumGoodsPrice.setCompoundDrawables()
                binding.diffAlbumGoodsPrice.setText("")
            }
        }

    }

    override fun onCreateViewHolder(
        binding: FragDiffAlbumItemGoodsBinding,
        holder: BindingViewHolder<FragDiffAlbumItemGoodsBinding, DiffAlbumGoodsData>,
        context: Context
    ) {
        // Sizing happens once per holder because itemWidth depends only on the screen width, not
        // on the item.
        binding.diffAlbumGoodsPic.setSizeRatio(itemWidth,imageRatio)
        binding.diffAlbumCl.setGradientBackgroundWithDefaults(color = getContextColor(context,R.color.color_26262B), radius = dpToPx(5))
        binding.diffAlbumCl.setDebouncedClickListener {
            // Sold or pending-exchange goods of market type 1 are not clickable
            if(holder.item?.marketTypeLocal == "1"){
                // Only type "1" items are blocked here. Sold type "2" items still fall through and
                // open a detail page.
                if(holder.item?.onSale == 1 || holder.item?.onSale == 29) return@setDebouncedClickListener
            }
            // Type "3" opens the avatar product detail. Every other type, including a null item,
            // opens the second-market album detail. The flag passed there is true only for type
            // "2".
            if(holder.item?.marketTypeLocal == "3"){
                FlutterRouter.getInstance().openAvatarProductDetail(context,holder.item?.albumId,holder.item?.gId)
            }else{
                FlutterRouter.getInstance().openSecondMarketAlbumDetailWithFlag(context,holder.item?.albumId,holder.item?.gId,holder.item?.marketTypeLocal == "2")
            }
        }
    }
}
