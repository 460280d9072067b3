/*
 * Binds the empty-state placeholder of the list, and its only work is placing the image
 * vertically. pageType 0 gets a fixed 80dp top margin. Other page types get a fraction of the
 * screen height chosen by pageTypeArt. onViewBound does nothing.
 */
package com.brimetor.art.uc.myart.item

import android.content.Context
import adapter.BindingViewHolder
import app.statusbar.dpToPx
import app.statusbar.getScreenHeight
import app.statusbar.setMargins
import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import com.brimetor.art.uc.databinding.FragMyArtContentEmptyBinding
import com.brimetor.art.uc.myart.data.MyArtDataEmpty

class MyArtContentListEmptyItem :
    DefaultViewBindingItemDelegate<MyArtDataEmpty, FragMyArtContentEmptyBinding>(FragMyArtContentEmptyBinding::inflate) {


    override fun onBindView(
        binding: FragMyArtContentEmptyBinding,
        item: MyArtDataEmpty,
        position: Int,
        context: Context
    ) {
        val pageType = item.pageType
        // The fractional margins are truncated by toInt. For example, with a 2000px screen,
        // pageTypeArt 0 gives 318.3 and becomes 318, while any other value gives 371.35 and
        // becomes 371.
        val marginTop = if (pageType == 0) {
            80.dpToPx()
        } else {
            (if (item.pageTypeArt == 0) {
                //距离屏幕高度15.91512%
                getScreenHeight() * 0.1591512f
            } else {
                //距离屏幕高度18.56764%
                getScreenHeight() * 0.1856764f

            }).toInt()
        }
        binding.imageView.setMargins(marginTop = marginTop)
    }

    override fun onViewBound(
        binding: FragMyArtContentEmptyBinding,
        holder: BindingViewHolder<FragMyArtContentEmptyBinding, MyArtDataEmpty>,
        context: Context
    ) {
    }
}
