/*
 * Shows one album from a brand's list as a card, with an image, album name, price and author.
 * onBindView fills in each item's content. onViewBound sets the card's size, backgrounds and click
 * handling. The click handler reads the holder's current item when tapped, so it follows whatever
 * item the holder is showing at that time. It then routes to one of three detail screens by goods
 * type and album type.
 */
package com.brimetor.art.product.brand.item

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import com.syrovio.basemodule.utils.setPriceText
import com.syrovio.commonmodule.router.navigation.Navigation
import art.i8.wanka.R
import com.brimetor.art.product.brand.data.BrandListContentData
import com.brimetor.art.product.databinding.FragItemBrandContentBinding
import com.brimetor.art.product.enums.GoodsTypeEnum
import app.flutter.FlutterRouter
import app.agreement.fullUrl
import app.image.ImageLoader
import ui.setDebouncedClickListener
import adapter.BindingViewHolder
import app.statusbar.dpToPx
import app.statusbar.getContextColor
import app.statusbar.getScreenWidth
import app.statusbar.setGradientBackground
import app.statusbar.setSize
import app.statusbar.setSizeRatio

class BrandListItem() : DefaultViewBindingItemDelegate<BrandListContentData, FragItemBrandContentBinding>(
    inflater = {inflater, viewGroup, attRoot -> FragItemBrandContentBinding.inflate(inflater, viewGroup, attRoot)}
) {

    // Computed once when the delegate is created, at 44% of screen width; a 1080px screen gives
    // 475.2px, shared by the card and its image.
    private val cardWidth = getScreenWidth() * 0.44F

    override fun onBindView(
        binding: FragItemBrandContentBinding,
        item: BrandListContentData,
        adapterPosition: Int,
        context: Context
    ) {
        ImageLoader.loadImageWithOptions(
            view = binding.leftIcon,
            src = fullUrl(item.thumbPic),
            radius = 10.dpToPx(),
            error = R.drawable.placeholder
        )
        binding.actionText.text = item.albumName
        // The price is put into the priceFormat string resource first, and setPriceText then
        // places that text into the subtitle view.
        setPriceText(binding.subtitleText, context.getString(R.string.priceFormat, item.price))
        binding.titleText.text = item.authorName
    }

    override fun onViewBound(
        binding: FragItemBrandContentBinding,
        holder: BindingViewHolder<FragItemBrandContentBinding, BrandListContentData>, context: Context
    ) {
        binding.root.setSize(width = cardWidth)
        // Ratio 1 makes the image square, so on that 1080px screen it is 475.2px by 475.2px.
        binding.leftIcon.setSizeRatio(widthPx = cardWidth, ratio = 1F)
        binding.brandItemContentCl.setGradientBackground(
            solidColor = context.getContextColor(R.color.cardBackground),
            cornerRadius = 18.dpToPx()
        )
        // Only the bottom corners are rounded
        binding.divider.setGradientBackground(
            solidColor = context.getContextColor(R.color.itemBackground),
            bottomRightRadius = 12.dpToPx(),
            bottomLeftRadius = 12.dpToPx()
        )
        binding.brandItemContentCl.setDebouncedClickListener {
            // A null item or null albumId becomes an empty string, and the empty check below then
            // ignores the click.
            val albumId = holder.item?.albumId?.toString().orEmpty()
            if (TextUtils.isEmpty(albumId)) return@setDebouncedClickListener
            val marketType = holder.item?.albumType
            // The blind-box check runs before albumType, so blind-box goods always open
            // openPelnoVelDetail whatever their albumType is.
            val isPelnoVel = holder.item?.gType == GoodsTypeEnum.BLIND_BOX.type
            if (isPelnoVel) {
                FlutterRouter.getInstance().openPelnoVelDetail(context, albumId, "")
            } else {
               // With albumType 1, it navigates to DiffAlbumFragment with the id under "aid" and
               // market_type "1". Any other value, null included, opens the Flutter album detail.
               if (marketType == 1){
                    val bundle = Bundle()
                    bundle.putString("aid", albumId)
                    bundle.putString("market_type", "1")
                    Navigation.navigateUrlWithBundle(context, "/module_app/fragment/DiffAlbumFragment", bundle)
                } else FlutterRouter.getInstance()
                    .openAlbumDetail(context, albumId, "")
            }
        }
    }
}
