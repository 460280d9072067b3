/*
 * Binds one album card in a RecyclerView grid and reacts to taps on it. A card tap either opens a
 * detail route or loads the album's items page by page through the fragment's view model. The
 * first page opens a bottom sheet with a load-more grid, and later pages are appended to that
 * sheet's adapter. The like button asks the view model for a follow toggle, and the follow
 * observer then flips the stored item and redraws its row. currentData, clickPosition and page are
 * shared between the click handlers and the observers, so a request must be recorded on them
 * before it is sent.
 */
package com.brimetor.art.uc.myart.item

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.syrovio.basemodule.ui.recyclerview.CustomHeightGridLayoutManager
import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import com.syrovio.basemodule.utils.setPriceText
import com.syrovio.commonmodule.router.navigation.Navigation
import com.syrovio.commonmodule.ui.dialog.showBindingDialog
import com.brimetor.art.ioc.plugin.IMContactPlugin
import art.i8.wanka.R
import com.brimetor.art.uc.databinding.DialogItemMyArtItemBinding
import com.brimetor.art.uc.databinding.FragItemMyArtContentBinding
import com.brimetor.art.uc.myart.MyArtContentFragment
import com.brimetor.art.uc.myart.data.MyArtData
import com.brimetor.art.uc.myart.data.MyArtDataTotal
import adapter.BindingViewHolder
import adapter.setAdapterAnimatorEnabled
import app.main.account.user.session.UserSession
import app.agreement.ImageUrlConfig as UrlUtils
import app.dialog.callback.ViewBindingCallback
import app.event.EventMessage
import app.flutter.FlutterRouter
import app.image.ImageLoader
import app.plugin.PluginLoader
import app.statusbar.dpToPx
import app.statusbar.getContextColor
import app.statusbar.getScreenHeight
import app.statusbar.getScreenWidth
import app.statusbar.hasValue
import app.statusbar.setGradientBackground
import app.statusbar.setRippleBackground
import app.statusbar.setSize
import app.statusbar.setSizeRatio
import app.storage2.RequestParams
import app.ui.adapter.LoadMoreAdapter
import app.ui.decoration.ItemTypeChecker
import app.ui.decoration.SpacingItemDecoration
import ui.setDebouncedClickListener
import app.ui.support.ToastUtils
import app.util2.LogTool
import org.greenrobot.eventbus.EventBus

/**
 * One delegate instance serves every card, so the fields below hold the state of the most recent
 * tap, not of a particular row.
 */
class MyArtContentListItem : DefaultViewBindingItemDelegate<MyArtData, FragItemMyArtContentBinding>(FragItemMyArtContentBinding::inflate) {

    /**
     * The item last tapped. Both observers read it when their responses arrive.
     */
    private var currentData: MyArtData? = null
    /**
     * Adapter position of the last tapped row, or -1 before any tap.
     */
    private var clickPosition = -1

    //卡片宽度
    private val cardWidth = getScreenWidth() * 0.44f

    /**
     * Page number for the sheet's list. It is reset to 1 on each card tap, raised by load-more and
     * lowered again when a later page fails.
     */
    private var page = 1
    private val pageSize = 20

    /**
     * Set in getCurrentFragment. While it is null, requests, progress calls and observers are
     * skipped.
     */
    private var contentFragment: MyArtContentFragment? = null
    /**
     * Created anew each time a sheet opens, so later pages go to the newest sheet.
     */
    private var dialogAdapter: LoadMoreAdapter? = null

    //封装list 写入父级的页面数据
    private fun fillListWithParent(data: MyArtDataTotal?): ArrayList<Any?> = (data?.list?.let { list ->
        ArrayList<Any?>(list.map { child ->
            currentData?.let { parent ->
                child.localPageType = parent.localPageType
                // Each child copies the tapped parent's page type, user id and total, so that
                // sheet rows can be bound like parent cards. A null total or list gives an empty
                // list, and with no currentData the children are left unchanged.
                child.currentPageUserId = parent.currentPageUserId
                child.localTotalNum = parent.totalNum
            }
            child
        })
    } ?: arrayListOf())

