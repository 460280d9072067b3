/*
 * Hosts the search page: a search bar above two result tabs in a ViewPager, with the history panel
 * in frameContainer laid over them. onViewCreated sets up the bar, mounts the history fragment,
 * builds the tabs, then posts an EventBus message. A search starts from the keyboard's search key
 * or from a history keyword click. doSearch echoes the keyword, hides the keyboard and the history
 * panel, records the keyword and passes it to every tab that implements SearchKeywordListener,
 * letting only the selected tab load at once. Clearing the field shows history again and selects
 * the first tab.
 */
package com.brimetor.art.product.search.ui

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import app.ui.filter.AlphaNumChineseFilter
import app.ui.base.BaseBindingFragment
import ui.setDebouncedClickListener
import app.statusbar.dpToPx
import app.statusbar.getContextColor
import app.statusbar.hasValue
import app.statusbar.logDebug
import app.statusbar.setFragmentDarkFont
import app.statusbar.setFragmentTitleBar
import app.statusbar.setGradientBackground
import com.syrovio.basemodule.utils.hideSoftInput
import com.syrovio.basemodule.utils.setTextChangedAction
import com.syrovio.basemodule.utils.showSoftInput
import app.event.EventMessage
import app.ui.tabs.TabFragmentAdapter
import base.ui.tabs.listener.OnTabSelectListener
import art.i8.wanka.R
import com.brimetor.art.product.databinding.FragSearchBinding
import app.search.callback.SearchKeywordListener
import org.greenrobot.eventbus.EventBus

@Route(path = "/module_product/fragment/searchFragment")
class SearchFragment : BaseBindingFragment<FragSearchBinding>(FragSearchBinding::inflate) {

    /**
     * Set in initHistoryFragment; while it is null, doSearch skips recording history.
     */
    private var historyFragment: SearchHistoryFragment? = null
    /**
     * Written by the tab listener and read by doSearch to decide which tab loads now; it starts at
     * 0 to match the first tab.
     */
    private var currentTabIndex: Int = 0

    /**
     * Parallel lists, so titles[i] labels fragments[i]; the adapter gets fragments itself but a
     * copy of titles.
     */
    private val titles = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()

    /**
     * 初始化历史fragment
     */
    private fun initHistoryFragment() {
        // History clicks run through the same doSearch path as the search key, so they also echo
        // the keyword, hide history and notify the tabs.
        historyFragment = SearchHistoryFragment().apply {
            setKeyClickListener { keyword ->
                doSearch(keyword)
            }
        }
        historyFragment?.let {
            // 已添加则先移除
            if (it.isAdded) {
                childFragmentManager.beginTransaction().remove(it).commit()
            }

            // 替换为历史 fragment
            childFragmentManager.beginTransaction()
                .replace(R.id.history_container, it)
                .commit()
        }
    }

    /**
     * 初始化 tab
     */
    private fun initTabs() {
        // 数据准备（使用 LinkedHashMap 保持插入顺序）
        val tabDataMap = linkedMapOf<String, Fragment>().apply {
            // Insertion order fixes each tab's position, and doSearch relies on fragments[i] being
            // the page at tab position i when it compares i with currentTabIndex.
            put("数字藏品", SearchResultFragment.factory.create(0))
            put("盲盒", SearchResultFragment.factory.create(1))
        }

        // 更新标题和Fragment列表
        titles.clear()
        // Clearing first keeps the lists from doubling if initTabs runs again on a new view while
        // this fragment instance lives on.
        fragments.clear()
        tabDataMap.forEach { (title, fragment) ->
            titles.add(title)
            fragments.add(fragment)
        }

        // 设置 tab 切换监听，记录当前 tab
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelected(position: Int) {
                // Reselecting a tab leaves this unchanged, which is correct because the position
                // is the same.
                currentTabIndex = position
                logDebug("SearchFragment", "当前页面 index: $position")
            }
            override fun onTabReselected(position: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })

        // 设置 ViewPager 缓存页数
        binding.viewPager.offscreenPageLimit = fragments.size

        // 设置适配器
        binding.viewPager.adapter = TabFragmentAdapter(
            fm = childFragmentManager,
            fragments = fragments,
            titles = titles.toList(), // defensive copy
            behavior = FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        )

