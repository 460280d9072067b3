/*
 * Builds a category tab strip and a pager of product-list pages from focus/recommend data loaded
 * through GoodsCategoryViewModel. onViewCreated registers for EventBus, wires the header clicks,
 * requests the data and observes it. Each success or error result goes to handleRecommendData,
 * which rebuilds classifyList from the applicable COLLECT, RECOMMEND and ALL entries plus server
 * categories, picks the start index and calls setupPager. setupPager creates one routed list page
 * per entry and hooks the tab listeners that track selectedIndex. classifyList, collectTabIndex
 * and the two shown flags are shared by the tab, scroll and watch list handlers, and EventBus
 * messages can trigger a reload or are passed on to every child page.
 */
package com.brimetor.art.product.goods

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import app.statusbar.getFragmentColor
import app.statusbar.setMargins
import result.BaseResult
import result.Response
import app.ui.base.BaseBindingFragment
import app.util.display.DimenUtils
import lib.core.base.util.tools.FileNameUtils
import app.util2.JsonUtils
import app.util2.LogTool
import lib.core.base.util.route.Router
import app.ui.support.ClickThrottle
import app.ui.support.ToastUtils
import com.syrovio.commonmodule.router.navigation.Navigation
import com.syrovio.netmodule.exception.NetException
import app.storage2.RequestParams
import app.main.account.user.session.UserSession
import base.media.BaseMediaFragment as AppBaseFragment
import app.event.EventMessage
import app.ui.tabs.TabFragmentAdapter
import base.ui.tabs.listener.OnTabSelectListener as TabSelectListener
import art.i8.wanka.R
import com.brimetor.art.product.beans.ClassifyInfoBean
import com.brimetor.art.product.beans.FocusRecommendGroupData
import com.brimetor.art.product.databinding.FragmentResellCategoryTabBinding
import com.brimetor.art.product.enums.ClassifyTabEnum
import com.brimetor.art.product.enums.QueryTypeEnum
import com.brimetor.art.product.enums.TabMarketTypeEnum
import com.brimetor.art.product.goods.viewmodel.GoodsCategoryViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/module_product/fragment/goodsCategoryTabFragment")
class GoodsCategoryTabFragment : BaseBindingFragment<FragmentResellCategoryTabBinding>(FragmentResellCategoryTabBinding::inflate) {

    /**
     * Created lazily and scoped to this fragment, so the request in loadClassifyData and the
     * observer in observeData use the same instance.
     */
    private val mCategoryViewModel: GoodsCategoryViewModel by lazy {
        ViewModelProvider(this)[GoodsCategoryViewModel::class.java]
    }

