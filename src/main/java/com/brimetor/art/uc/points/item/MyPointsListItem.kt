/*
 * Binds one entry of a points history list to its row layout and turns a tap on the row into
 * navigation to the related order. onBindView fills every field of the row each time it is shown,
 * so each branch sets both the shown and the hidden state. onCreateViewHolder attaches the click
 * listener once per holder and reads the holder's current item on each tap, so the listener
 * follows whichever item the reused holder last received.
 */
package com.brimetor.art.uc.points.item

import android.content.Context
import android.os.Bundle
import android.view.View
import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import com.syrovio.basemodule.utils.setDateText
import art.i8.wanka.R
import com.brimetor.art.uc.databinding.FragMyPointsListItemBinding
import com.brimetor.art.uc.points.data.MyPointsListDetailData
import adapter.BindingViewHolder
import app.statusbar.dpToPx
import app.statusbar.getContextColor
import app.statusbar.hasValue
import app.statusbar.setMargins
import ui.setDebouncedClickListener
import lib.core.base.util.route.Router

class MyPointsListItem :
    DefaultViewBindingItemDelegate<MyPointsListDetailData, FragMyPointsListItemBinding>(FragMyPointsListItemBinding::inflate) {


    override fun onBindView(
        binding: FragMyPointsListItemBinding,
        item: MyPointsListDetailData,
        position: Int,
        context: Context
    ) {

        binding.actionText.text = item.businessDesc

        if (item.createTime.hasValue()){
            binding.subtitleText.visibility=View.VISIBLE
            // The !! relies on hasValue() having already ruled out a null createTime.
            binding.subtitleText.setDateText(item.createTime!!)
        }else{
            binding.subtitleText.visibility=View.GONE
        }

        // operateType "0" wraps point in the consume string and "1" in the obtain string; any
        // other value shows point unchanged.
        binding.titleText.text=when(item.operateType){
            "0"->context.getString(R.string.consume,item.point)
            "1"->context.getString(R.string.obtain,item.point)
            else->item.point
        }

        // Only "0" gets the consume color; "1" and every other type share the obtain color, unlike
        // the title text above, which has three cases.
        if (item.operateType=="0"){
            binding.titleText.setTextColor(context.getContextColor(R.color.consumeColor))
        }else{
            binding.titleText.setTextColor(context.getContextColor(R.color.obtainColor))
        }

        // With an order the icon is shown and the title's end margin drops to 7dp to make room for
        // it; without one it is 15dp.
        if (item.orderId.hasValue()){
            binding.icon.visibility=View.VISIBLE
            binding.titleText.setMargins(marginEnd = 7.dpToPx(),marginBottom = 2.dpToPx())
        }else{
            binding.icon.visibility=View.GONE
            binding.titleText.setMargins(marginEnd = 15.dpToPx(),marginBottom = 2.dpToPx())
        }


    }

    override fun onCreateViewHolder(
        binding: FragMyPointsListItemBinding,
        holder: BindingViewHolder<FragMyPointsListItemBinding, MyPointsListDetailData>,
        context: Context
    ) {
        binding.root.setDebouncedClickListener {
            // Uses holder.item at tap time rather than a captured item, so taps on rows without an
            // order do nothing.
            if (holder.item?.orderId.hasValue()){

                val bundle = Bundle()
                bundle.putString("orderId", holder.item?.orderId)
                bundle.putBoolean("isRefreshMineInfo", false)
                Router.navigate(context,"/module_product/activity/artOrderDetailActivity",bundle)
            }
        }
    }

}
