/*
 * Binds one collection entry in a dialog list and handles its click. onBindView builds the price
 * line, which may carry a diamond icon for points payment, and an optional sell-limit line. It
 * then picks a status badge label and background from the onSale code, and localPageType 1 narrows
 * the badge to a smaller set. onViewBound adds a rounded ripple background and a click listener
 * that reads holder.item when tapped. The listener routes to one of two Flutter detail pages or a
 * native page, then dismisses the dialog passed to the secondary constructor, if any.
 */
package com.brimetor.art.uc.myart.item

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import adapter.BindingViewHolder
import app.main.account.user.session.UserSession
import app.flutter.FlutterRouter
import app.statusbar.dpToPx
import app.statusbar.getContextColor
import app.statusbar.getScreenWidth
import app.statusbar.hasValue
import app.statusbar.setMargins
import app.statusbar.setRippleBackground
import app.statusbar.setSize
import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import com.syrovio.basemodule.utils.setCompoundDrawables
import com.syrovio.basemodule.utils.setPriceText
import art.i8.wanka.R
import com.brimetor.art.uc.databinding.FragItemMyArtDialogItemBinding
import com.brimetor.art.uc.myart.data.MyArtData
import com.libs.platform.sdk.pay.OrderPayTypeEnum
import common.ext.text.isNullString
import lib.core.base.util.route.Router
import ui.setDebouncedClickListener

class MyArtContentListDialogItem() : DefaultViewBindingItemDelegate<MyArtData, FragItemMyArtDialogItemBinding>(FragItemMyArtDialogItemBinding::inflate) {

    /**
     * Only the secondary constructor sets this; with the no-argument constructor it stays null and
     * the click handler skips dismissing.
     */
    var dialog: Dialog? = null
        private set

    val itemWidth = getScreenWidth() * 0.28f
    val aspectRatio = 21f / 16f

    constructor(dialog: Dialog) : this() {
        this.dialog = dialog
    }

    /**
     * 获取钻类型icon
     */
    fun getDiamondTypeRes(diamondType: Int?): Int {
        // Maps diamond types 1 to 3 to their drawables and anything else to 0, which onBindView
        // treats as no icon; the caller passes diamondType ?: 0, so null also yields 0.
        var resId: Int
        when (diamondType) {
            1 -> {
                resId = R.drawable.ic_diamond_type_1
            }
            2 -> {
                resId = R.drawable.ic_diamond_type_2
            }
            3 -> {
                resId = R.drawable.ic_diamond_type_3
            }
            else -> {
                resId = 0
            }
        }
        return resId
    }

