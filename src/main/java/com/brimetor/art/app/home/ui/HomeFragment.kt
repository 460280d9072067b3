/*
 * Drives the home tab: it requests home data through HomeViewModel when the view is created, on
 * pull-to-refresh or on a bus event, and one DataObserver sends each BaseResult to a success or an
 * error handler. On success it builds the tab pager (at most twice per view: once from cached
 * data, once from network data), fills the top list with a banner/notice entry and a
 * fixed-recommend entry, and can ask the selected child tab to reload. On error it shows a toast
 * and, if nothing is on screen, an error view with retry. The AppBarLayout offset drives an alpha
 * from 0 to 1 that fades the toolbar and blends the tab bar colors.
 */
package com.brimetor.art.app.home.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import art.i8.wanka.R
import com.alibaba.android.arouter.facade.annotation.Route
import adapter.SimpleListAdapter
import result.BaseResult
import result.Response
import ui.LoadListener
import ui.setDebouncedClickListener
import app.statusbar.blendColors
import app.statusbar.dpToPx
import app.statusbar.getFragmentColor
import app.statusbar.getStatusBarHeight
import app.statusbar.hasValue
import app.statusbar.logDebug
import app.statusbar.setFragmentDarkFontWithNavBar
import app.statusbar.setFragmentTitleBar
import app.settings.Settings
import app.ui.base.BaseBindingFragment
import app.util2.LogTool
import app.ui.support.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import app.ui.binding.HomeBinding as FragHomeLayoutBinding
import com.brimetor.art.app.home.data.HomePageDataTotal
import com.brimetor.art.app.home.data.HomeTopBannerData
import com.brimetor.art.app.home.data.HomeTopBannerNoticeData
import com.brimetor.art.app.home.data.HomeTopFixedList
import com.brimetor.art.app.home.data.HomeTopNoticeData
import com.brimetor.art.app.home.data.HomeTopNoticeList
import com.brimetor.art.app.home.item.HomeTopBannerNoticeItem
import com.brimetor.art.app.home.item.HomeTopFixedItem
import com.brimetor.art.app.home.viewmodel.HomeViewModel
import com.brimetor.art.app.manager.EnvDialogManger
import app.event.EventMessage
import app.ui.tabs.TabFragmentAdapter
import base.ui.tabs.listener.OnTabSelectListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页 Fragment
 *
 */
@Route(path = "/module_app/fragment/tabHomeFragment")
class HomeFragment : BaseBindingFragment<FragHomeLayoutBinding>(FragHomeLayoutBinding::inflate) {
    // 选项卡
    private var selectedIndex = 0

    // 刷新后是否需要刷新当前选项卡
    private var isRefreshPending = false

    // 数据缓存一次
    private var dataLoaded = false

    /**
     * Assigned in onCreate; every later use goes through ?., so calls made before onCreate do
     * nothing.
     */
    private var viewModel: HomeViewModel? = null

    // 置顶滚动
    private var topScrolled = false

    // 外层Fragment是否被隐藏
    private var hidden = false

    // 顶部banner、推荐公告、固定推荐（首页数据）
    private val adapter = SimpleListAdapter()

    companion object {}

