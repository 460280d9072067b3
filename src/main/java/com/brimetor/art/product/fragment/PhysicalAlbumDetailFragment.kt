/*
 * Shows one physical goods item that is paid for with a diamond-type balance, and runs its
 * exchange flow. onViewCreated reads goodsId and isExchanged from the arguments, wires the
 * toolbar, banner and button, registers the view-model observers and then requests both the detail
 * and the user's points. Either response re-renders through notifyAlbumDetailInfo, which sets the
 * button state, possibly after a pre-sale countdown. A tap runs the login check, the password-set
 * check, the quantity popup with address picking, the password dialog and password check, and the
 * exchange request, then opens the order page. detailBean, bannerUrls and exchangeNum carry state
 * between these steps.
 */
package com.brimetor.art.product.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Outline
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import com.brimetor.api.product.beans.PointsInfoBean
import result.BaseResult
import result.Response
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.syrovio.commonmodule.router.navigation.Navigation
import com.syrovio.netmodule.exception.NetException
import com.google.gson.Gson
import com.brimetor.art.base.widgets.banner.RollPagerView
import com.brimetor.art.base.widgets.banner.adapter.LoopPagerAdapter
import com.brimetor.art.product.beans.GDetailUrlsDTO
import com.brimetor.art.product.beans.GUrlsDTO
import com.brimetor.art.product.beans.PhysicalAlbumDetailBean
import com.brimetor.art.product.goods.viewmodel.PointsExchangeViewModel
import com.brimetor.art.product.manager.DiamondManager
import com.brimetor.art.product.widgets.image.DiamondTypeEnum
import com.brimetor.art.product.widgets.product.PointExchangeCountPopWindow
import app.main.account.user.session.UserSession
import app.agreement.AgreementUrls
import app.agreement.ImageUrlConfig
import app.event.EventMessage
import widget.span.image.CenteredImageSpan
import app.art.module.base.widget.dialog.PasswordDialogs
import art.i8.wanka.R
import app.ui.binding3.ProductDetailBinding2
import app.statusbar.dpToPx
import app.statusbar.getScreenWidth
import app.statusbar.hasValue
import app.statusbar.setMargins
import app.statusbar.setSizeRatio
import app.storage2.RequestParams
import app.image.ImageLoader
import app.ui.base.BaseToolbarFragment
import app.util.display.DimenUtils
import app.util.display.ScreenUtils
import lib.core.base.util.route.Router
import app.util2.JsonUtils
import app.util2.LogTool
import app.util2.SoftCountDownTimer
import app.util2.TimeUtils
import app.ui.support.ToastUtils
import com.base.core.util.tools.number.toSafeDouble
import com.base.core.util.tools.number.trimZeros
import org.greenrobot.eventbus.EventBus

/**
 * 实物商品详情页：展示商品信息，并通过数量弹窗、操作密码校验完成兑换。
 */
@Route(path = "/module_product/fragment/physicalAlbumDetailFragment")
class PhysicalAlbumDetailFragment : BaseToolbarFragment<ProductDetailBinding2>(ProductDetailBinding2::inflate) {

    /**
     * Falls back to an empty string when the argument is absent; requestDetailData only requests
     * the detail when hasValue() passes on it.
     */
    private var goodsId: String? = ""
    /**
     * getInt yields 0 when the key is missing; only the value 1 makes the button read 已兑换, and
     * that check comes before the stock and balance checks.
     */
    private var isExchanged: Int = 0
    /**
     * Last detail delivered by albumDetailLiveData, or null until then. The points observer
     * re-renders from it, and submitExchange and showPriceWithDiamond read its diamondType. While
     * it is null, the quantity popup returns without showing.
     */
    var detailBean: PhysicalAlbumDetailBean? = null
    /**
     * Read at call time by the banner adapter and the page listener, so the adapter must be
     * notified after each assignment.
     */
    var bannerUrls: List<GUrlsDTO>? = null
        private set
    /**
     * Only one countdown runs at a time, because startCountDown cancels the previous timer before
     * creating a new one.
     */
    private var countDownTimer: SoftCountDownTimer? = null
    /**
     * Quantity confirmed in the popup, sent as "num" by submitExchange; stays 1 until a confirm
     * happens.
     */
    private var exchangeNum: Int = 1
    /**
     * Set before leaving for the password web page, so the next onResume posts one event and
     * clears the flag, firing once per trip.
     */
    private var shouldRefreshOnResume: Boolean = false

