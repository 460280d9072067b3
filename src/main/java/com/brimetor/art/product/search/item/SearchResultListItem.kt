/*
 * Binds a search result card whose content and tap target depend on pageType. A pageType of 0
 * shows an album with its issue number, sold count, price and extra views, and any other value
 * shows gName with priceCny and hides those views. For each new view, onViewBound sizes the card
 * to a fixed share of the screen width, paints the rounded backgrounds and installs a debounced
 * click handler. At tap time the handler opens an album screen, a goods list or a Flutter detail
 * page, depending on pageType and albumType.
 */
package com.brimetor.art.product.search.item

import android.content.Context
import android.os.Bundle
import androidx.core.view.isVisible
import adapter.BindingViewHolder
import app.agreement.resolveUrl
import app.flutter.FlutterRouter
import app.image.ImageLoader
import app.pelnovel.AppStrings
import app.product.Colors
import app.product.ResDrawable
import app.statusbar.dpToPx
import app.statusbar.getContextColor
import app.statusbar.getScreenWidth
import app.statusbar.setGradientBackground
import app.statusbar.setSize
import app.statusbar.setSizeRatio
import ui.setDebouncedClickListener
import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import com.syrovio.basemodule.utils.setPriceText
import com.syrovio.commonmodule.router.navigation.Navigation
import com.brimetor.art.product.databinding.FragItemSearchResultBinding
import com.brimetor.art.product.search.data.SearchResultListData

class SearchResultListItem : DefaultViewBindingItemDelegate<SearchResultListData, FragItemSearchResultBinding>(FragItemSearchResultBinding::inflate) {

    /**
     * Computed once when the delegate is created. A screen width of 1080 gives 475.2, so two cards
     * together take 88% of the width.
     */
    private val itemWidth = getScreenWidth() * 0.44f

    override fun onBindView(
        binding: FragItemSearchResultBinding,
        item: SearchResultListData,
        position: Int,
        context: Context
    ) {
        // Corners are rounded by 10 dp, and the error drawable is shown when the image fails to
        // load.
        ImageLoader.loadImageWithOptions(
            imageView = binding.avatarImage,
            src = item.thumbPic.resolveUrl(),
            borderRadius = 10.dpToPx(),
            error = ResDrawable.imageErrorPlaceholder
        )

        when (item.pageType) {
            0 -> {
                binding.likesText.text = item.albumName
                // Both branches use the same priceFormat string, but this one is fed price and the
                // other branch is fed priceCny.
                setPriceText(binding.rankText, context.getString(AppStrings.priceFormat, item.price))
                binding.timeText.text = context.getString(AppStrings.searchResultAlbumLabel)

                // nameText carries the issue number, and levelText is shown and hidden together
                // with it in both branches.
                binding.nameText.apply {
                    isVisible = true
                    binding.levelText.isVisible = true
                    text = context.getString(AppStrings.issueNumFormat, item.issueNum)
                }
                binding.frameContainer.isVisible = true
                binding.commentsText.text = context.getString(AppStrings.soldNumFormat, item.soldNum)
                binding.divider.isVisible = true
            }

            else -> {
                binding.likesText.text = item.gName
                setPriceText(binding.rankText, context.getString(AppStrings.priceFormat, item.priceCny))
                // Empty strings and hidden views clear what a recycled album card left behind,
                // since the album branch sets all of them.
                binding.timeText.text = ""

                binding.nameText.isVisible = false
                binding.levelText.isVisible = false
                binding.frameContainer.isVisible = false
                binding.commentsText.text = ""
                binding.divider.isVisible = false
            }
        }
    }

    override fun onViewBound(
        binding: FragItemSearchResultBinding,
        holder: BindingViewHolder<FragItemSearchResultBinding, SearchResultListData>,
        context: Context
    ) {
        // Sizing is done once per view rather than on every bind because it is the same for every
        // row, and ratio 1f makes the image a square of card width.
        binding.root.setSize(width = itemWidth)
        binding.avatarImage.setSizeRatio(widthPx = itemWidth, ratio = 1f)

        // The content panel is rounded by 18 dp on all corners, while the divider rounds only its
        // top corners.
        binding.searchResultContentCl.setGradientBackground(color = context.getContextColor(Colors.searchResultContentBg), radius = 18.dpToPx())
        binding.divider.setGradientBackground(
            color = context.getContextColor(Colors.searchResultDividerBg),
            topLeftRadius = 12.dpToPx(),
            topRightRadius = 12.dpToPx()
        )
        binding.nameText.setGradientBackground(
            color = context.getContextColor(Colors.searchResultIssueBg),
            topLeftRadius = 5.dpToPx(),
            bottomLeftRadius = 3.dpToPx(),
            topRightRadius = 3.dpToPx()
        )

        // holder.item is read when the tap happens, so a recycled holder opens the item it
        // currently shows.
        binding.searchResultContentCl.setDebouncedClickListener {
            // A null item makes this false, and the pageType check below is then false too, so the
            // tap does nothing.
            when (holder.item?.pageType == 0) {
                true -> {
                    when (holder.item?.albumType == 1) {
                        true -> {
                            // albumType 1 passes aid and market_type as string map entries to the
                            // DiffAlbumFragment route, while other album types pass aid in a
                            // Bundle to GoodsListFragment.
                            val map = mutableMapOf<String, String>()
                            map["aid"] = holder.item?.albumId.toString()
                            map["market_type"] = "2"
                            Navigation.navigate(context, "/module_app/fragment/DiffAlbumFragment", map)
                        }

                        false -> {
                            val bundle = Bundle()
                            bundle.putString("aid", holder.item?.albumId?.toString())
                            Navigation.navigate(context, "/module_product/fragment/GoodsListFragment", bundle = bundle)
                        }
                    }
                }

                false -> {
                    // Page types other than 0 and 1 have no click action.
                    if (holder.item?.pageType == 1) {
                        FlutterRouter.getInstance().openPelnoVelDetail(
                            context,
                            holder.item?.albumId?.toString(),
                            holder.item?.gId
                        )
                    }
                }
            }
        }
    }
}
