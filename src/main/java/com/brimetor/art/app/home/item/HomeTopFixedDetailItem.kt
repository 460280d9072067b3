/*
 * Renders one image tile of the horizontal fixed strip: the picture is sized once when its holder
 * is created, each bind loads the item's picture URL with a 10 dp corner value, and a tap
 * navigates to the URL of the item the holder is bound to at that moment.
 */
package com.brimetor.art.app.home.item

import android.content.Context
import com.syrovio.commonmodule.router.navigation.Navigation
import com.brimetor.art.app.home.data.HomeTopFixedData
import app.agreement.toFullUrl
import app.image.ImageLoader
import app.statusbar.dpToPx
import app.statusbar.getScreenWidth
import app.statusbar.setSizeRatio
import app.ui.binding.TopFixedDetailBinding as FragItemTopFixedDetailBinding
import adapter.BindingViewHolder
import ui.setDebouncedClickListener

class HomeTopFixedDetailItem: com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate<HomeTopFixedData, FragItemTopFixedDetailBinding>(
    FragItemTopFixedDetailBinding::inflate
) {
    /**
     * A 145/375 share of the screen width, computed once per delegate; a 1080 px screen gives
     * 1080*145/375 = 417.6 px.
     */
    private val itemWidth = getScreenWidth() * 145 / 375f
    private val aspectRatio = 1.6111112f

    override fun onBindViewHolder(
        binding: FragItemTopFixedDetailBinding,
        item: HomeTopFixedData,
        i: Int,
        context: Context
    ) {
        ImageLoader.loadImage(binding.homeFixedItemPic, item.pic.toFullUrl(), /*注：注意是dp值*/dpToPx(10))
    }

    override fun onCreateViewHolder(
        binding: FragItemTopFixedDetailBinding,
        holder: BindingViewHolder<FragItemTopFixedDetailBinding, HomeTopFixedData>,
        context: Context
    ) {
        binding.homeFixedItemPic.setSizeRatio(itemWidth, aspectRatio)
        // Reads holder.item at tap time, so a recycled holder follows its latest bind.
        binding.homeFixedItemPic.setDebouncedClickListener {
            //交由APP统一处理跳转逻辑
            Navigation.navigate(context, holder.item?.url)
        }
    }
}