        // 绑定 TabLayout 与 ViewPager
        binding.tabLayout.setViewPager(binding.viewPager)
    }

    // 初始化
    private fun initView() {
        // 设置状态栏
        setFragmentDarkFont(this, false)
        setFragmentTitleBar(this, binding.searchTopToolbar)
        // 搜索框背景
        binding.searchTopContainer.searchTopBackground.setGradientBackground(
            solidColor = getContextColor(hostContext, R.color.search_bar_background),
            cornerRadius = 8.dpToPx()
        )

        // 取消按钮
        binding.searchTopContainer.searchCancelBtn.setDebouncedClickListener {
            // Cancel closes the whole host activity, not just this fragment.
            hostActivity.finish()
        }

// 关键词过滤
        binding.searchTopContainer.searchEditText.filters = arrayOf(AlphaNumChineseFilter())
        // The keyboard opens as soon as the view is built, so typing can start at once.
        showSoftInput(binding.searchTopContainer.searchEditText)

// 输入监听
        setTextChangedAction(binding.searchTopContainer.searchEditText) { msg ->
            if (msg?.toString().hasValue()) {
                // The clear button shows only while hasValue accepts the text; once it is deleted,
                // the button goes away.
                binding.searchTopContainer.clearBtn.visibility = View.VISIBLE
            } else {
                binding.searchTopContainer.clearBtn.visibility = View.GONE
            }
        }

// EditText 点击
        binding.searchTopContainer.searchEditText.setOnClickListener {
            // Tapping the field only reopens the keyboard; the result tabs stay on screen, and
            // only the clear button brings history back.
            toggleSearchState(false)
        }

// 清除按钮
        binding.searchTopContainer.clearBtn.setDebouncedClickListener {
            // Clearing returns to the start state: an empty field, the history panel shown, the
            // first tab selected and the keyboard open.
            binding.searchTopContainer.searchEditText.setText("")
            toggleSearchState(true)
        }

// 搜索键监听
        binding.searchTopContainer.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = binding.searchTopContainer.searchEditText.text.toString()
                // Empty input still consumes the search action without searching; other action ids
                // return false and are left to the default handling.
                if (keyword.hasValue()) {
                    doSearch(keyword)
                }
                true
            } else false
        }
    }

    private fun postSearchEvent() {
        // The message carries only the numeric code and no payload.
        EventBus.getDefault().post(EventMessage<Any>(10001041))
    }

    /**
     * 更新当前fragment
     */
    private fun doSearch(keyword: String?) {
        // A null keyword falls back to the field text; input that hasValue rejects ends here,
        // before any view changes.
        val searchKey = keyword ?: binding.searchTopContainer.searchEditText.text.toString()
        if (!searchKey.hasValue()) return
        // 回显
        binding.searchTopContainer.searchEditText.setText(searchKey)
        // Puts the cursor after the last character, e.g. at 5 for a five-character keyword, so
        // typing resumes at the end.
        binding.searchTopContainer.searchEditText.setSelection(searchKey.length)
        // 隐藏键盘
        hideSoftInput(hostActivity)
        // 隐藏 历史记录容器
        binding.frameContainer.visibility = View.GONE
        // Every search is recorded, including ones started from a history click.
        historyFragment?.addHistoryKey(searchKey)

        // Each tab gets the keyword so switching tabs later shows the same term; needLoad is true
        // only at currentTabIndex, so with tab 1 selected tab 0 gets false and tab 1 gets true.
        // Pages that don't implement SearchKeywordListener are skipped by the safe cast.
        for (i in fragments.indices) {
            (fragments[i] as? SearchKeywordListener)?.onKeywordSelected(
                keyword = searchKey,
                needLoad = i == currentTabIndex
            )
        }
    }

    /**
     * 切换状态
     */
    private fun toggleSearchState(showHistory: Boolean) {
        // With showHistory false, only the keyboard opens; the history panel and the selected tab
        // stay as they are.
        if (showHistory) {
            // 展示 历史记录容器
            binding.frameContainer.visibility = View.VISIBLE
            // 重置 Tab 到第一个位置
            binding.tabLayout.setCurrentTab(0)
        }

        // 打开键盘
        showSoftInput(binding.searchTopContainer.searchEditText)
    }

    companion object {
    }

    /** Lets a result tab stop (while its filter panel is open) or allow paging between the tabs. */
    fun setPagerSlideEnable(enable: Boolean) {
        // Goes through binding, so it must be called while this fragment's view exists; the
        // setting holds until the next call.
        binding.viewPager.isSlideEnable = enable
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The event is posted only after the bar, the history fragment and the tabs are all set
        // up.
        initView()
        initHistoryFragment()
        initTabs()
        postSearchEvent()
    }


}
