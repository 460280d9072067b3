/*
 * Shows one user's art as a paged two-column grid. It loads either the user's own list or a
 * keyword search through MyArtContentViewModel and shows the rows in a LoadMoreAdapter. Both
 * request builders read the shared page counter: the page-one helpers reset it, and the adapter's
 * load-more callback advances it. One LiveData observer handles every response, building rows,
 * switching the list, state, header and footer views, and rolling the page back when a later page
 * fails. The search box, pull-to-refresh, the first resume and EventBus messages all feed these
 * same request paths.
 */
package com.brimetor.art.uc.myart

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.event.EventMessage
import result.BaseResult
import app.main.account.user.session.UserSession
import app.statusbar.dpToPx
import app.statusbar.hasValue
import app.statusbar.logDebug
import app.storage2.RequestParams
import app.ui.adapter.LoadMoreAdapter
import app.ui.base.BaseBindingFragment
import app.ui.decoration.ItemTypeChecker
import app.ui.decoration.SpacingItemDecoration
import app.ui.filter.AlphaNumChineseFilter
import ui.setDebouncedClickListener
import app.ui.support.ToastUtils
import com.syrovio.basemodule.utils.hideSoftInput
import com.syrovio.basemodule.utils.setTextChangedAction
import com.brimetor.art.uc.databinding.FragMyArtContentBinding
import com.brimetor.art.uc.myart.data.MyArtData
import com.brimetor.art.uc.myart.data.MyArtDataEmpty
import com.brimetor.art.uc.myart.data.MyArtDataTotal
import com.brimetor.art.uc.myart.item.MyArtContentListEmptyItem
import com.brimetor.art.uc.myart.item.MyArtContentListItem
import com.brimetor.art.uc.myart.viewmodel.MyArtContentViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyArtContentFragment : BaseBindingFragment<FragMyArtContentBinding>(FragMyArtContentBinding::inflate) {


    companion object {
        /**
         * Stores the three values under the keys readArguments reads back, so the key strings in
         * both places must match.
         */
        fun newInstance(
            pageType: Int,
            userId: String,
            userArtPage: Int
        ): MyArtContentFragment {
            val fragment = MyArtContentFragment()
            val args = Bundle().apply {
                putInt("page_type", pageType)
                putString("user_id", userId)
                putInt("user_art_page", userArtPage)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Sent as the order value. Also sent as the type, except that 2 is sent as type 4. Page types
     * 0 and 1 allow in-place sale count updates.
     */
    private var pageType: Int = 0
    private var userArtPage: Int = 0
    private var userId: String = ""

    /**
     * One-based page of the next request. The page-one helpers set it to 1, load-more raises it,
     * and a failed later page lowers it again.
     */
    private var page: Int = 1
    /**
     * Makes onResume start the initial load once per fragment instance, not on every resume.
     */
    private var needsLoad = true

    /**
     * When this passes hasValue, load-more and pull-to-refresh go to the search request instead of
     * the user's list.
     */
    private var keyword: String = ""

    /**
     * Scoped to this fragment, so the lazy lookup returns the same view model across view
     * recreation.
     */
    val artListViewModel by lazy {
        ViewModelProvider(this)[MyArtContentViewModel::class.java]
    }

    /** The grid items reach the list's view model under this name. */
    val viewModel: MyArtContentViewModel? get() = artListViewModel

    private val adapter by lazy {
        LoadMoreAdapter().apply {
            // A load-more raises the page first. A refresh re-requests the current page unchanged,
            // so with page 3 a load-more asks for page 4 and a refresh asks for page 3.
            setLoadMoreListener { refresh ->
                if (!refresh) {
                    page++
                }
                if (keyword.hasValue()) requestSearchArts(keyword) else requestUserArts()
            }
            addItemType(MyArtData::class.java, MyArtContentListItem())
            addItemType(MyArtDataEmpty::class.java, MyArtContentListEmptyItem())
        }
    }

    private fun readArguments() {
        pageType = arguments?.getInt("page_type", 0) ?: 0
        userId = arguments?.getString("user_id") ?: ""
        userArtPage = arguments?.getInt("user_art_page", 0) ?: 0
        // The search bar appears only when pageType is 0 and userArtPage is 1.
        binding.topSearchLayout.root.visibility = if (pageType == 0 && userArtPage == 1) View.VISIBLE else View.GONE
    }

    /**
     * 构造合并列表（列表项 + 空项），并注入类型与用户信息
     */
    private fun buildItems(list: List<MyArtData>?): ArrayList<Any> {
        val items = ArrayList<Any>()
        if (list.hasValue()) {
            list!!.forEach {
                it.localPageType = pageType
                it.currentPageUserId = userId
                items.add(it)
            }
        } else {
            // The empty placeholder is added only for page 1. An empty later page adds no rows at
            // all.
            if (page == 1) {
                items.add(MyArtDataEmpty(userArtPage, pageType))
            }
        }
        return items
    }

    /**
     * 应用搜索关键词并触发重新加载
     */
    private fun applySearch(kw: String?, full: Boolean = false) {
        // The keyword is stored even when blank, which switches later load-more calls back to the
        // user's list.
        keyword = kw.orEmpty()

        // The full path always reloads the user's list, whatever kw is. The other path sends a
        // request only for a non-empty kw and otherwise just updates the keyword.
        if (full) {
            showLoading()
            reloadFirstPage()
        } else {
            if (kw.hasValue()) {
                showLoading()
                searchFirstPage(kw!!)
            }
        }
    }

    fun updateOnSaleNum(
        albumId: String,
        isOffShelf: Boolean
    ): Boolean {
        // Other page types return false, so onMessageEvent falls back to a full reload.
        if (pageType != 0 && pageType != 1) return false
        var updated = false
        adapter.items.forEachIndexed { position, any ->
            if (any is MyArtData) {
                // Ids are compared as strings, and only the first matching row is changed before
                // returning.
                if (TextUtils.equals(albumId, any.albumId.toString())) {
                    // An off-shelf event lowers the count by one and any other event raises it. A
                    // null count stays null because of the safe calls.
                    any.onSaleNum = if (isOffShelf) any.onSaleNum?.minus(1) else any.onSaleNum?.plus(1)
                    // Clamps at zero: a count of 0 with an off-shelf event becomes -1 and is reset
                    // to 0.
                    if (any.onSaleNum.hasValue() && any.onSaleNum!! < 0) any.onSaleNum = 0
                    updated = true
                    adapter.notifyItemChanged(position)
                    return updated
                }
            }
        }
        return updated
    }

    // 初始化 RecyclerView
    private fun setupRecyclerView() {
        val spanCount = 2
        val gridLayoutManager = GridLayoutManager(hostContext, spanCount)
        // The empty placeholder and any row ItemTypeChecker marks as special span both columns.
        // Ordinary art rows take one column each.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = adapter.items[position]
                return if (item is MyArtDataEmpty || ItemTypeChecker.isSpecialItem(adapter, position)) {
                    spanCount
                } else {
                    1
                }
            }
        }

        val spacingDecoration = SpacingItemDecoration(spanCount, 15.dpToPx())
        binding.recyclerView.addItemDecoration(spacingDecoration)

        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = adapter
    }

    private fun registerEventBus() {
        // onViewCreated runs again whenever the view is recreated, but registration lasts until
        // onDestroy, so the check stops a second register call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun observeData() {
        // Observed with the view's lifecycle, so a recreated view gets a fresh observer. If
        // goodsData is null, nothing is observed.
        artListViewModel.goodsData?.observe(viewLifecycleOwner) {
            when (it) {
                is BaseResult.SuccessResult -> {
                    val data = it.data as? MyArtDataTotal
                    dismissDialog()
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.visibility = View.VISIBLE
                    binding.stateLayout.visibility = View.GONE
                    binding.myArtContentErrorView.visibility = View.GONE
                    binding.footerView.visibility = View.GONE
                    binding.headerView.visibility = View.GONE
                    logDebug("MyArtContentFragment","内容大小：${data?.list?.size}")
                    val list = buildItems(data?.list)
                    // This is true only for an empty first page, because buildItems adds the
                    // placeholder only then.
                    val hasEmpty = list.any { it is MyArtDataEmpty }
                    val isFirstPage = page == 1
                    // Paging continues only when hashNext equals 1. Any other value, or missing
                    // data, ends it.
                    val hasNext = data?.hashNext == 1
                    adapter.setItems(list, isFirstPage, hasNext, useEmptySpecial = hasEmpty)
                }

                is BaseResult.ErrorResult -> {
                    val error = it.error
                    dismissDialog()
                    ToastUtils.showShort(error?.message)
                    binding.refreshLayout.finishRefresh()
                    // Error code 102 hides the list and shows the state layout with header and
                    // footer, without binding a retry action.
                    if (error?.code == 102) {
                        binding.refreshLayout.visibility = View.GONE
                        binding.myArtContentErrorView.visibility = View.GONE
                        binding.stateLayout.visibility = View.VISIBLE
                        binding.footerView.visibility = View.VISIBLE
                        binding.headerView.visibility = View.VISIBLE
                    } else {
                        // A first-page failure shows the error view with a retry that reloads the
                        // user's list from page 1, even if a keyword is set.
                        if (page == 1) {
                            binding.refreshLayout.visibility = View.GONE
                            binding.footerView.visibility = View.GONE
                            binding.headerView.visibility = View.GONE
                            binding.stateLayout.visibility = View.VISIBLE
                            bindErrorView(binding.myArtContentErrorView) {
                                showLoading()
                                reloadFirstPage()
                            }
                        } else {
                            // Undoes the load-more increment, so the next load-more retries the
                            // same page: page 3 fails, page goes back to 2, and the next load-more
                            // asks for 3 again.
                            page--
                            adapter.reset()
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    private fun initViews() {
        // Pull-to-refresh hides the keyboard and restarts at page 1 in whichever mode the keyword
        // selects.
        binding.refreshLayout.setOnRefreshListener {
            hideSoftInput(hostActivity)
            if (keyword.hasValue()) {
                searchFirstPage(keyword)
            } else {
                reloadFirstPage()
            }
        }
        initSearchView()
    }

    private fun initSearchView() {
        // Input is limited to the characters AlphaNumChineseFilter accepts.
        binding.topSearchLayout.searchEditText.filters = arrayOf(AlphaNumChineseFilter())

        binding.topSearchLayout.searchEditText.setTextChangedAction {
            val text = it?.toString()
            if (text.hasValue()) {
                binding.topSearchLayout.searchClearBtn.visibility = View.VISIBLE
            } else {
                binding.topSearchLayout.searchClearBtn.visibility = View.GONE
            }
            // Every text change restarts from page 1. Clearing the text requests with an empty
            // name. This path also stores the text as the keyword.
            keyword = text.orEmpty()
            if (!text.hasValue()) {
                searchFirstPage("")
            } else searchFirstPage(text!!)
        }

        // Clears the box and keyboard, then stores an empty keyword and reloads the user's list
        // from page 1.
        binding.topSearchLayout.searchClearBtn.setDebouncedClickListener {
            binding.topSearchLayout.searchEditText.setText("")
            binding.topSearchLayout.searchEditText.hideSoftInput()
            applySearch("", true)
        }

        binding.topSearchLayout.searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The search key searches only when the box has text. With an empty box it returns
                // false, so the action is left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val keyword = binding.topSearchLayout.searchEditText.text.toString()
                    if (!keyword.hasValue()) return false
                    binding.topSearchLayout.searchEditText.hideSoftInput()
                    applySearch(keyword)
                    return true
                }
                return false
            }
        })
    }

    private fun reloadFirstPage() {
        page = 1
        requestUserArts()
    }

    private fun searchFirstPage(kw: String) {
        page = 1
        requestSearchArts(kw)
    }

    private fun requestUserArts() {
        // Builds the user-list request: uid from the arguments, the mapped type, and the raw
        // pageType as order, with 20 items per page.
        val params = RequestParams.createParams(false)
        params["uid"] = userId
        val type = if (pageType == 2) 4 else pageType
        params["type"] = type
        params["page"] = page
        params["onSale"] = 0
        params["pageSize"] = 20
        params["order"] = pageType
        artListViewModel.requestGoodsData(params)
    }

    private fun requestSearchArts(kw: String) {
        // The search request always uses the session user's id hash and type 0, whatever userId
        // and pageType the fragment holds.
        val params = RequestParams.createParams(false)
        params["page"] = page
        params["pageSize"] = 20
        params["name"] = kw
        params["uid"] = UserSession.instance.userIdHash
        params["type"] = 0
        params["onSale"] = 0
        artListViewModel.requestGoodsData(params)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerEventBus()
        readArguments()
        initViews()
        setupRecyclerView()
        observeData()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage<*>?) {
        if (event == null) return
        // Only events with this code are handled; all others are ignored.
        if (event.code == 10001008) {
            var handled = false
            // An in-place count update happens only on the user's own art page, and only when the
            // event carries an album id string. Event type 0x101, a cancelled resale, is passed as
            // off-shelf.
            if (userArtPage == 1 && event.data is String) {
                handled = updateOnSaleNum(event.data as String, event.type == 0x101)
            }
            if (handled) return
            // The box text is read here rather than the keyword field, so the reload follows what
            // the box currently shows.
            val flatKw = binding.topSearchLayout.searchEditText.text?.toString()
            // If no row was updated, the list reloads from page 1, searching with the current
            // search box text when it has any.
            if (!flatKw.hasValue()) reloadFirstPage() else searchFirstPage(flatKw!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume after creation shows the loading dialog and loads page 1 of the user's
        // list. Later resumes do not reload.
        if (needsLoad) {
            needsLoad = false
            showLoading()
            reloadFirstPage()
        }
    }
}