    @SuppressLint("SetTextI18n")
    override fun onBindView(
        binding: FragItemMyArtDialogItemBinding,
        item: MyArtData,
        position: Int,
        context: Context
    ) {
        val burn = item.isBurn
        val gType = item.gType
        val synthesis = item.synthesis

        var statusText = ""
        var statusResId = 0

        var priceText = ""

        //人民币的价格
        val priceCny = item.priceCny
        // A literal "0" counts as no CNY price, e.g. "12.5" becomes "¥12.5" while "0" leaves
        // priceText empty.
        if (priceCny.hasValue() && priceCny != "0") {
            //该藏品为人民币付款展示商品价格及符号
            priceText = "¥$priceCny"
        }

        val onSale = item.onSale

        //如果价格标签已经隐藏，则将其他标签向上移动
        if (!priceText.hasValue() && !item.pointPrice.hasValue()) {
            binding.priceText.visibility = View.GONE
            binding.sellLimitText.setMargins(marginTop = 35.dpToPx())
        } else {
            binding.priceText.visibility = View.VISIBLE
            binding.priceText.setMargins(marginTop = 25.dpToPx())
            binding.sellLimitText.setMargins(marginTop = 0.dpToPx())
        }

        //支付方式为积分，判断为钻
        val payChannel = item.payChannel
        // A null payChannel is passed as 0 before the points-payment check.
        val isPointsPay = OrderPayTypeEnum.isPointsPay(payChannel ?: 0)
        if (isPointsPay) {
            // Under points payment, onSale 6 shows the CNY text with the no-argument drawable call
            // instead of the point price and diamond icon.
            if (onSale == 6) {
                binding.priceText.setCompoundDrawables()
                binding.priceText.setPriceText(priceText)
            } else {
                val diamondType = item.diamondType
                val diamondTypeResId = getDiamondTypeRes(diamondType ?: 0)
                // The diamond icon is only set for types 1 to 3, at 20dp square with direction 3.
                if (diamondTypeResId != 0) {
                    binding.priceText.setCompoundDrawables(
                        leftRes = diamondTypeResId,
                        newDirection = 3,
                        width = 20.dpToPx(),
                        height = 20.dpToPx()
                    )
                }
                binding.priceText.setPriceText(item.pointPrice)
            }

        } else {
            binding.priceText.setCompoundDrawables()
            //非钻模式显示默认符号
            binding.priceText.setPriceText(priceText)
        }

        //判断限购
        if (item.sellLimit.hasValue() && item.sellLimit!! > 0) {
            binding.sellLimitText.visibility = View.VISIBLE
            binding.sellLimitText.text = context.getString(R.string.my_art_goods_num, item.gNum) +
                    context.getString(R.string.my_art_sell_limit, item.sellLimit.toString())
        } else {
            binding.sellLimitText.visibility = View.GONE
        }
        // onSale codes not listed here, e.g. 3 or 5, leave statusText empty and statusResId 0
        // unless pageType 1 changes them below.
        when (onSale) {
            1 -> {
                if (synthesis == 1) {
                    statusResId = R.drawable.bg_my_art_status_synthesis
                    statusText = "可合成"
                } else {
                    // With synthesis not 1, gType 0 and burn 2 give "合成", burn 3 gives "空投", and
                    // other cases give "持有", all on the hold background.
                    if (gType == 0 && burn == 2) {
                        statusResId = R.drawable.bg_my_art_status_hold
                        statusText = "合成"
                    } else {
                        statusText = if(burn == 3) "空投" else "持有"
                        statusResId = R.drawable.bg_my_art_status_hold
                    }
                }
            }

            2 -> {
                statusResId = R.drawable.bg_my_art_status_sale
                statusText = "在售"
            }

            4 -> {
                statusResId = R.drawable.bg_my_art_status_locked
                statusText = "未挂售"
            }

            6 -> {
                statusResId = R.drawable.bg_my_art_status_sale
                statusText = "寄售"
            }

            13, 16, 20 -> {
                statusResId = R.drawable.bg_my_art_status_locked
                statusText = "锁定中"
            }

            21 -> {
                statusResId = R.drawable.bg_my_art_status_synthesis
                statusText = "合成中"
            }

            23 -> {
                statusResId = R.drawable.bg_my_art_status_synthesis
                statusText = "待合成"
            }

            // Code 25 follows code 1 except that it has no burn 3 "空投" case.
            25 -> {
                if (synthesis == 1) {
                    statusResId = R.drawable.bg_my_art_status_synthesis
                    statusText = "可合成"
                } else { if (gType == 0 && burn == 2) {
                    statusResId = R.drawable.bg_my_art_status_hold
                    statusText = "合成"
                } else {
                    statusResId = R.drawable.bg_my_art_status_hold
                    statusText = "持有"
                }}
            }

            28 -> {
                statusResId = R.drawable.bg_my_art_status_frozen
                statusText = "已冻结"
            }

            else -> {}
        }

        // For pageType 1 this replaces the badge chosen above: only onSale 1, 2 and 6 keep a
        // label, and every other code ends with an empty label and resource 0.
        val pageType = item.localPageType
        if (pageType == 1) {
            statusResId = when (onSale) {
                1 -> {
                    statusText = "持有"
                    R.drawable.bg_my_art_status_hold
                }

                2 -> {
                    statusText = "在售"
                    R.drawable.bg_my_art_status_sale
                }

                6 -> {
                    statusText = "寄售"
                    R.drawable.bg_my_art_status_sale
                }

                else -> {
                    statusText = ""
                    0
                }
            }
        }



        binding.statusText.text = statusText
        // A resource id of 0 makes setBackgroundResource remove the background, so unlabelled
        // entries show no badge shape.
        binding.statusText.setBackgroundResource(statusResId)

        // 更新宽度
        val width = if (binding.statusText.text.length > 2) 52 else 47
        binding.statusText.setSize(
            width = width.dpToPx().toFloat()
        )
    }


