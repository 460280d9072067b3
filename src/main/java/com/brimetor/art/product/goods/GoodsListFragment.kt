/*
 * Shows one album's goods list, with a collapsing header filled from a detail request, a follow
 * toggle in the top bar, and two GoodsContentListFragment tabs, the first sorted by price and the
 * second by number. onCreate gets the ViewModel and registers observers, and onViewCreated reads
 * the "aid" argument and sets up the views and the scroll fade. The first onResume then requests
 * the detail. Both the success and the error result of that request build the two tabs. Selecting
 * a tab toggles the sort of the current fragment, and the child fragments report sort changes back
 * through mTabListener, which swaps the tab icons.
 */
package com.brimetor.art.product.goods

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import ui.setDebouncedClickListener
import result.BaseResult
import result.Response
import app.statusbar.dpToPx
import app.statusbar.getContextColor
import app.statusbar.getScreenWidth
import app.statusbar.hasValue
import app.statusbar.logDebug
import app.statusbar.setFragmentDarkFont
import app.statusbar.setFragmentTitleBar
import app.statusbar.setGradientBackgroundWithDefaults
import app.statusbar.setSizeRatio
import com.syrovio.basemodule.utils.setCompoundDrawables
import app.image.ImageLoader
import lib.core.app.auth.click.bindLoginClick
import com.syrovio.commonmodule.router.navigation.Navigation
import app.ui.base.BaseBindingFragment
import app.ui.support.ClickThrottle
import app.ui.support.ToastUtils
import com.syrovio.netmodule.exception.NetException
import com.google.android.material.appbar.AppBarLayout
import com.brimetor.api.product.beans.ArtProductDetailBean
import app.event.EventMessage
import app.agreement.fullUrl as buildImageUrl
import app.ui.tabs.TabFragmentAdapter
import base.ui.tabs.listener.OnTabSelectListener
import art.i8.wanka.R
import com.brimetor.art.product.databinding.FragGoodsListBinding
import com.brimetor.art.product.goods.viewmodel.GoodsListViewModel
import app.common.callback.ItemStateListener
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus

/**
 * 描述: 商品列表详情页面
 */
@Route(path = "/module_product/fragment/GoodsListFragment")
class GoodsListFragment : BaseBindingFragment<FragGoodsListBinding>(FragGoodsListBinding::inflate) {
    /**
     * 当前选中的tab索引
     */
    private var tabPosition = 0
    /**
     * ViewModel实例
     */
    private var viewModel: GoodsListViewModel? = null

    /**
     * 关注状态，0 为未关注
     */
    private var focusState = 0

    /**
     * 是否显示标题栏
     */
    private var titleVisible = false

    /**
     * 详情数据
     */
    private var bean: ArtProductDetailBean? = null
    /**
     * 当前价格排序Fragment
     */
    private var priceFragment: GoodsContentListFragment? = null
    /**
     * 当前编号排序Fragment
     */
    private var numberFragment: GoodsContentListFragment? = null

    /**
     * 是否已经请求过详情接口
     */
    private var hasRequest = false
    /**
     * 存储所有Fragment，key为tab标题，value为Fragment实例
     */
    private val fragmentMap: MutableMap<String, Fragment> = LinkedHashMap()
    /**
     * Comes from the "aid" argument and is sent with the detail and follow requests. A detail
     * success replaces it with the returned albumId, and after an error it keeps the argument
     * value.
     */
    private var albumId  = ""

    /**
     * 获取当前选中tab对应的Fragment实例
     */
    private fun getCurrentFragment(): GoodsContentListFragment? {
        // Index 1 means the number tab because setupFragments inserts price first and number
        // second, and the LinkedHashMap keeps that order for the pager.
        return if (tabPosition == 1) {
            numberFragment // 编号排序Tab被选中时，返回编号排序Fragment
        } else {
            priceFragment // 默认返回价格排序Fragment
        }
    }
    /**
     * 排序状态变化时更新tab图标
     */
    private val mTabListener: ItemStateListener = object : ItemStateListener {
        override fun onItemStateChanged(position: Int, isReversed: Boolean) {
            // Position 1 maps to tab 0, the price tab whose fragment is created with 1, and any
            // other value maps to tab 1. For example, position 0 updates the number tab's icon.
            val index = if (position == 1) 0 else 1 // position 为 1 时对应第一个 tab
            val itemView = binding.tabLayout.getTitleView(index)
            val targetImageResId: Int =
                if (isReversed) R.drawable.icon_sort_down else R.drawable.icon_sort_up

            // getTitleView can return null, and in that case no icon is set.
            if (itemView != null)
                setCompoundDrawables(itemView, targetImageResId, Gravity.LEFT, dpToPx(3))
        }
    }

