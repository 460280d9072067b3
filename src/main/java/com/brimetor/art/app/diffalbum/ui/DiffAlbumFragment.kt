/*
 * Shows the detail page for one album of individually numbered goods: a header with cover, counts,
 * price and a buy or exchange button, above a paged three-column grid of goods that can be sorted
 * by price or quantity. Values passed in through arguments and EventBus events start
 * reloadAlbumState, which asks DiffAlbumViewModel for album info plus the first goods page.
 * Answers arrive through three LiveData observers that fill the header, the adapter and the follow
 * icon. Sorting and paging share the page counter and the pair of committed and pending sort
 * states. The buy button routes by market type: "1" goes to order confirmation, "2" opens a
 * Flutter page, and "3" runs a diamond exchange behind a password check.
 */
package com.brimetor.art.app.diffalbum.ui

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import art.i8.wanka.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.syrovio.basemodule.utils.setCompoundDrawables
import com.syrovio.basemodule.utils.setPriceText
import com.syrovio.basemodule.utils.startCountDown
import com.syrovio.commonmodule.router.navigation.Navigation
import com.google.android.material.appbar.AppBarLayout
import com.brimetor.api.product.beans.ArtProductDetailBean
import com.brimetor.art.app.common.diamond.ConfirmPwdManager
import com.brimetor.art.app.common.user.CheckUserInfoManager
import com.brimetor.art.app.common.viewmodel.DiamondInfoViewModel
import app.ui.binding.DiffAlbumBinding as FragDiffAlbumLayoutBinding
import com.brimetor.art.app.diffalbum.data.DiffAlbumData
import com.brimetor.art.app.diffalbum.data.DiffAlbumGoodsData
import com.brimetor.art.app.diffalbum.data.DiffAlbumGoodsListData
import com.brimetor.art.app.diffalbum.data.DiffAlbumPageData
import com.brimetor.art.app.diffalbum.item.DiffAlbumGoodsItem
import com.brimetor.art.app.diffalbum.viewmodel.DiffAlbumViewModel
import com.brimetor.art.product.widgets.product.PointExchangeCountPopWindow
import com.brimetor.art.uc.myart.data.MyArtDataEmpty
import kotlin.math.abs
import lib.core.app.auth.click.bindLoginClick
import app.image.ImageLoader
import app.storage.ParamStorage
import lib.core.base.util.route.Router
import app.ui.style.setEnabledBackground
import app.ui.support.ToastUtils
import app.util3.StringUtils
import app.ui.base.BaseBindingFragment
import app.ui.adapter.LoadMoreAdapter
import app.ui.decoration.ItemTypeChecker
import app.ui.decoration.SpacingItemDecoration
import app.prefs.UserPrefs
import ui.setDebouncedClickListener
import result.BaseResult
import app.statusbar.dpToPx
import app.statusbar.findBaseActivity
import app.statusbar.getContextColor
import app.statusbar.getFragmentColor
import app.statusbar.hasValue
import app.statusbar.logDebug
import app.statusbar.primaryString
import app.statusbar.screenWidth
import app.statusbar.setFragmentDarkFont
import app.statusbar.setFragmentTitleBar
import app.statusbar.setGradientBackground
import app.statusbar.setMargins
import app.statusbar.setSizeRatio
import lib.refresh.widget.header.drag.RefreshDragCallback
import lib.refresh.widget.header.drag.RefreshDragHeader
import app.main.account.user.session.UserSession
import app.event.EventMessage
import app.flutter.FlutterRouter
import app.agreement.fullUrl
import app.ui.popup.QuantityPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 异质化专辑详情
 */