    override fun onViewBound(
        binding: FragItemMyArtDialogItemBinding,
        holder: BindingViewHolder<FragItemMyArtDialogItemBinding, MyArtData>,
        context: Context
    ) {
        val cl = binding.dialogItemCl
        // 设置圆角、涟漪效果和描边
        cl.setRippleBackground(
            rippleColor = getContextColor(context, R.color.my_art_dialog_item_ripple),
            radius = 10.dpToPx(),
            borderWidth = 1,
            borderColor = getContextColor(context, R.color.my_art_dialog_item_border)
        )
        // The item is read from holder.item when the tap happens, so the route follows whichever
        // entry the holder shows at that moment.
        cl.setDebouncedClickListener {
            val userIdHash = UserSession.getInstance().getUserIdHash()
            // The user counts as the viewer only when the session hash is non-empty and equals the
            // entry's currentPageUserId.
            val isSelf = !userIdHash.isNullOrEmpty() && userIdHash == holder.item?.currentPageUserId
            val pageType = holder.item?.localPageType
            val onSale = holder.item?.onSale
            val gType = holder.item?.gType
            // 当前页是自己并且是寄售且是组合时,跳组合详情
            if((pageType != null && pageType == 1) || (gType != null && gType == 1)) {
                if(onSale != null && onSale == 6) {
                    FlutterRouter.getInstance().openPelnoVelDetail(
                        context,
                        holder.item?.albumId?.toString(),
                        holder.item?.gId,
                    )
                } else {
                    if(isSelf) {
                        openPelnoVelPage(context, holder.item!!)
                    } else {
                        FlutterRouter.getInstance().openPelnoVelDetail(
                            context,
                            holder.item?.albumId?.toString(),
                            holder.item?.gId,
                        )
                    }
                }
            } else {
                FlutterRouter.getInstance().openSecondMarketAlbumDetail(
                    context,
                    holder.item?.albumId?.toString(),
                    holder.item?.gId,
                )
            }
            // The dialog is dismissed after navigation starts, and only if it is still showing.
            val dialog = this@MyArtContentListDialogItem.dialog
            if (dialog != null) {
                if (dialog.isShowing) {
                    this@MyArtContentListDialogItem.dialog?.dismiss()
                }
            }
        }
    }

    private fun openPelnoVelPage(
        context: Context,
        data: MyArtData
    ) {
        // When name is a null string, albumName is used as the display name.
        val pelnoVelName =
            if (data.name.isNullString()) data.albumName else data.name
        val pelnoVelRarity = data.rarity
        // localTotalNum falls back to 0, and albumId is passed through toString.
        val bundle = Bundle().apply {
            putString("albumId", data.albumId.toString())
            putString("goodsId", data.gId)
            putString("pelnoVelName", pelnoVelName)
            putInt("pelnoVelNum", data.localTotalNum ?: 0)
            putString("pelnoVelRarity", pelnoVelRarity)
            putString("pelnoVelPic", data.thumbPic)
        }
        Router.navigate(context, "/module_product/activity/openPelnoVelPageActivity", bundle)
    }
}