    /**
     * Built lazily with its constructor on first access, which happens in initLiveData before any
     * request.
     */
    private val mPointExchangeVM: PointsExchangeViewModel by lazy { PointsExchangeViewModel() }

    /**
     * The popup is created once, on the first tap that reaches showCountPopup, and reused
     * afterwards.
     */
    val mPointExchangeCountDialog: PointExchangeCountPopWindow by lazy {
        PointExchangeCountPopWindow(hostContext)
    }

    /**
     * Observers are registered before loadDetail starts the requests, and initView must run first
     * so the banner adapter exists when the data arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        goodsId = arguments?.getString("goodsId") ?: ""
        isExchanged = arguments?.getInt("isExchanged") ?: 0
        LogTool.log("##### 实物商品详情页  goodsId: $goodsId")
        initView()
        initLiveData()
        loadDetail()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the event is posted, so a quick second resume does not post
        // it again.
        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false
            EventBus.getDefault().post(EventMessage<Any>(10001034))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from writing to the binding after the fragment is
        // gone.
        countDownTimer?.cancel()
    }

    /**
     * The toolbar's right text view is hidden here and later shows the item name, while the title
     * view becomes a white, centered "兑换须知" link to the rules page.
     */
    private fun initView() {
        rightTextView?.apply {
            text = ""
            visibility = View.INVISIBLE
            setMargins(left = dpToPx(90), right = dpToPx(90))
        }
        titleView?.apply {
            text = "兑换须知"
            gravity = Gravity.CENTER
            visibility = View.VISIBLE
            setTextColor(Color.WHITE)
            textSize = 13f
            setMargins(right = dpToPx(20))
            setOnClickListener { onRulesClick(it) }
        }

        val screenWidth = ScreenUtils.getScreenWidth(hostContext)
        // The frame size is derived from the screen width with a fixed ratio.
        binding.frame.setSizeRatio(screenWidth.toFloat(), 0.93333334f)

        val bannerRef: RollPagerView = binding.banner
        bannerRef.setHintView(null)
        // Rounds the banner corners by 8dp; clipToOutline is what makes the child pages clip to
        // that rounded outline.
        bannerRef.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, dpToPx(8).toFloat())
            }
        }
        bannerRef.clipToOutline = true
        bannerRef.setAutoPlay(false)
        // Counts and URLs come from bannerUrls on each call, so the real count is 0 before the
        // detail arrives. A position past the list loads an empty URL.
        val bannerAdapter = object : LoopPagerAdapter(bannerRef) {
            override fun getRealCount(): Int = bannerUrls?.size ?: 0

            override fun getView(container: ViewGroup, position: Int): View {
                val itemView = createBannerItemView()
                val picView = itemView.findViewById<AppCompatImageView>(R.id.iv_banner_pic)
                val picUrl = bannerUrls?.getOrNull(position)?.url ?: ""
                ImageLoader.loadImage(picView, ImageUrlConfig.getBigImageUrl(picUrl), dpToPx(2))
                return itemView
            }
        }
        bannerRef.setAdapter(bannerAdapter)
        bannerRef.setOnBannerChangedListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                val count = bannerUrls?.size ?: 0
                if (count > 1) {
                    binding.descText.text = "${position + 1}/$count"
                    binding.descText.visibility = View.VISIBLE
                } else {
                    binding.descText.visibility = View.INVISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // nameText acts as the exchange button; its text and enabled state are set by the
        // countdown and by setExchangeButtonState.
        binding.nameText.setOnClickListener { onExchangeClick(it) }
    }

    /**
     * The item is inflated without a parent, so its image gets explicit MATCH_PARENT params to
     * fill the page.
     */
    fun createBannerItemView(): View {
        val view = LayoutInflater.from(hostContext).inflate(R.layout.item_banner_pic, null)
        val picView = view.findViewById<View>(R.id.iv_banner_pic)
        (picView as AppCompatImageView).layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    @SuppressLint("SetTextI18n")
    private fun notifyAlbumDetailInfo(bean: PhysicalAlbumDetailBean?) {
        if (bean == null) {
            return
        }

        rightTextView?.text = bean.name
        rightTextView?.visibility = View.VISIBLE

        // brandText receives the price with trailing zeros trimmed, and priceText receives the
        // item name.
        binding.brandText.text = bean.price.trimZeros()
        binding.primaryImage.setDiamondType(bean.diamondType)
        binding.priceText.text = bean.name

        val total = bean.totalNum ?: 0
        val sold = bean.saleNum ?: 0
        // Stock left is total minus sold, clamped at zero. For example, total 5 and sold 7 gives
        // 0, which later yields 已售罄.
        var remaining = total - sold
        if (remaining < 0) {
            remaining = 0
        }
        // The low-stock label shows only for 1 to 10 left: 3 left gives "仅剩3份", while 0 or 11
        // hides it.
        val hasStock = remaining in 1..10
        binding.footerText.text = if (hasStock) "仅剩${remaining}份" else ""
        binding.footerText.visibility = if (hasStock) View.VISIBLE else View.GONE

        bannerUrls = bean.gUrls
        // Each render resets the indicator to the first page, "1/count", because the adapter is
        // refreshed right after.
        val bannerCount = bannerUrls?.size ?: 0
        if (bannerCount > 1) {
            binding.descText.text = "1/$bannerCount"
            binding.descText.visibility = View.VISIBLE
        } else {
            binding.descText.visibility = View.INVISIBLE
        }
        binding.banner.viewPager.adapter?.notifyDataSetChanged()

        // 详情图片：按图片宽高比例等比展示。
        val gDetailStr = bean.gDetailUrls ?: ""
        if (gDetailStr.isNotEmpty()) {
            val detailBean = try {
                Gson().fromJson(gDetailStr, GDetailUrlsDTO::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (detailBean != null) {
                val detailUrl = detailBean.url ?: ""
                val url = ImageUrlConfig.getBigImageUrl(detailUrl)
                val w = detailBean.width ?: 0
                val h = detailBean.height ?: 0
                // The image spans the screen width minus 30dp with height set by the width/height
                // ratio. For example, a 750x1500 image gives a ratio of 0.5.
                if (w > 0 && h > 0) {
                    binding.image.visibility = View.VISIBLE
                    val availableWidth = getScreenWidth().toFloat() - dpToPx(30)
                    val ratio = if (detailBean.width != null) {
                        detailBean.width!!.toFloat() / detailBean.height!!.toFloat()
                    } else {
                        null
                    }
                    binding.image.setSizeRatio(availableWidth, ratio!!)
                    ImageLoader.loadImage(binding.image, url, dpToPx(2))
                } else {
                    binding.image.visibility = View.GONE
                }
            } else {
                binding.image.visibility = View.GONE
            }
        }

        binding.stockText.text = bean.price.trimZeros()
        binding.secondaryImage.setDiamondType(bean.diamondType)

        // These values are captured now; onFinish later reuses them even if the session balance
        // changes during the countdown.
        val diamondType = bean.diamondType
        val isLogin = UserSession.instance.isLoggedIn()
        val userDiamond = UserSession.instance.getDiamondValue(diamondType)
        val neededDiamond = bean.price.toSafeDouble()
        val buyMax = bean.canBuyNum ?: 0

        // Milliseconds until the sale starts. A missing or non-positive start time gives 0; a
        // start 90 seconds ahead gives about 90000, which runs the countdown.
        val startDiffMillis = (bean.startTime ?: 0L).let { start ->
            if (start > 0) start - System.currentTimeMillis() else 0L
        }
        // Any gap of one second or less skips the countdown and sets the final button state at
        // once.
        if (startDiffMillis > 1000L) {
            startCountDown(startDiffMillis, object : SoftCountDownTimer.CountDownListener {
                override fun onTick(millisUntilFinished: Long) {
                    // Every tick disables the button and shows the remaining time in the 即将开售
                    // label; onFinish then replaces this with the normal state.
                    val timeStr = TimeUtils.formatDurationShort(millisUntilFinished / 1000).toString()
                    binding.nameText.text = String.format("即将开售(%1\$s)", timeStr)
                    binding.nameText.isEnabled = false
                }

                override fun onFinish() {
                    setExchangeButtonState(isLogin, diamondType, userDiamond, neededDiamond, remaining, buyMax)
                }
            })
        } else {
            setExchangeButtonState(isLogin, diamondType, userDiamond, neededDiamond, remaining, buyMax)
        }
        // The button is shown on both paths, after its text and enabled state are set.
        binding.nameText.visibility = View.VISIBLE
    }

    /**
     * The button state is chosen in priority order: already exchanged, sold out, insufficient
     * balance, no eligibility, then enabled. The balance and eligibility checks apply only to
     * logged-in users. A logged-out user therefore sees 立即兑换 enabled, and the tap routes them to
     * login.
     */
    private fun setExchangeButtonState(
        isLogin: Boolean,
        diamondType: Int?,
        userDiamond: Double,
        neededDiamond: Double,
        remaining: Int,
        buyMax: Int
    ) {
        val type = DiamondTypeEnum.fromType(diamondType ?: 0)
        if (isExchanged == 1) {
            binding.nameText.text = "已兑换"
            binding.nameText.isEnabled = false
        } else if (remaining <= 0) {
            binding.nameText.text = "已售罄"
            binding.nameText.isEnabled = false
        } else if (isLogin && (userDiamond <= 0 || (neededDiamond > 0 && userDiamond < neededDiamond))) {
            binding.nameText.text = String.format(type.desc + "不足")
            binding.nameText.isEnabled = false
        } else if (isLogin && buyMax <= 0) {
            binding.nameText.text = "暂无兑换资格"
            binding.nameText.isEnabled = false
        } else {
            binding.nameText.text = "立即兑换"
            binding.nameText.isEnabled = true
        }
    }

    /**
     * Builds the quantity cap and the address line, then opens the popup. A confirm there leads to
     * the password dialog.
     */
    private fun showCountPopup(detailBean: PhysicalAlbumDetailBean?) {
        if (detailBean == null) {
            return
        }

        val user = UserSession.instance.userInfo
        val name = user?.receiveName ?: ""
        val phone = user?.receiveMobile ?: ""
        val city = user?.receiveCity ?: ""
        val detail = user?.receiveAddress ?: ""
        var addressText = ""
        // The formatted address is used only when name, phone, city and detail are all non-empty;
        // otherwise the popup gets an empty address.
        if (name.isNotEmpty() && phone.isNotEmpty() && city.isNotEmpty() && detail.isNotEmpty()) {
            addressText = getString(R.string.item_receive_address, name, phone, city, detail)
        }

        var buyMax = detailBean.canBuyNum ?: 0
        val total = detailBean.totalNum ?: 0
        val sold = detailBean.saleNum ?: 0
        var remaining = total - sold
        if (remaining < 0) {
            remaining = 0
        }
        // More than one unit is allowed only when buyFlag is 1, more than one is left and
        // canBuyNum exceeds 1, and the cap is then limited by stock. For example, canBuyNum 5 with
        // 3 left gives 3, with 8 left gives 5, and buyFlag 0 gives 1.
        if (detailBean.buyFlag != null && detailBean.buyFlag == 1 && remaining > 1 && buyMax > 1) {
            if (remaining <= buyMax) {
                buyMax = remaining
            }
        } else {
            buyMax = 1
        }

        val diamondType = detailBean.diamondType
        val price = detailBean.price.toSafeDouble()
        val userDiamond = UserSession.instance.getDiamondValue(diamondType)
        // The same cap is passed as the first two arguments, followed by the unit price, the
        // current balance of this diamond type and the address text.
        mPointExchangeCountDialog.showDialog(
            buyMax,
            buyMax,
            price,
            userDiamond,
            true,
            addressText,
            diamondType,
            object : PointExchangeCountPopWindow.OnExchangeListener {
                // The confirmed count is stored for submitExchange, and the total goes to the
                // password dialog. For example, a price of 12.5 with count 2 gives "25.0", which
                // is shown with trailing zeros trimmed.
                override fun onConfirm(count: Int) {
                    exchangeNum = count
                    showPriceWithDiamond((price * count).toString())
                }

                override fun requestAddress(callback: PointExchangeCountPopWindow.AddressCallback?) {
                    openAddressPage(callback)
                }
            }
        )
    }

    /**
     * Pre-fills the address page with the session's current receive fields; the chosen address
     * comes back through onAddressResult.
     */
    private fun openAddressPage(addressCallback: PointExchangeCountPopWindow.AddressCallback?) {
        val bundle = UserSession.instance.userInfo
        val addressParams: MutableMap<String, String> = LinkedHashMap()
        val name = bundle?.receiveName ?: ""
        addressParams["name"] = name
        val phone = bundle?.receiveMobile ?: ""
        addressParams["phone"] = phone
        val city = bundle?.receiveCity ?: ""
        addressParams["city"] = city
        val detail = bundle?.receiveAddress ?: ""
        addressParams["cityDetail"] = detail
        Navigation.navigate(
            hostContext,
            "/module_uc/fragment/MyAddressFragment",
            addressParams
        ) { data -> onAddressResult(addressCallback, data) }
    }

    private fun onAddressResult(
        addressCallback: PointExchangeCountPopWindow.AddressCallback?,
        result: ActivityResult?
    ) {
        // Only a result code of -1 (Activity.RESULT_OK) that carries data reaches the popup;
        // anything else leaves the popup's address as it was.
        if (result?.data == null || result.resultCode != -1) {
            return
        }
        val finalData = result.data!!
        val name = finalData.getStringExtra("name")
        val phone = finalData.getStringExtra("phone")
        val city = finalData.getStringExtra("city") ?: ""
        val detail = finalData.getStringExtra("cityDetail")
        // Formats the returned fields with the same string resource as showCountPopup, so the
        // popup displays both in one format.
        addressCallback?.callback(getString(R.string.item_receive_address, name, phone, city, detail))
    }

    /**
     * Bridges the password dialog and the view model. The dialog supplies its VerifyCallback
     * through setVerifyCallback, and onSubmit starts the server check. The outcome comes back
     * through consignPasswordLiveData, and the observer reports it to the dialog through the
     * stored callback.
     */
    private val passwordCallback: PasswordDialogs.PasswordCallback? =
        object : PasswordDialogs.PasswordCallback {
            private var resultCallback: PasswordDialogs.VerifyCallback? = null

            override fun verifyCallback(): PasswordDialogs.VerifyCallback {
                return resultCallback!!
            }

            override fun onSubmit(password: String) {
                showProgress()
                mPointExchangeVM.checkConsignPassword(password)
            }

            override fun setVerifyCallback(callback: PasswordDialogs.VerifyCallback) {
                resultCallback = callback
            }

            // Opens the password setup web page and marks the fragment to post its refresh event
            // on the next resume.
            override fun onForgotPassword() {
                shouldRefreshOnResume = true
                val bundle = Bundle()
                bundle.putString("url", AgreementUrls.passwordSetupUrl())
                Router.openWithBundle(hostContext, "/module_app/activity/commonWebActivity", bundle)
            }
        }

    /**
     * Returns false after showing the setup dialog, so onExchangeClick stops before the quantity
     * popup.
     */
    private fun ensurePaymentPasswordSet(): Boolean {
        if (!UserSession.instance.isConsiginPass()) {
            PasswordDialogs.showSetPasswordDialog(
                hostContext,
                "为了您的账户安全，请您设置操作密码后再进行钻石兑换",
                "点击\"去设置\"进入\"操作密码\"页面设置操作密码",
                null
            ) { onSetPasswordClick(it) }
            return false
        }
        return true
    }

    /**
     * The key returned by the password check is sent as consignUuId before the dialog is told it
     * succeeded.
     */
    private fun notifyPasswordVerified(secretKey: String) {
        submitExchange(secretKey)
        passwordCallback?.let { callback ->
            if (callback.verifyCallback() != null) {
                callback.verifyCallback().onSuccess()
            }
        }
    }

    private fun notifyPasswordError(message: String?) {
        passwordCallback?.let { callback ->
            if (callback.verifyCallback() != null) {
                callback.verifyCallback().onError(message)
            }
        }
    }

    private fun loadDetail() {
        requestDetailData()
    }

    private fun initLiveData() {
        // Stores and renders the detail. On failure it shows the message as a toast, except when
        // the error code is 127.
        mPointExchangeVM.albumDetailLiveData?.observe(viewLifecycleOwner, stateObserver<PhysicalAlbumDetailBean>(null, { data, _ ->
            dismissDialog()
            LogTool.log("###### 实物商品详情 success_data: " + JsonUtils.toJsonString(data))
            detailBean = data
            notifyAlbumDetailInfo(data)
        }, { status ->
            dismissDialog()
            LogTool.log("###### 实物商品详情 fail_status: " + JsonUtils.toJsonString(status))
            val loginRequired = status?.code != null && status.code == 127
            if (!loginRequired) {
                ToastUtils.showShort(status?.message)
            }
        }))

        // The diamond map is saved to the session before re-rendering, so the button state is
        // checked against the fresh balance.
        mPointExchangeVM.pointsInfoLiveData?.observe(viewLifecycleOwner, stateObserver<PointsInfoBean>(null, { data, _ ->
            dismissDialog()
            LogTool.log("###### 我的钻石信息详情 success_data: " + JsonUtils.toJsonString(data))
            if (data != null) {
                val diamondMap = DiamondManager.instance.toPointMap(data)
                UserSession.instance.saveDiamondInfo(diamondMap)
            }
            notifyAlbumDetailInfo(detailBean)
        }, { status ->
            dismissDialog()
            LogTool.log("###### 我的钻石信息详情 fail_status: " + JsonUtils.toJsonString(status))
            val loginRequired = status?.code != null && status.code == 127
            if (!loginRequired) {
                ToastUtils.showShort(NetException.filterErrorMsg(status?.message))
            }
        }))

        // The success data is a key string that goes into the exchange request; a failure is
        // passed back to the password dialog.
        mPointExchangeVM.consignPasswordLiveData?.observe(viewLifecycleOwner, stateObserver<String>(null, { data, _ ->
            dismissDialog()
            LogTool.log("###### 校验操作密码 success_data: " + JsonUtils.toJsonString(data))
            notifyPasswordVerified(data ?: "")
        }, { status ->
            dismissDialog()
            LogTool.log("###### 校验操作密码 fail_status: " + JsonUtils.toJsonString(status))
            notifyPasswordError(status?.message)
        }))

        // The success string is used as the order id for the order detail page.
        mPointExchangeVM.exchangeResultLiveData?.observe(viewLifecycleOwner, stateObserver<String>(null, { data, _ ->
            dismissDialog()
            LogTool.log("###### 兑换实物 success_data: " + JsonUtils.toJsonString(data))
            onExchangeSuccess(data ?: "")
        }, { status ->
            dismissDialog()
            LogTool.log("###### 兑换实物 fail_status: " + JsonUtils.toJsonString(status))
            ToastUtils.showShort(status?.message)
        }))
    }

    private fun onExchangeSuccess(orderId: String) {
        openOrderDetail(orderId)
    }

    /**
     * One progress dialog covers both requests, and each observer dismisses it. Without a goodsId
     * only the points request is sent.
     */
    private fun requestDetailData() {
        showProgress()
        if (goodsId.hasValue()) {
            val params = RequestParams.createParams(false)
            mPointExchangeVM.getPhysicalAlbumDetailData(goodsId!!, params)
        }
        mPointExchangeVM.getPointsInfoData()
    }

    /**
     * Re-renders can call this again, for example when points arrive after the detail; cancelling
     * first keeps only one timer, which ticks every 1000ms.
     */
    private fun startCountDown(remainTime: Long, tickListener: SoftCountDownTimer.CountDownListener?) {
        countDownTimer?.cancel()
        if (remainTime <= 0) {
            tickListener?.onFinish()
        } else {
            countDownTimer = SoftCountDownTimer(remainTime, 1000, tickListener)
            countDownTimer!!.start()
        }
    }

    /**
     * Sends the goods id, the diamond type (NONE's type when no detail is loaded), the chosen
     * quantity and the password key.
     */
    private fun submitExchange(secretKey: String?) {
        showProgress()
        val diamondType = detailBean?.diamondType ?: DiamondTypeEnum.NONE.type
        val params = RequestParams.createParams(false)
        params["id"] = goodsId
        params["diamondType"] = diamondType
        params["num"] = exchangeNum.toString()
        params["consignUuId"] = secretKey
        mPointExchangeVM.exchangePhysicalAlbum(params)
    }

    /**
     * Same navigation as onForgotPassword, including the refresh flag for the next resume.
     */
    private fun onSetPasswordClick(view: View) {
        shouldRefreshOnResume = true
        val bundle = Bundle()
        bundle.putString("url", AgreementUrls.passwordSetupUrl())
        Router.openWithBundle(hostContext, "/module_app/activity/commonWebActivity", bundle)
    }

    /**
     * Opens the order page with a flag to refresh account info, posts an event and finishes the
     * host activity.
     */
    private fun openOrderDetail(orderId: String?) {
        val bundle = Bundle()
        bundle.putString("orderId", orderId)
        bundle.putBoolean("isRefreshMineInfo", true)
        Router.openWithBundle(hostContext, "/module_product/activity/artOrderDetailActivity", bundle)
        EventBus.getDefault().post(EventMessage<Any>(10001008))
        hostActivity?.finish()
    }

    /**
     * The price text is set in 27sp black, followed by two spaces. The first space becomes a 27dp
     * diamond icon when the type has a non-zero resource. Any exception is printed and the
     * password dialog is not shown.
     */
    private fun showPriceWithDiamond(priceText: String?) {
        try {
            val trimmedPrice = priceText.trimZeros()
            val stringBuilder = SpannableStringBuilder(trimmedPrice)
            stringBuilder.setSpan(AbsoluteSizeSpan(DimenUtils.spToPx(27f)), 0, stringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            stringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#000000")), 0, stringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val diamondBuilder = SpannableStringBuilder("  ")
            val diamondType = detailBean?.diamondType ?: DiamondTypeEnum.NONE.type
            val icon = DiamondTypeEnum.fromType(diamondType).resId
            if (icon != 0) {
                val diamondDrawable = resources.getDrawable(icon)
                diamondDrawable.setBounds(0, 0, dpToPx(27), dpToPx(27))
                val imageSpan = CenteredImageSpan(diamondDrawable)
                diamondBuilder.setSpan(imageSpan, 0, 1, 1)
            }
            stringBuilder.append(diamondBuilder)
            PasswordDialogs.showPasswordDialog(hostContext, stringBuilder, passwordCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onRulesClick(view: View) {
        val url = AgreementUrls.exchangeRulesUrl()
        val bundle = Bundle()
        bundle.putString("url", url)
        Router.openWithBundle(hostContext, "/module_app/activity/commonWebActivity", bundle)
    }

    /**
     * Logged-out users go to login, and users without an operation password get the setup dialog;
     * only then does the quantity popup open.
     */
    private fun onExchangeClick(view: View) {
        if (!UserSession.instance.isLoggedIn()) {
            Router.open(hostContext, "/module_uc/activity/loginActivity")
            return
        }

        if (!ensurePaymentPasswordSet()) {
            return
        }
        showCountPopup(detailBean)
    }

    /**
     * Observer of a view-model result: success data (as T) with its local-data flag, or the
     * error response.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> stateObserver(
        onLoading: (() -> Unit)?,
        onSuccess: ((T?, Boolean) -> Unit)?,
        onError: ((Response?) -> Unit)?
    ): Observer<BaseResult> = Observer { result ->
        when (result) {
            is BaseResult.SuccessResult -> onSuccess?.invoke(result.data as T?, result.isLocalData)
            is BaseResult.ErrorResult -> onError?.invoke(result.error)
            else -> {}
        }
    }
}