    /**
     * Tab entries in display order; after setupPager, index i here is also pager page i and tab
     * title i. Outside code can read it, but only handleRecommendData rebuilds it.
     */
    var classifyList: MutableList<ClassifyInfoBean> = ArrayList()
        private set
    /**
     * One page per classifyList entry, built in setupPager; stays null until the first data
     * result, so onMessageEvent forwards nothing before then.
     */
    private var fragments: MutableList<AppBaseFragment<*, *>>? = null
    private var selectedTab: TextView? = null
    /**
     * Counts only the fixed COLLECT, RECOMMEND and ALL tabs added in handleRecommendData, not
     * server categories.
     */
    private var tabCount = 0
    var selectedIndex = -1
    /**
     * Start index chosen by the last handleRecommendData run; onMessageEvent moves the pager back
     * to it for one event code.
     */
    private var focusIndex = -1
    /**
     * Pager position of the RECOMMEND tab, or -1 when that tab is absent; the header title is
     * highlighted for, and clicks through to, this position.
     */
    var collectTabIndex = -1
        private set
    /**
     * Record which optional tabs exist; they are sent to the watch list screen and control the
     * scroll-driven tab container.
     */
    private var myFocusShown = true
    private var recommendShown = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering before the request means events posted while it is in flight already reach
        // onMessageEvent.
        registerEventBus()
        setupViews()
        loadData()
        // The observer is attached after the request starts; LiveData hands its latest value to a
        // newly active observer, so a quick response is still handled.
        observeData()
    }
    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered guard keeps this paired with registerEventBus even if no view was ever
        // created.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun registerEventBus() {
        // Prevents a second register call when the view is recreated on the same fragment
        // instance, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun setupViews() {
        binding.viewPager.offscreenPageLimit = 1
        // The back icon opens the watch list screen and the title text jumps to the RECOMMEND tab,
        // through the handlers below.
        binding.backIcon.setOnClickListener { v: View -> this.onWatchListClick(v) }
        binding.titleText.setOnClickListener { v: View -> this.onFocusTabClick(v) }
    }

    private fun loadData() {
        loadClassifyData()
    }

    private fun observeData() {
        // The ?. call leaves nothing observed if the view model exposes no LiveData. Both branches
        // end in handleRecommendData, so after a failure the tabs are rebuilt from the fixed
        // entries alone.
        mCategoryViewModel.focusRecommendLiveData?.observe(viewLifecycleOwner, LiveDataObserver<FocusRecommendGroupData>(null, { data: FocusRecommendGroupData? ->
            this.dismissDialog()
            LogTool.log("###### 关注、推荐数据状态请求结果：" + JsonUtils.toJsonString(data))
            handleRecommendData(data)
        }, { response: Response? ->
            LogTool.log("###### 关注、推荐数据状态请求结果 Failed: ----------- 2")
            this.dismissDialog()
            handleRecommendData(null)
            ToastUtils.showShort(NetException.filterErrorMsg(if (response != null) response.message else null))
        }))
    }

    private fun loadClassifyData() {
        // Runs on first view creation and again from onMessageEvent; each result rebuilds every
        // tab and page.
        val params = RequestParams.createParams(false)
        val isLogged = UserSession.getInstance().isLoggedIn
        mCategoryViewModel.getFocusRecommendData(params, isLogged)
    }

    private fun handleRecommendData(data: FocusRecommendGroupData?) {
        // A null result gives no categories and both flags false, leaving only COLLECT (when
        // logged in) and ALL.
        val isUserClassifyData = data?.isUserClassifyData ?: false
        val classifyInfoList = data?.classifyList
        val hasFocus = data?.focus == 1;
        val flag = data?.hot == 1;
        // All derived state is reset first so that each reload starts from an empty tab list.
        classifyList.clear()
        tabCount = 0
        collectTabIndex = -1
        selectedIndex = -1
        focusIndex = -1

        // COLLECT exists only for a logged-in user, and when present it always sits at index 0.
        if (UserSession.getInstance().isLoggedIn) {
            myFocusShown = true
            classifyList.add(
                ClassifyInfoBean(
                    ClassifyTabEnum.COLLECT.id,
                    ClassifyTabEnum.COLLECT.label,
                    1
                )
            )
            ++tabCount
        } else {
            myFocusShown = false
        }

        // hot == 1 adds RECOMMEND right after COLLECT and also puts its label on the header title.
        if (flag) {
            recommendShown = true
            binding.titleText.text = ClassifyTabEnum.RECOMMEND.label
            classifyList.add(
                ClassifyInfoBean(
                    ClassifyTabEnum.RECOMMEND.id,
                    ClassifyTabEnum.RECOMMEND.label,
                    1
                )
            )
            ++tabCount
        } else {
            recommendShown = false
        }

        // Example: logged in with hot == 1 gives [COLLECT, RECOMMEND, ALL, ...] and index 1;
        // logged out with hot == 1 gives index 0; hot != 1 gives -1.
        collectTabIndex = if (recommendShown) if (myFocusShown) 1 else 0 else -1
        // ALL is always added, after whichever optional tabs came before it.
        classifyList.add(
            ClassifyInfoBean(
                ClassifyTabEnum.ALL.id,
                ClassifyTabEnum.ALL.label,
                1
            )
        )
        ++tabCount

        if (!classifyInfoList.isNullOrEmpty()) {
            for (classifyInfo in classifyInfoList) {
                // When the data is marked as the user's own list, only entries with status 1
                // become tabs; otherwise every entry is kept in server order.
                if (isUserClassifyData) {
                    if (null != classifyInfo.status && classifyInfo.status == 1) {
                        classifyList.add(classifyInfo)
                    }
                } else {
                    classifyList.add(classifyInfo)
                }
            }
        }

        // Example: logged in with hot == 1 selects RECOMMEND at 1; logged in, no hot and focus !=
        // 1 selects ALL at 1; logged in, no hot and focus == 1 selects COLLECT at 0; logged out
        // selects index 0.
        if (selectedIndex == -1 || selectedIndex >= tabCount) {
            selectedIndex = if (flag) if (myFocusShown) 1 else 0 else if (myFocusShown && !hasFocus) 1 else 0
        }

        focusIndex = selectedIndex
        setupPager()
    }

    private fun onFocusTabClick(view: View) {
        // Does nothing when RECOMMEND is absent.
        if (collectTabIndex >= 0) {
            selectTab(collectTabIndex, false)
        }
    }

    private fun onWatchListClick(view: View) {
        // Repeated taps are throttled, and a guest is sent to login instead of the watch list.
        if (!ClickThrottle.canClickDefault()) return
        if (!UserSession.getInstance().isLoggedIn) {
            Router.openActivity(
                hostContext,
                "/module_uc/activity/loginActivity"
            )
            return
        }
        // Hashes the JSON form of the current tab list, so any change in the entries or their
        // order yields a different value for the next screen.
        val classifyArrayMd5 =
            FileNameUtils.md5(JsonUtils.toJsonString(classifyList))
        val args = Bundle().apply {
            putString("userClassifyArrayMd5", classifyArrayMd5)
            putBoolean("isMyFocusShow", myFocusShown)
            putBoolean(
                "isRecommendShow",
                recommendShown
            )
        }
        Navigation.navigateUrlWithBundle(
            activity,
            "/module_product/fragment/goodsCategoryWatchListFragment",
            args
        )
    }

    private fun setupPager() {
        val tabTitles: MutableList<String> = ArrayList()
        // Rebuilds pages and titles from scratch on every data result; a missing category name
        // becomes an empty title.
        fragments = ArrayList()
        for (classifyInfo in classifyList) {
            tabTitles.add(classifyInfo.classifyName ?: "")
            // Every page is the same resell list fragment and differs only by classifyId; the cast
            // expects the router to return that base fragment type.
            val params = Bundle().apply {
                putInt(
                    "marketTabIndex",
                    TabMarketTypeEnum.RESELL.index
                )
                putInt("queryType", QueryTypeEnum.ALBUM_PRODUCT.type)
                putString("classifyId", classifyInfo.id)
            }
            val fragment =
                Router.getFragment(
                    context,
                    "/module_product/fragment/resellProductListFragment",
                    params
                )
            fragments!!.add(fragment as AppBaseFragment<*, *>)
        }
        val count = tabTitles.size
        // Titles, pages and classifyList share one order, so a tab position is also a classifyList
        // index.
        binding.viewPager.adapter =
            TabFragmentAdapter(childFragmentManager, fragments!!, tabTitles, 1)
        binding.tlFuncTabs.setViewPager(binding.viewPager)
        binding.tlFuncTabs.setOnTabSelectListener(object : TabSelectListener {
            // Moves the selected background from the previous title view to the new one and stores
            // the position in selectedIndex.
            override fun onTabSelect(position: Int) {
                if (selectedTab != null) {
                    selectedTab!!.setBackgroundResource(R.drawable.bg_category_tab_normal)
                }
                selectedTab = binding.tlFuncTabs.getTitleView(position)
                if (selectedTab != null) {
                    selectedTab!!.setBackgroundResource(R.drawable.bg_category_tab_selected)
                }
                selectedIndex = position
                // The header title is styled as selected only while the RECOMMEND position is
                // current.
                if (selectedIndex == collectTabIndex) {
                    binding.titleText.setBackgroundResource(R.drawable.bg_category_tab_selected)
                    binding.titleText.setTextColor(getFragmentColor(this@GoodsCategoryTabFragment, R.color.category_tab_text_selected))
                } else {
                    binding.titleText.setBackgroundResource(R.drawable.bg_category_tab_normal)
                    binding.titleText.setTextColor(getFragmentColor(this@GoodsCategoryTabFragment, R.color.category_tab_text_normal))
                }
            }

            override fun onTabReselect(position: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
        // Scrolling the tab strip drives tabContainer visibility through onTabScrollChanged.
        binding.tlFuncTabs.setOnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int -> this.onTabScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY) }

        // Each title gets 5dp side margins, 5dp vertical and 10dp horizontal padding; the first
        // title starts with the selected background and becomes selectedTab.
        val gap = DimenUtils.dpToPx(5f)
        val hPad = DimenUtils.dpToPx(10f)
        for (i in 0 until count) {
            val tabView = binding.tlFuncTabs.getTitleView(i)
            tabView.setMargins(left = gap, right = gap)
            tabView.setBackgroundResource(if (i == 0) R.drawable.bg_category_tab_selected.also { selectedTab = tabView } else R.drawable.bg_category_tab_normal)
            tabView.setPadding(hPad, gap, hPad, gap)
        }
        // Jumps to the chosen start index without animation; the select listener then restyles the
        // tabs and the header.
        selectTab(selectedIndex, false)
    }

    private fun selectTab(position: Int, smooth: Boolean) {
        // A missing or empty adapter and positions outside 0..count-1, including -1, are ignored.
        // Example: with 4 pages, position 4 does nothing.
        if (binding.viewPager != null && binding.viewPager.adapter != null) {
            val adapter = binding.viewPager.adapter
            val count = adapter!!.count
            if (count != 0 && position >= 0 && position < count) {
                if (smooth) {
                    binding.viewPager.post { this.setPagerItem(position) }
                } else {
                    binding.viewPager.currentItem = position
                }
            }
        }
    }

    private fun setPagerItem(position: Int) {
        binding.viewPager.currentItem = position
    }

    private fun onTabScrollChanged(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // tabContainer is shown only when RECOMMEND exists and the strip is scrolled past a
        // threshold: 66dp in pixels when COLLECT is present, otherwise any scroll above 0.
        if (recommendShown) {
            if (scrollX > if (myFocusShown) DimenUtils.dpToPx(66f) else 0) {
                binding.tabContainer.visibility = View.VISIBLE
            } else {
                binding.tabContainer.visibility = View.GONE
            }
        } else {
            binding.tabContainer.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage<*>?) {
        LogTool.log("####### GoodsCategoryTabFragment_onEvent1: " + event?.code)
        if (null == event) return
        if (event.code == 10001035 || event.code == 10001002) {
            binding.tlFuncTabs.scrollTo(0, 0)
            loadClassifyData()
        } else if (event.code == 10001001) {
            binding.tlFuncTabs.scrollTo(0, 0)
            loadClassifyData()
        } else if (event.code == 10001038) {
            selectTab(focusIndex, false)
        }

        fragments?.let {
            for (fragment in fragments!!) {
                LogTool.log("####### GoodsCategoryTabFragment_onEvent2: " + event.code)
                fragment.onMessageEvent(event)
            }
        }
    }

    /**
     * Turns BaseResult LiveData values into the two callbacks: success data of any other type
     * reaches onSuccess as null, errors pass their Response, and all other results are ignored.
     */
    private class LiveDataObserver<T>(private val placeholderAction: (() -> Unit)?, private val onSuccess: ((FocusRecommendGroupData?) -> Unit)?, private val onError: ((Response?) -> Unit)?) : Observer<BaseResult> {

        override fun onChanged(result: BaseResult?) {
            dispatch(result)
        }

        private fun dispatch(result: BaseResult?) {
            when (result) {
                is BaseResult.SuccessResult -> {
                    val data = result.data
                    onSuccess?.invoke(if (data is FocusRecommendGroupData) data else null)
                }
                is BaseResult.ErrorResult -> onError?.invoke(result.error)
                else -> {}
            }
        }
    }
}