    /**
     * 创建时初始化 ViewModel 并监听数据
     *
     * @param saveInstanceState
     */
    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        // Observation is registered here, with the fragment itself as lifecycle owner, so it
        // happens once per fragment instance rather than once per recreated view.
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        observeLiveData() // 监听数据
    }

    /**
     * 让 Fragment 自身注册到 EventBus（需要确保没有重复注册）
     *
     */
    private fun registerEventBus() {
        // onViewCreated can run again when the view is recreated, while unregistering only happens
        // in onDestroy; EventBus throws if the same subscriber registers twice, hence this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 初始化Fragment
     *
     * @param view
     * @param savedInstanceState
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 注册 EventBus（防止重复注册）
        registerEventBus()

        // 初始化界面
        initTopViews()
        // The adapter's item types must be registered before the first result reaches
        // updateHomeData.
        initRecycler()

        // 加载数据
        dataLoaded = false
        // Resetting dataLoaded makes the next success rebuild the tabs into the new binding. The
        // first load passes true; refreshes and retries pass false.
        showProgressDialog()
        loadHomeData(true)
    }


    /**
     * 🔹 监听 ViewModel 数据
     *
     */
    private fun observeLiveData() {
        viewModel?.homeData?.observe(this, DataObserver(
            onSuccess = { data, isLocal ->
                logDebug("HomeFragmentLog", "父Fragment-数据请求成功: 本地数据：$isLocal")
                if (!dataLoaded) { // 没缓存过
                    // Only a network result marks the data as loaded. Cached data can build the
                    // tabs first, and the next network result rebuilds them once more. After that,
                    // the tabs are rebuilt only when the view is recreated.
                    if (!isLocal) dataLoaded = true // 标记已缓存
                    logDebug("HomeFragmentLog", "父Fragment-数据请求成功: 更新子Fragment")
                    setupTabs(data);
                }
                // 更新
                LogTool.log("###### HomeData ----------- 1")
                if (!data.hasValue() && adapter.items.isEmpty()) {
                    // refreshCurrentChild indexes tabFragments[selectedIndex], so it relies on
                    // setupTabs having filled the list; on a first success this is done just above
                    // because dataLoaded was false.
                    refreshCurrentChild() // 没有数据且列表为空，刷新当前选项卡
                } else if (data != null) {
                    // Any non-null result replaces the whole top list, even when it comes from
                    // cache.
                    updateHomeData(data!!, isLocal)
                    val bannerList = data.banner;
                    logDebug("HomeFragmentLog", "Banner 大小: ${bannerList?.size}");
                }
                binding.refreshLayout.finishRefresh()
                hideProgressDialog()
                binding.refreshLayout.visibility = View.VISIBLE
                binding.homeErrorView.visibility = android.view.View.GONE
            },
            onError = { error ->
                LogTool.log("###### HomeData ----------- 2")
                ToastUtils.showShort(error?.message)
                binding.refreshLayout.finishRefresh()
                hideProgressDialog()
                // 缓存为空，显示错误视图
                if (!error?.localHasData.hasValue() && adapter.items.isEmpty()) {
                    // The error view appears only when the error reports no local data and the top
                    // list is empty; its retry shows progress and requests again without force.
                    showErrorView(binding.homeErrorView, true) {
                        showProgressDialog()
                        loadHomeData(false)
                    }
                } else {
                    // Content is already on screen, so the toast is the only error feedback.
                    binding.refreshLayout.visibility = View.VISIBLE
                }
            }
        ))
    }

    private fun setupTabs(data: HomePageDataTotal?) {
        // mutableMapOf keeps insertion order, so 数字藏品 is always the first tab and optional tabs
        // follow in this order; with only the activities flag set, the titles are [数字藏品, 活动精选].
        val fragmentList = mutableMapOf<String, Fragment>()

        fragmentList["数字藏品"] = HomeBlindArtListFragment.newInstance(0)
        // 正向条件
        if (data?.homePelnoVelTabFlag.hasValue())
            fragmentList["盲盒"] = HomeBlindArtListFragment.newInstance(1)
        if (data?.homeArtAdvanceTabFlag.hasValue())
            fragmentList["藏品预告"] = HomeIssuePlanFragment()
        if (data?.homeActivitiesTabFlag.hasValue())
            fragmentList["活动精选"] = HomeSelectActivitiesFragment()

        // setupTabs can run twice for one view (cached result, then network result), so both lists
        // are cleared before they are refilled.
        tabTitles.clear()
        tabFragments.clear()
        // 遍历 map 进行填充
        for ((title, fragment) in fragmentList) {
            tabTitles.add(title)
            tabFragments.add(fragment)
        }

        // 设置选项卡监听器
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Read by refreshCurrentChild to pick the child fragment that reloads.
                selectedIndex = position
                logDebug("HomeFragmentLog", "当前页面 index: $position")
            }

            override fun onTabReselect(position: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })

        // 初始化 ViewPager
        binding.viewPager.offscreenPageLimit = tabFragments.size
        binding.viewPager.adapter =
            TabFragmentAdapter(childFragmentManager, tabFragments, tabTitles.toList(), 1)
        binding.tabLayout.setViewPager(binding.viewPager)
        binding.viewPager.currentItem = 0 // 显式设置初始页面
        // The index is reset together with the page, so after a rebuild it matches the visible
        // tab.
        selectedIndex = 0
    }

    /**
     * Filled only by setupTabs; empty until the first successful result arrives.
     */
    private val tabTitles = mutableListOf<String>()
    private val tabFragments = mutableListOf<Fragment>()

    /**
     * 初始化监听
     *
     */
    private fun initTopViews() {
        setFragmentTitleBar(binding.homeTopCl) // 设置状态栏样式
        setFragmentTitleBar(binding.homeTopAppbarToolbar) // 设置状态栏样式
        // A successful result makes the layout visible again; until then only the progress dialog
        // shows.
        binding.refreshLayout.visibility = View.GONE // 默认隐藏,等待Loading

        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            onRefreshRequested(refreshLayout)
        }
        //布局 binding 和 点击事件
        binding.homeTopTitle.setDebouncedClickListener {
            // 发行环境不允许切换
            if ("product" == Settings.flavor) return@setDebouncedClickListener
            // In the "product" flavor the early return above means a tap on the title does
            // nothing.
            showEnvDialog() //显示做环境切换
        }

        // 初始化顶部滚动监听
        initAppBarListener()

    }

    private fun onRefreshRequested(refreshLayout: RefreshLayout) {
        // The flag makes the next successful updateHomeData also reload the current child tab.
        isRefreshPending = true
        loadHomeData(false) // 刷新首页数据
    }


    /**
     * 加载首页数据
     *
     */
    private fun loadHomeData(isForce: Boolean) {
        // 触发刷新
        viewModel?.requestHomeData(isForce)
    }


    /**
     * 每个选项卡的数据请求
     *
     *
     */
    private fun refreshCurrentChild() {
        (tabFragments[selectedIndex] as? LoadListener)?.onFirstLoad()
    }


    /**
     * 初始化RecyclerView
     *
     */
    private fun initRecycler() {
        // Each data class is bound to its item renderer, so the entries that updateHomeData builds
        // render with these items.
        adapter.registerItem(HomeTopBannerNoticeData::class.java, HomeTopBannerNoticeItem())
        adapter.registerItem(HomeTopFixedList::class.java, HomeTopFixedItem())
        binding.topRecyclerView.layoutManager = LinearLayoutManager(getHostActivity())
        binding.topRecyclerView.adapter = adapter
    }


    /**
     * 更新首页
     *
     * @param data
     * @param isLocal
     */
    private fun updateHomeData(data: HomePageDataTotal, isLocal: Boolean) {
        // Builds at most two entries, in this order: a banner/notice entry, then a fixed-recommend
        // entry.
        var noticeData: HomeTopNoticeData? = null
        var bannerData: HomeTopBannerData? = null
        val items = mutableListOf<Any>() // 存放所有数据项

        // 1️⃣ 轮播数据
        if (data.banner.hasValue() || data.notice.hasValue()) {
            // 1.1 广告
            bannerData = if (data.banner.hasValue()) HomeTopBannerData(data.banner) else null

            // 1.2 公告
            var noticeList: MutableList<HomeTopNoticeList>? = null
            // The first notice supplies only noticeUrl and the rest form the list, so at least two
            // notices are needed; [A, B, C] gives A's URL and the list [B, C], and a single notice
            // leaves noticeData null.
            if (data.notice.hasValue() && data.notice!!.size > 1) {
                val noticeUrl = data.notice!![0].noticeUrl
                noticeList = mutableListOf()
                data.notice!!.forEachIndexed { index, homeTopNoticeList ->
                    if (index != 0) noticeList.add(homeTopNoticeList)
                }
                noticeData = HomeTopNoticeData(noticeUrl, noticeList)
            }
            // Added whenever banner or notice has a value, even if both parts end up null, for
            // example with one notice and no banner.
            items.add(
                HomeTopBannerNoticeData(
                    bannerData = bannerData,
                    noticeData = noticeData
                )
            )
        }

        // 2️⃣ 固定推荐
        if (data.tblRecommendBannerList.hasValue()) {
            // Added second, so it renders below the banner/notice entry.
            items.add(HomeTopFixedList(data.tblRecommendBannerList!!))
        }

        // 3️⃣ 更新数据并刷新列表
        adapter.replaceData(items)

        // 只有真正请求过，才需要刷选项卡
        if (isRefreshPending) {
            // Cleared before the reload, so one refresh request reloads the child only once, even
            // if a cached result and then a network result both arrive.
            isRefreshPending = false
            refreshCurrentChild()
        }
    }


    /**
     * 初始化顶部 AppBarLayout 滚动监听
     *
     * 此方法为 AppBarLayout 添加 OffsetChangedListener，以便在用户滚动或拉动时
     * 调用 [onAppBarOffsetChanged] 方法处理偏移量变化，并根据偏移量动态调整 UI 的显示。
     *
     */
    private fun initAppBarListener() {
        // 初始状态设置 Toolbar 背景和标题透明度为 0
        binding.topTitleBg.alpha = 0f
        // The toolbar starts fully transparent; the offset listener raises its alpha as the bar
        // collapses.
        binding.homeTopAppbarToolbar.alpha = 0f

        // 为 AppBarLayout 添加偏移量变化监听器
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })
    }

    /**
     * 处理 AppBarLayout 偏移量变化的逻辑
     *
     * 根据 AppBarLayout 的垂直偏移量动态调整 Toolbar 和标签栏的背景颜色及透明度。
     *
     * @param appBarLayout 需要监听的 AppBarLayout 实例
     * @param verticalOffset AppBarLayout 当前的垂直偏移量（负数表示向上滚动）
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val offset =
            abs(verticalOffset).toFloat() // 获取当前偏移量的绝对值
        // The height left for fading is the app bar height minus 100dp and the status bar; the !!
        // throws if the listener passes a null layout.
        val toolbarHeight =
            appBarLayout?.getHeight()?.toFloat()!! - 2 * dpToPx(50) - getStatusBarHeight(this) // 计算 toolbar 的高度
        // Example at density 3: a 400px bar with a 72px status bar gives 400 − 300 − 72 = 28,
        // which is below 150px, so the range is 150 and an offset of −75 gives alpha 0.5.
        val totalRange =
            if (toolbarHeight < dpToPx(50)) dpToPx(50).toFloat() else toolbarHeight // 总滚动范围，至少为 50dp
        var alpha = (1 / totalRange) * offset

        // 将透明度限制在 0 到 1 之间
        if (alpha > 1) alpha = 1f
        // A range floor of 50dp and offsets beyond it could push the value outside 0..1, so it is
        // clamped.
        if (alpha < 0) alpha = 0f

        // 根据透明度，计算背景颜色
        val backgroundColor = blendColors(
            alpha,
            getFragmentColor(this, R.color.page_color),
            getFragmentColor(this, R.color.page_toolbar_color)
        )
        // The divider blends from the page color toward the line color at the same alpha as the
        // background.
        val lineColor = blendColors(
            alpha,
            getFragmentColor(this, R.color.page_color),
            getFragmentColor(this, R.color.page_line_color)
        )

        logDebug("HomeFragmentLog", "下拉移动距离：$verticalOffset, 透明度：$alpha")

        // 设置 tabLayoutRl 和 tabBottomLine 的背景颜色
        if (hasBinding()) {
            binding.tabLayoutRl.setBackgroundColor(backgroundColor)
            binding.tabBottomLine.setBackgroundColor(lineColor)
            binding.homeTopAppbarToolbar.alpha = alpha
            binding.homeTopTitle.alpha = alpha
            binding.topTitleBg.alpha = alpha
        }

        // 当透明度达到一定程度时调整状态栏颜色
        if (alpha > 0.8f && !topScrolled) {
            topScrolled = true
            if (hasBinding()) updateStatusBarColor()
        } else if (alpha < 0.2f && topScrolled) {
            topScrolled = false
            if (hasBinding()) updateStatusBarColor()
        }
    }

    /**
     * Called when a scroll threshold is crossed, in onResume and when the fragment is shown again.
     */
    private fun updateStatusBarColor() {
        if (topScrolled) {
            setFragmentDarkFontWithNavBar(false, R.color.main_page_btm_tab_color)
        } else {
            setFragmentDarkFontWithNavBar(false, R.color.main_page_btm_tab_color)
        }
    }

    private fun showEnvDialog() {
        // Reached only from the title tap, and only outside the product flavor.
        EnvDialogManger.getInstance().show(getHostActivity(), true, null)
    }

    /**
     * 从Fragment中删除
     *
     */
    override fun onDestroy() {
        super.onDestroy()
        // 确保取消注册 EventBus,只需要取消注册
        if (EventBus.getDefault().isRegistered(this)) {
            // Registration lasts until the fragment is destroyed, not just its view, which matches
            // the check in registerEventBus.
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Stored so that onResume does not restyle the status bar while this fragment is hidden.
        this.hidden = hidden
        if (!hidden) {
            updateStatusBarColor()
        }
    }

    /**
     * MAIN delivery runs the handler on the main thread, where it calls the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage<*>?) {
        if (event == null) return
        // Only this code triggers a reload; other events are ignored. Setting the flag also
        // reloads the current child tab once the data arrives.
        if (event.code == 10001016) {
            isRefreshPending = true
            loadHomeData(false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!hidden) {
            updateStatusBarColor()
        }
    }

    /**
     * 通用数据观察者：用于处理 BaseResult 成功或失败的统一逻辑
     *
     * - onSuccess: 异步刷新成功时调用，用于展示正常数据
     * - onError: 异步刷新失败时调用，用于弹出错误提示或显示错误 UI
     *
     * 通过该 Observer 可减少对每次刷新结果都手动判断 `SuccessResult` / `ErrorResult` 的重复代码。
     */
    private class DataObserver<T>(
        private val onStart: (() -> Unit)? = null,
        private val onSuccess: ((HomePageDataTotal?, Boolean) -> Unit)? = null, // 成功回调
        private val onError: ((Response?) -> Unit)? = null // 失败回调
    ) : Observer<T> {

        override fun onChanged(result: T) {
            // The value is cast to BaseResult unchecked, so a LiveData value of any other type
            // throws here.
            dispatchResult(result as BaseResult)
        }

        private fun dispatchResult(result: BaseResult) {
            when (result) {
                is BaseResult.SuccessResult -> {
                    // Data of any type other than HomePageDataTotal reaches onSuccess as null;
                    // isLocalData becomes the isLocal flag that controls dataLoaded.
                    onSuccess?.invoke(result.data as? HomePageDataTotal, result.isLocalData)
                }

                is BaseResult.ErrorResult -> {
                    onError?.invoke(result.error)
                }

                else -> Unit // 其他状态不处理
            }
        }
    }
}