    //设置请求参数
    private fun requestList(data: MyArtData?) {
        // The params hold the album's owner id, page type, album id, the current page and a fixed
        // page size of 20. The response comes back through dialogGoodsData, not through a return
        // value.
        val map = RequestParams.createParams(false)
        map["uid"] = data?.currentPageUserId
        map["type"] = data?.localPageType
        map["albumId"] = data?.albumId
        map["page"] = page
        map["pageSize"] = pageSize
        contentFragment?.viewModel?.requestDialogGoodsListData(map)
    }

    //更新点赞图标状态 1为关注，显示点击图标
    fun updateLikeIcon(imageView: ImageView, integer: Int?) {
        // Only the value 1 shows the "on" icon. Null and every other value show "off".
        if (integer != null) {
            if (integer == 1) {
                imageView.setImageResource(R.drawable.like_on)
            } else {
                imageView.setImageResource(R.drawable.like_off)
            }
        } else {
            imageView.setImageResource(R.drawable.like_off)
        }
    }

    //加群
    fun joinGroup(context: Context, groupId: String) {
        // Asks the IM plugin to join the group, sending a fixed request message with it.
        val imPlugin = PluginLoader.get(IMContactPlugin::class.java)
        imPlugin.joinGroup(
            context, groupId,
            "我持有该藏品，申请加入专属群聊"
        )
    }