    private fun bindDetail(bean : ArtProductDetailBean?) {
        this.bean = bean
        // 加载列表头部
        val headerUrl = if (hasValue(bean?.gUrls)) bean?.gUrls?.get(0)?.url ?: "" else ""
        ImageLoader.loadImage(
            binding.includedHeader.headerImage,
            buildImageUrl(headerUrl)
        )
        // The banner is made visible even when bean is null.
        binding.includedHeader.bannerContainer.visibility = View.VISIBLE
        // 设置标题
        binding.titleText.text = bean?.albumName
        // 期号
        binding.includedHeader.issueText.text =
            hostContext.getString(R.string.issue_number, "${bean?.issueNum}")
        // 已售
        binding.includedHeader.soldText.text =
            hostContext.getString(R.string.issue_number, "${bean?.soldNum}")
        // 平台小图
        ImageLoader.loadImageWithOptions(
            binding.includedHeader.brandImage,
            buildImageUrl(bean?.brandPic),
            isCircle = true
        )
        // 平台名称
        binding.includedHeader.brandName.text = bean?.brandName
        // The header and top notice pictures are shown or hidden together. Only the header picture
        // gets its click handler here; the top one's handler is set in initViews.
        if (hasValue(bean?.noticeSearchUrl)) {
            binding.includedHeader.goodsListNoticeEntrancePic.visibility = View.VISIBLE
            binding.goodsListTopNoticeEntrancePic.visibility =  View.VISIBLE
            binding.includedHeader.goodsListNoticeEntrancePic.setDebouncedClickListener {
                // 跳转搜索结果
                Navigation.navigate(hostContext, bean?.noticeSearchUrl)

            }
        } else {
            binding.includedHeader.goodsListNoticeEntrancePic.visibility = View.GONE
            binding.goodsListTopNoticeEntrancePic.visibility =  View.GONE
        }
    }