@Route(path = "/module_app/fragment/DiffAlbumFragment")
class DiffAlbumFragment :
    BaseBindingFragment<FragDiffAlbumLayoutBinding>(
        FragDiffAlbumLayoutBinding::inflate,
    ) {

    companion object {
        private const val TAG = "DiffAlbumFragment"
    }

    /**
     * Built lazily, so the grid can read it in its span lookup before any data arrives. The
     * load-more callback reuses the committed sort states rather than the pending ones, so later
     * pages keep the order that the first page was loaded with.
     */
    private val mAdapterDiffAlbum: LoadMoreAdapter by lazy {
        LoadMoreAdapter().apply {
            // A retry reloads the same page number; only a fresh load-more moves to the next page.
            // The shared page field is later read by the observers to decide whether to replace or
            // append.
            setLoadMoreListener { isRetry ->
                if (!isRetry) page++
                loadGoodsPage(priceSortType, numSortType)
            }
            registerItem(DiffAlbumGoodsData::class.java, DiffAlbumGoodsItem())
        }
    }

    /**
     * Follow state as the server reports it, where 0 means not followed. A successful follow
     * request flips it locally instead of reading it back from the server.
     */
    private var focusState = 0
    /**
     * Collapse flag with hysteresis for the app-bar fade. It only flips when alpha crosses 0.8
     * going up or 0.2 going down.
     */
    private var toolbarCollapsed = false
    /**
     * Set by updateBuyStatus and sent as "diamondType" in the exchange request. It stays 0 until a
     * market "3" header has been processed.
     */
    private var diamondType = 0
    /**
     * The pre-sale countdown. It is cancelled before a new one starts and again in onDestroy, so
     * at most one runs for the fragment.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Raised when the certification check reports isAdd, so the page reloads once when the user
     * comes back to it.
     */
    private var needRefresh = false
    /**
     * Decides whether a tap on the buy button proceeds. It is also mirrored onto the button
     * background at the end of fillSuccessData2View.
     */
    private var buyEnabled = false

    // 市场 1、3 下为 true 时强制按数量排序
    private var forceNumSort = false

    // 数量 Tab 是否选中
    private var numTabSelected = false

    // 价格排序状态：0、1 为两种排序，-1 不排序
    private var priceSortType = 0
    /**
     * The price sort the user asked for. It becomes priceSortType only when a first-page goods
     * response succeeds, so a failed request leaves the icons and load-more order unchanged.
     */
    private var pendingPriceSort = 0

    /**
     * Last album info from a successful page load. The buy, batch and cache helpers read it, and
     * it is null until the first success.
     */
    private var albumInfo: DiffAlbumData? = null

    private var albumViewModel: DiffAlbumViewModel? = null
    private var diamondInfoViewModel: DiamondInfoViewModel? = null

    /**
     * Page numbering starts at 1. Every path that restarts the list sets it back to 1, and
     * observers treat page == 1 as replace-and-commit.
     */
    private var page = 1

    // 数量排序状态：0、1 为两种排序，-1 不排序
    private var numSortType = -1
    /**
     * Requested quantity sort, held back the same way as pendingPriceSort.
     */
    private var pendingNumSort = -1

    /**
     * Taken from the "aid" argument. It is empty if the argument is missing and is sent as-is in
     * every request.
     */
    private var albumId: String = ""
    private var marketType: String = "1"


    override fun isEventBusEnabled(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage<Any>?) {
        // Both listed codes trigger a full reload: sort reset, album info and first goods page.
        // Any other code, or a null event, is ignored.
        when (event?.code) {
            10001001, // 登录成功
            10001008, // 寄售成功
            -> {
                logDebug(TAG, "登录成功、寄售成功--刷新异质化头像页面")
                reloadAlbumState()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models must exist before initLiveData subscribes to them, which is why they
        // are created here before the observers are attached.
        albumViewModel = ViewModelProvider(this)[DiffAlbumViewModel::class.java]
        diamondInfoViewModel = ViewModelProvider(this)[DiamondInfoViewModel::class.java]
        initLiveData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 页面销毁时，关闭倒计时
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            needRefresh = false
            reloadAlbumState()
        }
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read here rather than in onCreate. A missing market type falls back to
        // "1", which drives button text, request params and price display below.
        albumId = arguments?.getString("aid") ?: ""
        marketType = arguments?.getString("market_type") ?: "1"
        logDebug(TAG, "市场类型：$marketType")

        initView()
        initGoodsGrid()

        // The dialog is hidden by whichever observer answers first, album page or goods list,
        // success or error.
        showProgressDialog()
        // 同时请求专辑信息和商品列表
        reloadAlbumState()
    }

    // ===== View & 交互 =====
    private fun initView() {

        setFragmentDarkFont(this, false)
        setFragmentTitleBar(this, binding.diffAlbumTopCl)
        setFragmentTitleBar(this, binding.diffAlbumTopToolbar)

        initAppBarListener()
        initHeaderStyle()
        updateFilterIcons()

        // 下拉时根据拖动距离调整顶部栏透明度
        binding.diffAlbumRefreshLayout.let { refreshLayout ->
            val viewTreeObserver: ViewTreeObserver = refreshLayout.viewTreeObserver
            // The refresh header is only reachable after layout, so the drag callback is attached
            // in the first global-layout pass. The listener then removes itself so the callback is
            // not attached again on later passes.
            viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val header = refreshLayout.refreshHeader
                        if (header is RefreshDragHeader) {
                            header.setRefreshDragListener(
                                object : RefreshDragCallback {
                                    override fun onDragChanged(color: Int) {
                                        super.onDragChanged(color)
                                        // Drag values are capped at 255 and then inverted into
                                        // alpha. For example, 51 gives (255 − 51) / 255 = 0.8, and
                                        // 255 or more hides the top bar fully.
                                        val translucentColor = if (color >= 255) 255 else color
                                        if (hasBinding()) {
                                            binding.diffAlbumTopCl.setAlpha((255 - translucentColor) / 255f)
                                        }
                                    }
                                },
                            )
                        }

                        // 取消监听器
                        if (viewTreeObserver.isAlive) {
                            // A ViewTreeObserver can become dead after layout changes, and
                            // removing a listener from a dead one throws. In that case the view's
                            // current observer is used instead.
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                        } else {
                            refreshLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                },
            )
        }

        // 左上角返回
        binding.diffAlbumTopLogoPic.setDebouncedClickListener {
            hostActivity.finish()
        }

        binding.diffAlbumTopLike.bindLoginClick {
            binding.run {
                // Sends the opposite of the current focusState. The local state is only flipped
                // once focusResult reports success.
                albumViewModel?.requestAlbumFocus(
                    mapOf(
                        "albumId" to albumId,
                        "isFocus" to if (focusState == 0) 1 else 0,
                    ),
                )
            }
        }

        // 下拉刷新
        binding.diffAlbumRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh goes through the full reload because finishRefresh is only called by
            // the album-page observer.
            reloadAlbumState()
        }

        // 初始化按钮文案
        when (marketType) {
            "1" -> {
                // These are the initial labels; fillSuccessData2View sets the final text once data
                // arrives. Market "2" alone shows the minimum-price hint.
                binding.randomPriceMinHint.setVisibility(View.GONE)
                binding.diffAlbumRandomBuy.text = getString(R.string.goods_buy_title)
            }

            "2" -> {
                binding.randomPriceMinHint.setVisibility(View.VISIBLE)
                binding.diffAlbumRandomBuy.text = getString(R.string.goods_buy_title)
            }

            "3" -> {
                binding.randomPriceMinHint.setVisibility(View.GONE)
                binding.diffAlbumRandomBuy.text = getString(R.string.goods_change_title)
            }
        }

        // The button starts disabled-looking until the first album response sets buyEnabled.
        binding.diffAlbumRandomBuy.setEnabledBackground(false)
        binding.diffAlbumRandomBuy.setDebouncedClickListener {
            // Logged-out users are sent to login before buyEnabled is checked, so they see the
            // login screen even when buying is disabled.
            if (!UserPrefs.isLoggedIn()) {
                Navigation.navigate(hostContext, "/module_uc/activity/loginActivity")
                return@setDebouncedClickListener
            }
            // The guard is repeated inside the certification callback because that check runs
            // asynchronously and buyEnabled can change meanwhile, for example when a countdown
            // ends or the page reloads.
            if (!buyEnabled) {
                return@setDebouncedClickListener
            }
            CheckUserInfoManager.checkUserCertification(hostContext) { isAdd ->
                if (isAdd) {
                    // A positive isAdd marks the page for a reload in onResume.
                    needRefresh = true
                }
                if (!buyEnabled) {
                    return@checkUserCertification
                }
                CheckUserInfoManager.checkUserPayPwd(hostContext) {
                    // Market "1" buys at list price, "2" hands off to the Flutter second-market
                    // page with album and goods ids, and "3" starts the diamond exchange flow.
                    // Other market values do nothing.
                    when (marketType) {
                        "1" -> buyAlbumGoods()
                        "2" -> {
                            FlutterRouter.instance.openSecondMarketAlbumDetailWithFlag(
                                context,
                                albumInfo?.albumId,
                                albumInfo?.gId,
                                false,
                            )
                        }

                        "3" -> openBatchBuy()
                    }
                }
            }
        }

        // 价格排序Tab：-1→0，0→1，1→0
        binding.diffAlbumTabPriceCl.setDebouncedClickListener {
            binding.tabPrice.setTextColor(getFragmentColor(R.color.white))
            binding.tabNum.setTextColor(getFragmentColor(R.color.color_66FFFFFF))
            // Cycles the price sort from the committed state: −1 or 1 → 0, and 0 → 1. Any other
            // value resets to −1.
            pendingPriceSort = when (priceSortType) {
                1 -> 0
                0 -> 1
                -1 -> 0
                else -> -1
            }
            // Choosing price clears the quantity sort, but forceNumSort goes back to true. In
            // markets "1" and "3", buildGoodsParams then sends numSort 0 in place of the chosen
            // price sort, while market "2" sends priceSort.
            pendingNumSort = -1
            forceNumSort = true  // 市场 1、3 仍强制按数量排序
            numTabSelected = false  // 切换到价格Tab
            showProgressDialog()
            // Restarts at page 1 with the pending values. The goods observer commits them and
            // redraws the sort icons on success.
            resetAndReloadGoods(pendingPriceSort, pendingNumSort)
        }
        // 数量排序Tab：-1→0，0→1，1→0
        binding.diffAlbumTabNumCl.setDebouncedClickListener {
            binding.tabPrice.setTextColor(getFragmentColor(R.color.color_66FFFFFF))
            binding.tabNum.setTextColor(getFragmentColor(R.color.white))
            // Same cycle as the price tab, applied to the committed quantity sort.
            pendingNumSort = when (numSortType) {
                1 -> 0
                0 -> 1
                -1 -> 0
                else -> -1
            }
            pendingPriceSort = -1
            // Clearing forceNumSort lets markets "1" and "3" send the user's own quantity order
            // instead of the forced one.
            forceNumSort = false  // 点击数量时恢复正常排序逻辑
            numTabSelected = true  // 标记数量Tab已选中
            showProgressDialog()
            resetAndReloadGoods(pendingPriceSort, pendingNumSort)
        }
    }

    /**
     * Sends the user to order confirmation with a Bundle of album id, empty goods id and number,
     * plus buyCount. A quantity popup is shown first only when the album allows buying more than
     * one.
     */
    private fun buyAlbumGoods() {
        val parcelable = Bundle()
        parcelable.putString("albumId", albumInfo?.albumId)
        parcelable.putString("goodsId", "")
        parcelable.putString("goodsNum", "")
        val maxBuyCount = albumInfo?.maxBuyCount ?: 0
        if (maxBuyCount > 1) {
            val albumImage = fullUrl(albumInfo?.albumSquarePic)
            val preOrderPrice = getString(R.string.money_unit_price, albumInfo?.priceCny ?: "0")
            // Remaining stock is issued minus sold, and the popup's upper limit is the smaller of
            // that and maxBuyCount. For example, maxBuyCount 5 with 100 issued and 98 sold gives a
            // limit of 2, and 0 or less stops here with a toast.
            val surplus = (albumInfo?.gIssueNum ?: 0) - (albumInfo?.soldNum ?: 0)
            var maxQuantity =
                if (maxBuyCount <= surplus) {
                    maxBuyCount
                } else {
                    surplus
                }
            if (maxQuantity <= 0) {
                ToastUtils.showShort("库存不足!")
                return
            }
            val dialog =
                QuantityPopup(findBaseActivity(hostContext))
            // The chosen count is compared with maxBuyCount. The detail bean is cached before
            // navigating, so it holds the same count that goes into the Bundle.
            dialog.setOnConfirmListener { count ->
                if (count <= maxBuyCount) {
                    cacheProductDetail(count)
                    parcelable.putInt("buyCount", count)
                    Router.navigate(
                        hostContext,
                        "/module_product/activity/productOrderConfirmActivity",
                        parcelable,
                    )
                } else {
                    ToastUtils.showShort("库存不足!")
                }
            }

            dialog.setData(
                maxBuyCount,
                maxQuantity,
                albumImage,
                preOrderPrice,
            )
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            dialog.show()
        } else {
            // At a limit of 0 or 1, a single item is ordered directly without the stock check
            // above.
            cacheProductDetail(1)
            parcelable.putInt("buyCount", 1)
            Router.navigate(hostContext, "/module_product/activity/productOrderConfirmActivity", parcelable)
        }
    }

    /**
     * Builds an ArtProductDetailBean from albumInfo and stores it in ParamStorage under
     * "productDetailInfo". The buy paths call it right before navigating to order confirmation.
     * Missing album type falls back to 1 and missing issue count to 0.
     */
    private fun cacheProductDetail(
        purchaseCount: Int,
        isPoint: Boolean = false,
        price: String? = null,
        gId: String? = null,
        gNum: String? = null
    ) {
        val detail = ArtProductDetailBean().apply {
            this.buyCount = purchaseCount
            this.albumId = this@DiffAlbumFragment.albumInfo?.albumId
            this.albumType = this@DiffAlbumFragment.albumInfo?.albumType ?: 1
            this.albumName = this@DiffAlbumFragment.albumInfo?.albumName
            this.thumbPic = this@DiffAlbumFragment.albumInfo?.albumSquarePic
            this.sellLimit = this@DiffAlbumFragment.albumInfo?.gIssueNum ?: 0
            this.priceCny = this@DiffAlbumFragment.albumInfo?.priceCny
            val f = ArtProductDetailBean.GUrlsDTO().apply {
                this.url = this@DiffAlbumFragment.albumInfo?.albumSquarePic
            }
            gUrls = arrayListOf(f)
            // The point variant marks onSale as 6, blanks the cash price and fills in the given
            // point price, goods id and number.
            if (isPoint) {
                this.onSale = 6
                this.priceCny = ""
                this.price = price
                this.gId = gId
                this.gNum = gNum
            }
        }
        // This overwrites whatever was stored earlier under the same key.
        ParamStorage.getInstance().put("productDetailInfo", detail)
    }

    /**
     * Fills the header and decides button text and buyEnabled. The order of checks is sold out
     * (onSale 1), then pre-sale with time left (onSale 3), then open. Market "3" then rechecks the
     * diamond balance unless a countdown is running. The final line paints the button from the
     * resulting buyEnabled.
     */
    private fun fillSuccessData2View(data: DiffAlbumData?) {
        ImageLoader.instance.loadImage(binding.topContent.coverPic, fullUrl(data?.albumAppPic))
        binding.topTitle.text = data?.albumName

        binding.topContent.issueNum.text =
            this.hostContext.getString(
                R.string.item_pre_sell_limit_num,
                data?.gIssueNum ?: primaryString(),
            )
        binding.topContent.soldNum.text =
            this.hostContext.getString(
                R.string.item_pre_sell_limit_num,
                data?.soldNum ?: primaryString(),
            )

        // 开售时间校验
        val now = System.currentTimeMillis()
        // Milliseconds until sale starts. For example, onSaleTime 60 000 ms ahead gives 60000 and
        // a countdown. A missing onSaleTime gives a negative value, which counts as already on
        // sale.
        val countTime = (data?.onSaleTime ?: 0L) - now
        logDebug(TAG, "即将开售商品-倒计时：$countTime")
        // 判断是否售罄
        val noSellFlag: Boolean = data?.onSale == 1
        // 判断是否即将开售且未到开售时间
        val timeOutFlag: Boolean = data?.onSale == 3 && countTime > 0

        // 重置按钮内边距
        binding.diffAlbumRandomBuy.setPadding(64.dpToPx(), 13.dpToPx(), 64.dpToPx(), 13.dpToPx())
        // Sold out wins over pre-sale, so a sold-out album never starts a countdown.
        if (noSellFlag) {
            buyEnabled = false
            binding.diffAlbumRandomBuy.text = getString(R.string.item_content_sell_out_title)
        } else if (timeOutFlag) {
            buyEnabled = false
            binding.diffAlbumRandomBuy.setPadding(64.dpToPx(), 5.dpToPx(), 64.dpToPx(), 5.dpToPx())
            // 即将开售
            countDownTimer?.cancel()
            // The tick writes the remaining hours, minutes and seconds into the button, with a
            // smaller vertical padding so two lines fit. The finish callback uses the data
            // captured here rather than albumInfo.
            countDownTimer =
                startCountDown(countTime, true, { hour, minute, second ->
                    if (hasBinding()) {
                        binding.diffAlbumRandomBuy.text =
                            getString(
                                R.string.item_pre_sell_time_title,
                                getString(
                                    R.string.item_pre_sell_time2,
                                    hour,
                                    minute,
                                    second,
                                ),
                            )
                    }
                }, {
                    // Without a view there is no button to update.
                    if (!hasBinding()) return@startCountDown
                    // When the countdown ends, the normal padding comes back. Market "3" rechecks
                    // the diamond balance; the other markets simply enable buying. The background
                    // is then updated, because the trailing line of fillSuccessData2View ran long
                    // before.
                    binding.diffAlbumRandomBuy.setPadding(64.dpToPx(), 13.dpToPx(), 64.dpToPx(), 13.dpToPx())
                    // 倒计时结束，重新设置按钮状态
                    if (marketType == "3") {
                        updateBuyStatus(data)
                    } else {
                        binding.diffAlbumRandomBuy.text = getString(R.string.goods_buy_title)
                        buyEnabled = true
                    }
                    binding.diffAlbumRandomBuy.setEnabledBackground(buyEnabled)
                })
        } else {
            // Open for sale: enabled, with a label that depends on the market. Market "3" may
            // still be switched off by updateBuyStatus below.
            buyEnabled = true
            when (marketType) {
                "1" -> {
                    binding.diffAlbumRandomBuy.text = getString(R.string.goods_buy_title)
                }

                "2" -> {
                    binding.diffAlbumRandomBuy.text = getString(R.string.goods_buy_title)
                }

                "3" -> {
                    binding.diffAlbumRandomBuy.text = getString(R.string.goods_change_title)
                }
            }
        }

        // 不同市场文本不同
        binding.randomPriceHint.text =
            if (marketType == "2") {
                // Market "2" shows this item's identifier and total issue count. The other markets
                // show the random-number hint.
                getString(R.string.compound_num_title2, "${data?.gIdentifier}") + getString(R.string.compound_num_title_total, "${data?.gIssueNum}")
            } else {
                getString(R.string.goods_buy_random_num_hint)
            }

        // 不同市场价格展示不同
        when (marketType) {
            "1", "2" -> {
                binding.randomPrice.setCompoundDrawables()
                binding.randomPrice.setPriceText(
                    getString(R.string.money_unit_price, "${data?.priceCny ?: "0"}"),
                    28,
                    10,
                )
            }

            "3" -> {
                // Picks the small diamond icon from diamondType 1, 2 or 3. Any other value passes
                // −1 to setCompoundDrawables.
                val diamondResIdRight: Int =
                    when (data?.diamondType) {
                        1 -> R.mipmap.ic_diamond_gold_icon_small
                        2 -> R.mipmap.ic_diamond_red_icon_small
                        3 -> R.mipmap.ic_diamond_blue_icon_small
                        else -> -1
                    }

                binding.randomPrice.setCompoundDrawables(diamondResIdRight, 3)
                binding.randomPrice.text = data?.pointPrice ?: primaryString()

                // 非即将开售时按钻石余额设置按钮状态
                if (!timeOutFlag) {
                    // Skipped during a countdown so the countdown label is not replaced. The
                    // countdown's finish callback does this check later.
                    updateBuyStatus(data)
                }
            }
        }
        // This runs after every branch above, so the background matches the final buyEnabled,
        // including any change made by updateBuyStatus.
        binding.diffAlbumRandomBuy.setEnabledBackground(buyEnabled)
    }

    /**
     * Market "3" button state from the user's balance of the album's diamond type. It also records
     * that type for the exchange request.
     */
    private fun updateBuyStatus(data: DiffAlbumData?) {
        val diamond = UserSession.instance.getDiamondValue(data?.diamondType ?: 0)
        // Note the different fallbacks: a null type reads balance 0 but stores −1 in the
        // diamondType field.
        diamondType = data?.diamondType ?: -1
        val pointPrice = data?.pointPrice?.toDoubleOrNull() ?: 0.0
        val maxBuyCount = data?.maxBuyCount ?: 0

        val diamondName =
            when (data?.diamondType) {
                1 -> "金钻"
                2 -> "红钻"
                3 -> "蓝钻"
                else -> ""
            }
        // Checked in order: sold out, then balance below price, then maxBuyCount above 0, else
        // disabled with the second hint. For example, price "12.5" with balance 10 disables the
        // button with the balance hint. An unparsable price counts as 0.
        binding.diffAlbumRandomBuy.text =
            when {
                data?.onSale == 1 -> {
                    buyEnabled = false
                    getString(R.string.item_content_sell_out_title)
                }

                diamond < pointPrice -> {
                    buyEnabled = false
                    getString(R.string.goods_buy_diamond_num_hint, diamondName)
                }

                maxBuyCount > 0 -> {
                    buyEnabled = true
                    getString(R.string.goods_change_title)
                }

                else -> {
                    buyEnabled = false
                    getString(R.string.goods_buy_diamond_num_hint2)
                }
            }
    }

    // 第三市场 - 弹窗
    private fun openBatchBuy() {
        // Market "3" exchange. When batch buying is on (pointBatchBuy 1) and more than one item
        // may be taken, a count popup comes first; otherwise exactly one item goes straight to the
        // password step.
        val batchBuy = albumInfo?.pointBatchBuy ?: 0
        val maxBuyCount = albumInfo?.maxBuyCount ?: 0
        val pointPrice = StringUtils.toDouble(albumInfo?.pointPrice)
        // A maxBuyCount of 0 or less is treated as 1, so the single-item path still runs.
        val maxSelectNum = if (maxBuyCount > 1) maxBuyCount else 1
        if (batchBuy == 1 && maxSelectNum > 1) {
            val diamondType = albumInfo?.diamondType ?: 0
            val diamondNum = UserSession.instance.getDiamondValue(diamondType) // 钻石数量
            val captureDialog = PointExchangeCountPopWindow(hostContext)
            captureDialog.showDialog(
                maxSelectNum,
                maxBuyCount,
                pointPrice,
                diamondNum,
                false,
                "",
                diamondType,
                object : PointExchangeCountPopWindow.OnExchangeListener {
                    override fun onConfirm(count: Int) {
                        // The total is pointPrice times count, formatted through StringUtils. For
                        // example, 2.5 × 3 gives "7.5" as input.
                        val priceR = StringUtils.string2EffectiveNumber((pointPrice * count).toString())
                        openDiamondExchangePwdDialog(priceR, count)
                    }

                    override fun requestAddress(callback: PointExchangeCountPopWindow.AddressCallback?) {
                    }
                },
            )
        } else {
            // Single item: the unit price is the total.
            val priceR = StringUtils.string2EffectiveNumber(pointPrice.toString())
            openDiamondExchangePwdDialog(priceR, 1)
        }
    }

    private fun openDiamondExchangePwdDialog(
        priceMoney: String,
        quantity: Int,
    ) {

        // The request uses the fragment's diamondType field set by updateBuyStatus, not the local
        // value read in openBatchBuy.
        val params: MutableMap<String, Any> =
            mutableMapOf(
                "albumId" to this@DiffAlbumFragment.albumId,
                "diamondType" to this@DiffAlbumFragment.diamondType,
                "exchangeNum" to quantity,
                "totalPoints" to priceMoney,
            )
        // Sends the exchange after password confirmation. The callback gets the new order id,
        // opens its detail screen, posts event 10001008 and closes the host activity.
        ConfirmPwdManager.confirmPwd(
            this@DiffAlbumFragment.hostContext,
            2,
            priceMoney, // 金额
            params,
        ) { id ->
            val args =
                Bundle().apply {
                    putInt("targetFrom", 1000)
                    putString("orderId", id)
                    putBoolean("isRefreshMineInfo", true)
                }
            Router.navigate(
                this@DiffAlbumFragment.hostContext,
                "/module_product/activity/artOrderDetailActivity",
                args,
            )

            // Posting this code also reaches onMessageEvent, which reloads this page through the
            // same subscription.
            EventBus
                .getDefault()
                .post(
                    EventMessage<Any>(10001008),
                )
            this@DiffAlbumFragment.hostActivity.finish()
        }
    }

    // 重置页码并重新加载商品
    private fun resetAndReloadGoods(
        priceSort: Int,
        numSort: Int,
    ) {
        // A sort change restarts at page 1, so the goods observer replaces the list and commits
        // the pending sort.
        page = 1
        loadGoodsPage(priceSort, numSort)
    }

    // 重置排序并重新请求专辑信息和商品列表
    private fun reloadAlbumState() {
        // Full reset: tabs are locked until a non-empty goods list arrives, the price tab is
        // highlighted, and the sort returns to price 0 with no quantity sort. Pending and
        // committed values are made equal so a reload never commits a stale tab choice.
        binding.run {
            diffAlbumTabPriceCl.setEnabled(false)
            diffAlbumTabNumCl.setEnabled(false)

            // 重置排序状态
            tabPrice.setTextColor(getFragmentColor(R.color.white))
            tabNum.setTextColor(getFragmentColor(R.color.color_66FFFFFF))
            page = 1
            priceSortType = 0
            pendingPriceSort = 0  // 与priceSortType保持一致
            numSortType = -1
            pendingNumSort = -1
            // Markets "1" and "3" go back to the forced quantity order. Market "2" leaves the flag
            // as it was, but its params ignore it.
            if (marketType == "1" ||
                marketType == "3"
            ) {
                forceNumSort = true
            }
            if (marketType == "3") {
                // The balance is refreshed for market "3". Its result is read through UserSession
                // in updateBuyStatus, not observed here.
                diamondInfoViewModel?.requestMyDiamondData()
            }

            // 刷新排序图标
            updateFilterIcons()

            // This must come after the reset above, because the first-page params are built from
            // the committed sort states just set.
            loadAlbumGoods()
        }
    }

    // 请求专辑信息和商品列表
    private fun loadAlbumGoods() {
        // Album info and the first goods page are requested together. Both come back through
        // albumPageResult.
        val params: MutableMap<String, Any> =
            mutableMapOf(
                "albumId" to albumId,
                "marketType" to marketType,
            )

        albumViewModel?.requestDiffAlbumData(
            params,
            paramsList = buildGoodsParams(priceSortType, numSortType),
            marketType = marketType,
        )
    }

    // 构建商品列表请求参数
    private fun buildGoodsParams(
        priceSort: Int,
        numSort: Int,
    ): MutableMap<String, Any> {
        // Builds the goods query from page, albumId, a fixed pageSize of 100 and the sort keys. A
        // value of −1 leaves that key out. For example, market "2" with price 1 and quantity −1
        // sends priceSort 1 and no numSort.
        val goodParams: MutableMap<String, Any> = mutableMapOf()
        if (marketType == "1" ||
            marketType == "3"
        ) {
            // While forced, markets "1" and "3" send only numSort 0 and ignore both arguments.
            if (forceNumSort) {
                // 市场 1、3：强制按数量排序
                goodParams["numSort"] = 0
            } else {
                // 根据Tab点击状态决定使用哪个排序参数（-1 不排序）
                if (priceSort != -1) {
                    goodParams["priceSort"] = priceSort
                }
                if (numSort != -1) {
                    goodParams["numSort"] = numSort
                }
            }
        } else {
            if (priceSort != -1) {
                goodParams["priceSort"] = priceSort
            }
            if (numSort != -1) {
                goodParams["numSort"] = numSort
            }
        }

        // The current page field is read at build time, so callers must set page before calling.
        goodParams["page"] = page
        goodParams["pageSize"] = 100
        goodParams["albumId"] = albumId
        return goodParams
    }

    // 只请求商品列表（不刷新专辑头信息，用于分页）
    private fun loadGoodsPage(
        priceSort: Int,
        numSort: Int,
    ) {
        // Goods only, used for load-more and sort changes. The answer comes back through
        // goodsListResult, not albumPageResult.
        albumViewModel?.getDiffAlbumGoodsListData(marketType, buildGoodsParams(priceSort, numSort))
    }

    private fun initLiveData() {
        // Observers are tied to the fragment lifecycle and started from onCreate. Each reads page
        // to decide replace versus append.
        albumViewModel?.albumPageResult?.observe(this) { result ->
            when (result) {
                is BaseResult.SuccessResult -> {
                    val albumPage = result.data as? DiffAlbumPageData
                    binding.diffAlbumRefreshLayout.finishRefresh()
                    hideProgressDialog()
                    focusState = albumPage?.albumInfo?.isFocus ?: 0
                    updateLikeIcon(focusState)
                    // 商品列表
                    val goodsList = albumPage?.albumGoodsListInfo
                    // Sort tabs are re-enabled only when goods exist. With an empty list they stay
                    // locked from reloadAlbumState.
                    if (hasValue(goodsList?.list)) {
                        binding.run {
                            diffAlbumTabPriceCl.setEnabled(true)
                            diffAlbumTabNumCl.setEnabled(true)
                            bottomBtnLayout.setVisibility(View.VISIBLE)
                            bottomBtnTopView.setVisibility(View.VISIBLE)
                        }
                    } else {
                        // 二级市场无商品时隐藏底部按钮
                        if (marketType == "2") {
                            // Only market "2" hides the bottom buttons on an empty list. Other
                            // markets keep their current visibility.
                            binding.run {
                                bottomBtnLayout.setVisibility(View.GONE)
                                bottomBtnTopView.setVisibility(View.GONE)
                            }
                        }
                    }
                    // The header is filled from the response before albumInfo is updated. Code
                    // reached from here uses the data argument, not the field.
                    fillSuccessData2View(albumPage?.albumInfo)
                    albumInfo = albumPage?.albumInfo

                    // On page 1 the list is replaced, otherwise appended. More pages are offered
                    // only when hashNext equals 1.
                    mAdapterDiffAlbum.setAdapterData(
                        tagGoodsList(albumPage?.albumGoodsListInfo?.list),
                        page == 1,
                        albumPage?.albumGoodsListInfo?.hashNext == 1,
                    )
                }

                is BaseResult.ErrorResult -> {
                    binding.diffAlbumRefreshLayout.finishRefresh()
                    hideProgressDialog()
                    ToastUtils.showShort(result.error?.message)
                    // A retry from either error path reloads the whole page, which also resets the
                    // sort to its default.
                    mAdapterDiffAlbum.showLoadError(
                        isFirstPage = page == 1,
                        retryAction = {
                            reloadAlbumState()
                        },
                    )
                }
            }
        }
        // 监听商品列表数据（分页加载时独立刷新商品列表）
        albumViewModel?.goodsListResult?.observe(this) { result ->
            when (result) {
                is BaseResult.SuccessResult -> {
                    // This path does not finish the pull-to-refresh, since only album reloads
                    // start one.
                    val goodsListInfo = result.data as? DiffAlbumGoodsListData
                    hideProgressDialog()

                    // 加载第一页时更新排序状态
                    if (page == 1) {
                        // The requested sort is committed only after a successful first page.
                        // Later pages keep the committed values unchanged.
                        priceSortType = pendingPriceSort
                        numSortType = pendingNumSort
                        updateFilterIcons()
                    }

                    // This has the same replace-or-append rule as the album observer.
                    mAdapterDiffAlbum.setAdapterData(
                        tagGoodsList(goodsListInfo?.list),
                        page == 1,
                        goodsListInfo?.hashNext == 1,
                    )
                }

                is BaseResult.ErrorResult -> {
                    hideProgressDialog()
                    ToastUtils.showShort(result.error?.message)
                    mAdapterDiffAlbum.showLoadError(
                        isFirstPage = page == 1,
                        retryAction = {
                            reloadAlbumState()
                        },
                    )
                }
            }
        }
        // 监听收藏
        albumViewModel?.focusResult?.observe(this) { result ->
            when (result) {
                is BaseResult.SuccessResult -> {
                    // The local flag is flipped instead of being read from the response. Event
                    // 10001036 is posted afterwards.
                    focusState = if (focusState == 0) 1 else 0
                    updateLikeIcon(focusState)
                    ToastUtils.showShort(if (focusState == 0) "取消关注成功" else "关注成功")
                    EventBus
                        .getDefault()
                        .post(
                            EventMessage<Any>(10001036),
                        )
                }

                is BaseResult.ErrorResult -> {
                    ToastUtils.showShort(result.error?.message)
                }
            }
        }
    }

    private fun initAppBarListener() {
        // Fades the toolbar layers in over the first 100 dp of collapse. For example, an offset of
        // −50 dp gives alpha 0.5, and −150 dp gives 1.5, which is capped to 1.
        val toolbarHeight = 100.dpToPx().toFloat()
        binding.run {
            diffAlbumTopToolbar.setAlpha(0f)
            topTitleBg.setAlpha(0f)
            topBtmLine.setAlpha(0f)

            appBarLayout.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                    var alpha = 1 / toolbarHeight * (abs(verticalOffset))
                    if (alpha > 1) {
                        alpha = 1f
                    }
                    if (alpha < 0) {
                        alpha = 0f
                    }
                    logDebug(TAG, "下拉移动距离：$verticalOffset, 透明度：$alpha")
                    if (hasBinding()) {
                        binding.diffAlbumTopToolbar.setAlpha(alpha)
                        binding.topTitleBg.setAlpha(alpha)
                        binding.topBtmLine.setAlpha(alpha)
                    }
                    // Between 0.2 and 0.8 the flag keeps its previous value. The like icon is
                    // re-applied on each crossing.
                    if (alpha > 0.8f && !toolbarCollapsed) {
                        toolbarCollapsed = true
                        if (hasBinding()) {
                            updateLikeIcon(focusState)
                        }
                    } else if (alpha < 0.2f && toolbarCollapsed) {
                        toolbarCollapsed = false
                        if (hasBinding()) {
                            updateLikeIcon(focusState)
                        }
                    }
                },
            )
        }
    }

    /**
     * Shows the icon and chooses the outline for 0 and the filled icon otherwise.
     */
    private fun updateLikeIcon(isFocus: Int) {
        binding.run {
            diffAlbumTopLike.setVisibility(View.VISIBLE)
            if (isFocus == 0) {
                diffAlbumTopLike.setImageResource(R.drawable.album_detail_un_like_white)
            } else {
                diffAlbumTopLike.setImageResource(R.drawable.album_detail_like)
            }
        }
    }

    private fun initGoodsGrid() {
        // Three columns. Empty placeholders and items that ItemTypeChecker marks as special span
        // all three; goods take one cell.
        val gridLayoutManager = GridLayoutManager(hostContext, 3)
        gridLayoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item: Any? = mAdapterDiffAlbum.getItems()[position]
                    if (item is MyArtDataEmpty || ItemTypeChecker.isSpecialItem(mAdapterDiffAlbum, position)) {
                        return 3
                    }
                    return 1
                }
            }
        val spacingItemDecoration = SpacingItemDecoration(3, 12.dpToPx())
        binding.recyclerView.addItemDecoration(spacingItemDecoration)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.setAdapter(mAdapterDiffAlbum)
    }

    /**
     * Stamps the current market type onto each goods object, changing the passed items in place,
     * and returns them in a new list. Null or empty input gives an empty list.
     */
    private fun tagGoodsList(list: List<DiffAlbumGoodsData>?): ArrayList<Any> {
        val finalList = ArrayList<Any>()
        // 商品列表
        if (hasValue(list)) {
            list?.forEach {
                it.marketTypeLocal = marketType
                finalList.add(it)
            }
            return finalList
        }
        return finalList
    }

    /**
     * Draws the icons from the committed states only, so pending choices show up once their first
     * page loads.
     */
    private fun updateFilterIcons() {
        // 价格排序图标：0 上箭头选中，1 下箭头选中，其它均不选中
        when (priceSortType) {
            0 -> {
                binding.tabPriceTopPic.setImageResource(R.drawable.diff_album_filter_top_selected_pic)
                binding.tabPriceBottomPic.setImageResource(R.drawable.diff_album_filter_bottom_normal_pic)
            }
            1 -> {
                binding.tabPriceTopPic.setImageResource(R.drawable.diff_album_filter_top_normal_pic)
                binding.tabPriceBottomPic.setImageResource(R.drawable.diff_album_filter_bottom_selected_pic)
            }
            else -> {
                binding.tabPriceTopPic.setImageResource(R.drawable.diff_album_filter_top_normal_pic)
                binding.tabPriceBottomPic.setImageResource(R.drawable.diff_album_filter_bottom_normal_pic)
            }
        }

        // 数量排序图标：0 上箭头选中，1 下箭头选中，其它均不选中
        when (numSortType) {
            0 -> {
                binding.tabNumTopPic.setImageResource(R.drawable.diff_album_filter_top_selected_pic)
                binding.tabNumBottomPic.setImageResource(R.drawable.diff_album_filter_bottom_normal_pic)
            }
            1 -> {
                binding.tabNumTopPic.setImageResource(R.drawable.diff_album_filter_top_normal_pic)
                binding.tabNumBottomPic.setImageResource(R.drawable.diff_album_filter_bottom_selected_pic)
            }
            else -> {
                binding.tabNumTopPic.setImageResource(R.drawable.diff_album_filter_top_normal_pic)
                binding.tabNumBottomPic.setImageResource(R.drawable.diff_album_filter_bottom_normal_pic)
            }
        }
    }

    /**
     * The header keeps a 375:260 ratio to the screen width. For example, a width of 1080 gives a
     * height of 748.8 and a bottom margin of 748.8 × 33 / 260 ≈ 95 px.
     */
    private fun initHeaderStyle() {
        // 顶部区域高度
        val topHeight = screenWidth / 375f * 260f
        // 底部间距
        binding.topContent.contentLayout.setMargins(bottom = (topHeight * (33 / 260f)).toInt())
        // 大背景色
        binding.topContent.contentBg.setGradientBackground(
            backgroundColor = getFragmentColor(R.color.page_toolbar_color),
            topLeftRadius = 10.dpToPx().toFloat(),
            topRightRadius = 10.dpToPx().toFloat(),
        )

        // 底部按钮渐变色
        binding.bottomBtnTopView.setGradientBackground(
            gradient =
                intArrayOf(
                    getFragmentColor(R.color.transparent),
                    getFragmentColor(R.color.color_12000000),
                ),
            orientation = GradientDrawable.Orientation.TOP_BOTTOM,
        )

        // 大图宽高比 375:260
        setSizeRatio(binding.topContent.root, screenWidth, 375 / 260f)
        setSizeRatio(binding.topContent.coverPic, screenWidth, 375 / 260f)

        // 发行数量标签背景
        binding.topContent.issueNum.setGradientBackground(
            backgroundColor = getContextColor(hostContext, R.color.color_3BF0D5B6),
            topRightRadius = 3.dpToPx().toFloat(),
            bottomRightRadius = 3.dpToPx().toFloat(),
            bottomLeftRadius = 5.dpToPx().toFloat(),
        )

        // 已售数量标签背景
        binding.topContent.soldNum.setGradientBackground(
            backgroundColor = getContextColor(hostContext, R.color.color_3BF0D5B6),
            topRightRadius = 3.dpToPx().toFloat(),
            bottomRightRadius = 3.dpToPx().toFloat(),
            bottomLeftRadius = 5.dpToPx().toFloat(),
        )
        // Counts start as placeholders until the first album response fills them.
        binding.topContent.issueNum.text = this.hostContext.getString(R.string.item_pre_sell_limit_num, primaryString())
        binding.topContent.soldNum.text = this.hostContext.getString(R.string.item_pre_sell_limit_num, primaryString())
    }
}