    //显示底部弹框
    private fun showBtmDialog(
        context: Context, data: MyArtData?, subList: List<Any?>, hasNext: Boolean
    ) {
        // The sheet has rounded top corners of 15dp. It shows the album cover, name and total, and
        // the grid of the first page.
        showBindingDialog(context, DialogItemMyArtItemBinding::inflate,
            object : ViewBindingCallback<DialogItemMyArtItemBinding> {
                override fun onDialogViewBinding(binding: DialogItemMyArtItemBinding, dialog: Dialog) {

                    binding.headerLayout.setGradientBackground(
                        startColor = context.getContextColor(R.color.dialog_background),
                        topLeftRadius = 15.dpToPx().toFloat(),
                        topRightRadius = 15.dpToPx().toFloat()
                    )
                    //设置封面图
                    ImageLoader.loadImage(
                        binding.iconImage,
                        UrlUtils.fullUrl(data?.thumbPic),
                        10.dpToPx()
                    )
                    binding.titleText.text = data?.albumName
                    binding.footerText.text =
                        context.getString(R.string.dialog_total, data?.totalNum?.toString())

                    //事件
                    binding.dialogItemClose.setRippleBackground()
                    binding.dialogItemClose.setDebouncedClickListener {
                        dialog.dismiss()
                    }
                    //加群
                    data?.isImGroup?.let {
                        // A null isImGroup leaves the button's visibility as it was in the layout.
                        binding.joinGroupBtn.visibility = if (it) View.VISIBLE else View.GONE
                    }
                    binding.joinGroupBtn.setDebouncedClickListener {
                        data?.imGroupId?.let { joinGroup(context, it) }
                    }
                    //设置列表数据
                    dialogAdapter = LoadMoreAdapter()
                    // Sheet rows are bound by MyArtContentListDialogItem, which gets the dialog.
                    dialogAdapter?.register(
                        MyArtData::class.java, MyArtContentListDialogItem(dialog)
                    )

                    // A refresh keeps the current page, while a load-more moves to the next one.
                    // Both paths go through requestList, so their results arrive in the same
                    // observer.
                    dialogAdapter?.setLoadMoreListener { isRefresh ->
                        if (!isRefresh) {
                            page++
                        }
                        requestList(data)
                    }

                    val spanCount = 3
                    val layoutManager = CustomHeightGridLayoutManager(context, spanCount).apply {
                        // The grid's height is capped at three fifths of the screen. For example,
                        // a 2400px screen gives at most 1440px.
                        setMaxHeight((getScreenHeight() * 3f / 5).toInt())
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                // Items that ItemTypeChecker marks as special take a full row of 3
                                // spans. All other items take one span.
                                return if (ItemTypeChecker.isSpecialItem(dialogAdapter!!, position)) spanCount else 1
                            }
                        }
                    }
                    binding.listView.addItemDecoration(
                        SpacingItemDecoration(
                            spacing = 15.dpToPx(),
                            spanCount = spanCount
                        )
                    )
                    binding.listView.layoutManager = layoutManager
                    binding.listView.adapter = dialogAdapter
                    // This is only reached while page is 1, so the list is always set fresh here.
                    dialogAdapter?.setData(subList, page == 1, hasNext)
                }
            },
            isBottom = true
        )
    }


    /**
     * Registers the two LiveData observers with the host fragment as the lifecycle owner.
     * Responses are only delivered while that fragment is active.
     */
    override fun getCurrentFragment(
        fragment: Fragment, holder: BindingViewHolder<FragItemMyArtContentBinding, MyArtData>, item: MyArtData
    ) {
        super.getCurrentFragment(fragment, holder, item)
        // A host of any other fragment type leaves contentFragment null, and no observer is
        // registered.
        contentFragment = fragment as? MyArtContentFragment

        val context = holder.binding.root.context

        contentFragment?.let { f ->
            f.viewModel?.dialogGoodsData?.observe(f, LiveDataTotalObserver(success = { data ->
                val subList = fillListWithParent(data)
                contentFragment?.hideProgressDialog()
                if (page == 1) {
                    // Page 1 means a new card tap, so a new sheet is shown with the tapped card's
                    // data. A hashNext of 1 enables load-more, and any other value or null
                    // disables it.
                    showBtmDialog(context, currentData, subList, data?.hashNext == 1)
                } else {
                    // Later pages are appended to the open sheet's adapter. If a page fails, the
                    // error handler steps page back by one and resets the loading state, so a
                    // retry asks for the same page. A failed first page only shows a toast.
                    dialogAdapter?.setData(subList, false, data?.hashNext == 1)
                }
            }, error = { contentFragment?.hideProgressDialog();if (page != 1) { page--; dialogAdapter?.resetLoading() };ToastUtils.showShort(it?.message) }))
        }
        // On success, the follow flag of the tapped item is flipped locally (0 becomes 1, anything
        // else becomes 0). The row at clickPosition is replaced and redrawn, a toast chosen by the
        // new flag is shown, and an EventBus message is posted.
        contentFragment?.let { f ->
            f.viewModel?.albumFocusData?.observe(f, LiveDataFollowObserver(success = {
                currentData?.isFocus = if (currentData?.isFocus == 0) 1 else 0
                val loadMoreAdapter = adapter as? LoadMoreAdapter
                loadMoreAdapter.setAdapterAnimatorEnabled()
                loadMoreAdapter?.let { a ->
                    val cuData = currentData
                    // The row is only replaced when a tap has been recorded, the adapter has
                    // items, a current item exists and the slot still holds a MyArtData.
                    if (clickPosition != -1 && a.itemCount != 0 && cuData.hasValue() && a.items[clickPosition] is MyArtData) {
                        val list = a.items.toMutableList()
                        list[clickPosition] = cuData!!
                        // A new list is assigned rather than the old one being edited, and then
                        // just that one row is notified.
                        a.items = list
                        a.notifyItemChanged(clickPosition)
                    }
                }
                val isFocus = currentData?.isFocus == 0
                ToastUtils.showShort(
                    if (isFocus) "取消关注成功"
                    else "关注成功"
                )
                EventBus.getDefault().post(EventMessage<Any>(10001036))
            }, error = {
                if (it?.code != 127) {
                    // Errors with code 127 show no toast. All other errors show the server
                    // message.
                    ToastUtils.showShort(it?.message)
                }
            }))
        }
    }

    /**
     * The card is 0.44 of the screen width. For example, a 1080px screen gives cards 475.2px wide.
     * The cover is sized square to that width.
     */
    override fun onCreateViewHolder(
        binding: FragItemMyArtContentBinding, holder: BindingViewHolder<FragItemMyArtContentBinding, MyArtData>, context: Context
    ) {
        //设置卡片宽度
        binding.root.setSize(cardWidth)
        binding.repeatButton.setSizeRatio(cardWidth, 1f)
        binding.moreButton.setSizeRatio(cardWidth, 1.6986301f)
        // The item and position are recorded first, so the observers can find them when the
        // response arrives.
        binding.artContentCl.setDebouncedClickListener {
            currentData = holder.item
            clickPosition = holder.bindingAdapterPosition
            val type = holder.item?.localPageType
            val gType = holder.item?.gType

            // Page type 2 always opens a Flutter detail page and never the sheet. A gType of 1
            // picks one route, and any other value picks the other.
            if (type == 2) {
                if (gType == 1) {
                    FlutterRouter.getInstance()
                        .openPelnoVelDetail(context, holder.item?.albumId?.toString(), holder.item?.gId)
                } else {
                    FlutterRouter.getInstance().openSecondMarketAlbumDetail(
                        context, holder.item?.albumId?.toString(), holder.item?.gId
                    )
                }
                return@setDebouncedClickListener
            }
            val userIdHash = UserSession.getInstance().getUserIdHash()
            val hasValue = userIdHash.hasValue()
            // The card counts as the user's own only when a user id hash exists and it equals the
            // card's page user id.
            val isMe = hasValue && userIdHash == holder.item?.currentPageUserId
            //非自己/非主理人藏品页面
            if (!isMe && holder.item?.albumType == 1) {
                // Albums of type 1 on another user's page open the album route, with market_type
                // "1", instead of the sheet.
                Navigation.navigate(
                    context, "/module_app/fragment/DiffAlbumFragment", params = mutableMapOf<String, Any>().apply {
                        set("aid", "${holder.item?.albumId}")
                        set("market_type", "1")
                    })
                return@setDebouncedClickListener
            }

            contentFragment?.showProgress()
            // Resetting to page 1 makes the observer open a new sheet instead of appending.
            page = 1
            requestList(holder.item)
        }
        //关注收藏
        binding.artContentLike.setDebouncedClickListener {
            currentData = holder.item
            clickPosition = holder.bindingAdapterPosition
            // The value sent asks for the opposite of the current follow state: 0 sends 1, and
            // anything else, including null, sends 0.
            contentFragment?.viewModel?.requestAlbumFocus(
                mapOf(
                    "albumId" to "${holder.item?.albumId}", "isFocus" to if (holder.item?.isFocus == 0) 1 else 0
                )
            )
        }
    }

    /**
     * Every view is given an explicit visibility or content on each bind. Rows are recycled, so a
     * value left unset would show the previous item's state.
     */
    override fun onBindView(binding: FragItemMyArtContentBinding, item: MyArtData, position: Int, context: Context) {

        ImageLoader.loadImage(binding.repeatButton, UrlUtils.fullUrl(item.thumbPic), 10.dpToPx())
        //专辑名
        binding.durationText.text = item.albumName

        //头像
        if (item.authorName.hasValue()) {
            binding.nextButton.visibility = View.VISIBLE
            //name
            binding.titleText.visibility = View.VISIBLE

            val name = StringBuilder(item.authorName!!)
            var displayText = name.toString()
            // Names longer than five characters are cut. For example, a 7-character name shows its
            // first 5 characters followed by "...", while a 5-character name is shown whole.
            if (name.length > 5) {
                displayText = name.substring(0, 5) + "..."
            }
            binding.titleText.setText(displayText)

            ImageLoader.loadImageWithOptions(binding.nextButton,
                buildUrl = UrlUtils.fullUrl(item.authorHeadImage),
                circle = true
            )
        } else {
            binding.nextButton.visibility = View.INVISIBLE
            binding.titleText.visibility = View.INVISIBLE
        }

        // 藏品总数
        if (item.totalNum.hasValue() && item.totalNum!! > 0) {
            binding.lyricsText.visibility = View.VISIBLE
            // The total comes first, followed by comma-joined on-sale, locking and synthesizing
            // counts, each only when it is above 0. For example, total 3, on sale 1, locking 0 and
            // synthesizing 2 gives three parts.
            val countText = StringBuilder()
            val hasTotal = context.getString(R.string.total_count2, item.totalNum)
            countText.append(hasTotal)
            // 在售
            if (item.onSaleNum.hasValue() && item.onSaleNum!! > 0) {
                countText.append(
                    "," + context.getString(
                        R.string.on_sale_count, item.onSaleNum
                    )
                )
            }
            // 锁定
            if (item.lockingNum.hasValue() && item.lockingNum!! > 0) {
                countText.append(
                    "," + context.getString(
                        R.string.locking_count, item.lockingNum
                    )
                )
            }
            // 合成中
            if (item.synthesizingNum.hasValue() && item.synthesizingNum!! > 0) {
                countText.append(
                    "," + context.getString(
                        R.string.synthesizing_count, item.synthesizingNum
                    )
                )
            }
            binding.lyricsText.text = countText.toString()
        } else {
            binding.lyricsText.visibility = View.INVISIBLE
        }
        // The play button shows for page type 1 or gType 1, and is hidden otherwise.
        if (item.localPageType == 1) {
            binding.playButton.visibility = View.VISIBLE
        } else if (item.gType == 1) {
            binding.playButton.visibility = View.VISIBLE
        } else {
            binding.playButton.visibility = View.GONE
        }

        val userIdHash = UserSession.getInstance().getUserIdHash()
        val hasValue = userIdHash.hasValue()
        val isMe = hasValue && userIdHash == item.currentPageUserId

        // In page type 0, the user's own page shows the like button, while other users' pages show
        // shuffleButton instead. The gNum and price views are hidden in types 0 and 1.
        if (item.localPageType == 0) {
            if (isMe) {
                binding.artContentLike.visibility = View.VISIBLE
                binding.shuffleButton.visibility = View.GONE
            } else {
                binding.artContentLike.visibility = View.GONE
                binding.shuffleButton.visibility = View.VISIBLE
            }
            binding.elapsedText.visibility = View.GONE
            binding.artistText.visibility = View.GONE

            updateLikeIcon(binding.artContentLike, item.isFocus)
        }
        else if (item.localPageType == 1) {
            binding.shuffleButton.visibility = View.VISIBLE
            binding.artContentLike.visibility = View.GONE
            binding.elapsedText.visibility = View.GONE
            binding.artistText.visibility = View.GONE
        }
        else {
            // The gNum and price views are hidden first, and each is shown again only when its
            // value is present.
            binding.shuffleButton.visibility = View.GONE
            binding.artContentLike.visibility = View.GONE
            binding.elapsedText.visibility = View.GONE
            binding.artistText.visibility = View.GONE
            if (item.gNum.hasValue()) {
                binding.elapsedText.visibility = View.VISIBLE
                binding.elapsedText.text = context.getString(R.string.g_num, item.gNum)
            }
            //定价
            if (item.priceCny.hasValue()) {
                binding.artistText.visibility = View.VISIBLE
                binding.artistText.setPriceText(
                    context.getString(R.string.price, item.priceCny)
                )
            }
        }
        //稀有度标识
        when (item.rarity) {
            "0" -> {
                binding.coverImage.visibility = View.VISIBLE
                binding.coverImage.setBackgroundResource(R.drawable.rarity_0)
            }

            "1" -> {
                binding.coverImage.visibility = View.VISIBLE
                binding.coverImage.setBackgroundResource(R.drawable.rarity_1)
            }

            "2" -> {
                binding.coverImage.visibility = View.VISIBLE
                binding.coverImage.setBackgroundResource(R.drawable.rarity_2)
            }

            "3" -> {
                binding.coverImage.visibility = View.VISIBLE
                binding.coverImage.setBackgroundResource(R.drawable.rarity_3)
            }

            "4" -> {
                binding.coverImage.visibility = View.VISIBLE
                binding.coverImage.setBackgroundResource(R.drawable.rarity_4)
            }

            else -> {
                // The background is cleared so that a recycled row keeps no earlier rarity badge.
                // Only the values "0" to "4" show one.
                binding.coverImage.visibility = View.GONE
                binding.coverImage.setBackgroundResource(0)
            }
        }

        //可合成状态
        LogTool.log("##### 我的藏品 synthesis： " + item.synthesis)

        // Only a synthesis value of 1 shows the badge. Null and every other value hide it.
        if (item.synthesis != 1) {
            binding.albumTitleText.visibility = View.GONE
        } else {
            binding.albumTitleText.text = "可合成"
            binding.albumTitleText.visibility = View.VISIBLE
            binding.albumTitleText.setBackgroundResource(R.drawable.synthesis_bg)

            // The width follows the text length: more than 2 characters gives 52dp, otherwise
            // 47dp. The text set above has 3 characters, so the 52dp branch is taken.
            val w = if (binding.albumTitleText.text.length > 2) {
                52.dpToPx()
            } else {
                47.dpToPx()
            }
            binding.albumTitleText.setSize(w.toFloat())

        }
    }


}