    /**
     * 绑定AppBar滚动监听器
     * 滑动时逐步改变顶部标题栏的透明度和各个UI控件的透明度
     */
    private fun bindAppBarScroll() {
        // Scrolling this many pixels takes the top bar from transparent to opaque. For example, at
        // 3 px per dp the range is 300, so an offset of -150 gives 0.5 and an offset of -450 gives
        // 1.5, which is clamped to 1.
        val totalRange = dpToPx(100) // 透明度变化的滑动范围
        // Starts fully transparent so the bar stays hidden until the first offset callback.
        binding.goodsListTopToolbar.alpha = 0f
        binding.divider.alpha =0f
        binding.goodsListTopNoticeEntrancePic.alpha = 0f
        binding.searchButton.alpha = 0f
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            // 计算滑动距离的百分比（0-1之间），用于控制透明度变化比例
            // verticalOffset是负数，绝对值越大表示滑动距离越大
            var scrollRatio = (1.0f / totalRange) * abs(verticalOffset)
            // 确保比例值在0到1之间，防止超出边界
            if (scrollRatio > 1f) scrollRatio = 1f

            logDebug("GoodsListFragment", "下拉移动距离：$verticalOffset, 透明度：$scrollRatio")
            // The alpha updates are skipped when hasBinding() is false, while the titleVisible
            // logic below still runs.
            if (hasBinding()) {
                // 同时设置顶部各控件的透明度
                binding.goodsListTopToolbar.alpha = scrollRatio
                binding.divider.alpha = scrollRatio
                binding.goodsListTopNoticeEntrancePic.alpha = scrollRatio
                binding.searchButton.alpha = scrollRatio
            }
            // Hysteresis: titleVisible turns true above 0.8 and false below 0.2, and keeps its
            // value in between. The follow icon is not redrawn here; the new value only matters
            // the next time updateLikeIcon runs.
            if(scrollRatio > 0.8f) {
                if(!titleVisible) {
                    titleVisible = true
                }
            } else if(scrollRatio < 0.2f) {
                if(titleVisible) {
                    titleVisible = false
                }
            }
        })
    }

    /**
     * Runs after every detail result, whether success or error. Clearing the map first means the
     * pager is always rebuilt from exactly these two new fragments.
     */
    private fun setupFragments(albumId : String?, issueNum : String?) {
        fragmentMap.clear()
        // The first argument is 1 for price and 0 for number. Price is inserted first, so it sits
        // at tab 0, which getCurrentFragment and mTabListener both rely on.
        priceFragment = GoodsContentListFragment.newInstance(1, albumId, issueNum)
        priceFragment!!.setListener(mTabListener)
        fragmentMap["按价格排序"] = priceFragment!!

        numberFragment = GoodsContentListFragment.newInstance(0, albumId, issueNum)
        numberFragment!!.setListener(mTabListener)
        fragmentMap["按编号排序"] = numberFragment!!

        setupViewPager()
    }

    /**
     * 初始化ViewPager和tab
     */
    private fun setupViewPager() {
        // Splits the map into parallel title and fragment lists in insertion order.
        val titles = ArrayList<String>()
        val fragments = ArrayList<Fragment>()

        for (entry in fragmentMap.entries) {
            titles.add(entry.key)
            fragments.add(entry.value)
        }

        // 设置tab点击监听器
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // When ClickThrottle reports a click too soon after the previous one, the sort is
                // not toggled.
                if (!ClickThrottle.canClickDefault()) {
                    return  // 防抖，避免快速连续点击
                }
                // Picks the fragment from tabPosition, which onPageSelected keeps current, not
                // from this callback's position.
                getCurrentFragment()?.toggleSortOrder() // 切换排序方式
            }

            override fun onPageSelected(position: Int) {
                tabPosition = position
            }

            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
        })

        val count = fragments.size
        // Sets the limit to the page count (2), so neither page is dropped when switching tabs.
        binding.viewPager.offscreenPageLimit = count
        binding.viewPager.adapter = TabFragmentAdapter(childFragmentManager, fragments, titles.toList(), 1)

        // Attached after the adapter is set, so the title views exist for the icon loop below.
        // Both tabs start with the sort-down icon until mTabListener changes one.
        binding.tabLayout.setViewPager(binding.viewPager)
        // 设置各tab标题的图标
        for(i in 0 until count) {
            val itemView = binding.tabLayout.getTitleView(i)
            if (itemView != null)
                setCompoundDrawables(itemView, R.drawable.icon_sort_down, Gravity.LEFT, dpToPx(3))
        }

    }

    private fun observeLiveData() {
        // Registered with the fragment as lifecycle owner in onCreate, before fetchDetail can fire
        // in onResume. it is the detail bean, or null when the payload is not an
        // ArtProductDetailBean.
        viewModel?.albumDetailResult?.observe(this, DetailObserver<ArtProductDetailBean>(null, { it, _ ->
            dismissDialog() // 关闭进度条
            bindDetail(it) // 绑定数据
            // A null bean or a null isFocus counts as not followed (0).
            focusState = it?.isFocus ?: 0 // 是否关注
            // 更新关注icon
            updateLikeIcon(focusState)
            // A null albumId becomes empty, and later follow requests send that value.
            albumId = it?.albumId.orEmpty()
            setupFragments(it?.albumId, it?.issueNum?.toString())
        }, error@{
            dismissDialog() // 关闭进度条
            // A code of 127 shows no toast. A null error also shows the toast, because null !=
            // 127, and the message is then filterErrorMsg(null).
            if (it?.code != 127) {
                // 错误码不是127时显示toast提示
                ToastUtils.showShort(NetException.filterErrorMsg(it?.message))
            }
            // 出错时显示默认关注icon
            focusState = 0
            updateLikeIcon(focusState)
            // Even on error the tabs are built, using the argument albumId and an empty issue
            // number, so the lists still get their fragments.
            setupFragments(albumId, "")
        }))
        // 关注结果
        viewModel?.albumFocusResult?.observe(this, FocusObserver<Any?>(null, { _, _ ->
            // 切换关注状态
            focusState = if(focusState == 0) 1 else 0
            // 更新关注icon
            updateLikeIcon(focusState)
            // 显示提示
            ToastUtils.showShort(if(focusState == 0) "取消关注成功" else "关注成功")
            // 发送事件通知
            EventBus.getDefault().post(EventMessage<Any>(10001036))
        }, error@{
            if (it?.code != 127) {
                // 错误码不是127时显示错误toast
                ToastUtils.showShort(NetException.filterErrorMsg(it?.message))
            }
        }))
    }

    private fun applyTextStyles() {
        val headerBinding = binding.includedHeader
        // The root, the header image and the side image get the same width and ratio, so the three
        // stay the same size.
        headerBinding.root.setSizeRatio(getScreenWidth(), 1.6666666f)
        headerBinding.headerImage.setSizeRatio(getScreenWidth(), 1.6666666f)
        headerBinding.sideImage.setSizeRatio(getScreenWidth(), 1.6666666f)
        // 标签背景
        headerBinding.issueText.setGradientBackgroundWithDefaults(

            color = getContextColor(hostContext, R.color.top_title_tag_color),
            leftTopRadius = dpToPx(5).toFloat(),
            leftBottomRadius =  dpToPx(3).toFloat(),
            rightBottomRadius =  dpToPx(3).toFloat()
        )

        // Uses the same tag background as issueText so the two labels match.
        headerBinding.soldText.setGradientBackgroundWithDefaults(
            color = getContextColor(hostContext, R.color.top_title_tag_color),
            leftTopRadius = dpToPx(5).toFloat(),
            leftBottomRadius =  dpToPx(3).toFloat(),
            rightBottomRadius =  dpToPx(3).toFloat()
        )
    }

    private fun initViews() {
        // Light status bar text with title-bar handling for both top layouts; this runs before the
        // scroll listener sets the toolbar alpha.
        setFragmentDarkFont(this, darkFont = false)
        setFragmentTitleBar(this, binding.goodsListTopCl)
        setFragmentTitleBar(this, binding.goodsListTopToolbar)
        bindAppBarScroll()
        applyTextStyles()

        binding.run {
            goodsListTopLogoPic.setDebouncedClickListener { hostActivity.finish() }
            goodsListTopLike.bindLoginClick {
                // Asks for the opposite of focusState: 0 sends isFocus 1 and any other value sends
                // 0. The result arrives in the albumFocusResult observer.
                val body = mapOf(
                    "albumId" to albumId,
                    "isFocus" to if (focusState == 0) 1 else 0
                )
                viewModel?.requestAlbumFocus(body)
            }
            // Clicks here pass whatever noticeSearchUrl the latest bean holds; the picture's
            // visibility is set in bindDetail and its alpha by the scroll listener.
            goodsListTopNoticeEntrancePic.setDebouncedClickListener { Navigation.navigate(hostContext, bean?.noticeSearchUrl) }
        }
    }
    /**
     * 请求头部内容
     */
    private fun fetchDetail() {
        // 显示进度条
        showProgress()
        // albumId already holds the "aid" argument here, since onViewCreated runs before onResume.
        val body = mapOf(
            "albumId" to albumId
        )
        viewModel?.requestAlbumDetailData(body)
    }

    // 更新关注按钮
    private fun updateLikeIcon(focus : Int) {
        // 根据显示状态和关注状态更新顶部图标
        binding.goodsListTopLike.visibility = View.VISIBLE
        // Unfollowed uses the dark or light icon depending on titleVisible; followed uses a single
        // icon either way.
        if (focus == 0) { // 未关注
            if(titleVisible) { // 标题栏已显示
                binding.goodsListTopLike.setImageResource(R.mipmap.icon_unfocused_dark)
            } else {
                binding.goodsListTopLike.setImageResource(R.mipmap.icon_unfocused_light)
            }
        } else {  // 已关注
            binding.goodsListTopLike.setImageResource(R.mipmap.icon_focused)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this fragment, and the observers are attached once per
        // fragment instance.
        viewModel = ViewModelProvider(this)[GoodsListViewModel::class.java]
        observeLiveData()
    }

    override fun onResume() {
        super.onResume()
        // hasRequest makes the detail request run only on the first resume of this instance; later
        // resumes reuse what is shown.
        if (hasRequest) return
        hasRequest = true
        fetchDetail()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "aid" argument gives an empty albumId.
        albumId = arguments?.getString("aid").orEmpty()
        initViews()
    }

    companion object

    /**
     * 详情条目观察
     */
    class DetailObserver<T>(
        private val onLoading: (() -> Unit)? = null,
        private val onSuccess: ((ArtProductDetailBean?, Boolean) -> Unit)? = null,
        private val onError: ((Response?) -> Unit)? = null,
    ) : Observer<BaseResult> {
        override fun onChanged(value: BaseResult) {
            dispatch(value)
        }

        /**
         * Success data is cast with as?, so a payload of another type reaches onSuccess as null.
         * Result types other than success and error are ignored.
         */
        private fun dispatch(result: BaseResult) {
            when (result) {
                is BaseResult.SuccessResult -> {
                    onSuccess?.invoke(result.data as? ArtProductDetailBean, result.isLocalData)
                }
                is BaseResult.ErrorResult -> {
                    onError?.invoke(result.error)
                }
                else -> {}
            }
        }
    }
    /**
     * 关注结果观察
     */
    class FocusObserver<T>(
        private val onLoading: (() -> Unit)? = null,
        private val onSuccess: ((T?, Boolean) -> Unit)? = null,
        private val onError: ((Response?) -> Unit)? = null,
    ) : Observer<BaseResult> {
        override fun onChanged(value: BaseResult) {
            dispatch(value)
        }

        private fun dispatch(result: BaseResult) {
            when (result) {
                is BaseResult.SuccessResult -> {
                    // An unchecked cast to T?. With T = Any?, as used here, any payload passes
                    // through unchanged, and only success and error results are forwarded.
                    onSuccess?.invoke(result.data as T?, result.isLocalData)
                }
                is BaseResult.ErrorResult -> {
                    onError?.invoke(result.error)
                }
                else -> {}
            }
        }
    }
}
