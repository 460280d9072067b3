/*
 * Renders one activity row in a list from HomeActivitiesData. onBindView fills the item's text and
 * image, hiding the content line when it has no value. onViewBound sizes the picture and bottom
 * strip to a shared width, applies rounded backgrounds, and attaches a debounced click that opens
 * the holder's current jumpUrl.
 */
package com.brimetor.art.app.home.item

import android.content.Context
import android.view.View
import art.i8.wanka.R
import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import com.syrovio.commonmodule.router.navigation.Navigation
import app.ui.binding.ActivitiesItemBinding as FragItemActivitiesBinding
import com.brimetor.art.app.home.data.HomeActivitiesData
import app.agreement.toFullUrl
import adapter.BindingViewHolder
import app.statusbar.dpToPx
import app.statusbar.getContextColor
import app.statusbar.getScreenWidth
import app.statusbar.hasValue
import app.statusbar.setGradientBackground
import app.statusbar.setSize
import app.statusbar.setSizeRatio
import ui.setDebouncedClickListener
import app.image.ImageLoader

class HomeActivitiesListItem : DefaultViewBindingItemDelegate<HomeActivitiesData, FragItemActivitiesBinding>(
    FragItemActivitiesBinding::inflate) {


    /**
     * Computed once per delegate as screen width minus 15dp on each side; if 15dp is 45px on a
     * 1080px screen, this gives 990.
     */
    private val contentWidth = getScreenWidth() - 15.dpToPx() * 2

    /**
     * Width-to-height ratio of 23 to 9, about 2.56, applied to the picture.
     */
    private val aspectRatio = 23f / 9f

    override fun onBindView(
        binding: FragItemActivitiesBinding,
        item: HomeActivitiesData,
        position: Int,
        context: Context,
    ) {
        binding.apply {
            goodsTitle.text = item.title
            // Visibility is set in both branches so a recycled row does not keep the previous
            // item's state.
            if (hasValue(item.content)) {
                goodsContent.visibility = View.VISIBLE
                goodsContent.text = item.content
            } else {
                goodsContent.visibility = View.GONE
            }
            ImageLoader.loadImage(
                view = pic,
                uri = toFullUrl(item.pictureUrl),
                radius = 14.dpToPx(),
                imageId = R.drawable.ic_default_icon,
                centerCrop = true,
            )
        }
    }

    override fun onViewBound(
        binding: FragItemActivitiesBinding,
        holder: BindingViewHolder<FragItemActivitiesBinding, HomeActivitiesData>,
        context: Context
    ) {
        binding.apply {
            //图片高度
            pic.setSizeRatio(contentWidth.toFloat(), aspectRatio)
            btmBg.setSize(contentWidth - 2)
            // Only the bottom corners are rounded, with a stroke width of 1.
            btmBg.setGradientBackground(bottomLeftRadius = 18.dpToPx(), bottomRightRadius = 18.dpToPx(), strokeWidth = 1, strokeColor = getContextColor(context,R.color.color_1A000000))
            activitiesCl.setGradientBackground(color = getContextColor(context,R.color.color_26262B), radius = 14.dpToPx())
            activitiesCl.setDebouncedClickListener {
                // holder.item is read when the click happens, so a rebound row navigates with its
                // current item.
                Navigation.navigate(context, holder.item?.jumpUrl)
            }
        }
    }
}
