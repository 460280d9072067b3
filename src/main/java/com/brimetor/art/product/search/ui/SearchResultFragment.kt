/*
 * Shows paged search results for a keyword in a two-column grid, with a collapsible sort panel
 * whose entries come from FilterDicManager. A parent call to onKeywordSelected resets to page 1
 * and calls requestData, which sends keyword, page and sortOrder to SearchViewModel; pageType
 * picks which list is requested. The view model's LiveData is observed from onCreate through
 * ResultObserver, which passes successes to LoadMoreAdapter and failures to a retry footer.
 * Scrolling to the end advances page and repeats the request, and picking a sort entry restarts
 * from page 1 with the same keyword.
 */
package com.brimetor.art.product.search.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.SimpleListAdapter
import result.BaseResult
import result.Response
import app.event.EventMessage
import app.statusbar.dpToPx
import app.statusbar.logDebug
import app.storage2.RequestParams
import ui.ValueCallback2
import app.ui.base.BaseBindingFragment
import app.ui.adapter.LoadMoreAdapter
import app.ui.decoration.SpacingItemDecoration
import app.ui.support.ToastUtils
import app.util3.StringUtils
import com.syrovio.basemodule.utils.setCompoundDrawables
import com.syrovio.commonmodule.ui.recyclerview.decoration.CommonGridLayoutManager
import com.brimetor.api.product.beans.FilterDicInfoBean
import app.product.ResDrawable
import com.brimetor.art.product.databinding.FragSearchResultBinding
import com.brimetor.art.product.manager.FilterDicManager
import app.search.callback.SearchKeywordListener
import com.brimetor.art.product.search.data.SearchFilterItemData
import com.brimetor.art.product.search.data.SearchResultData
import com.brimetor.art.product.search.data.SearchResultListData
import com.brimetor.art.product.search.item.SearchFilterTextItem
import com.brimetor.art.product.search.item.SearchResultListItem
import com.brimetor.art.product.search.viewmodel.SearchViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchResultFragment : BaseBindingFragment<FragSearchResultBinding>(FragSearchResultBinding::inflate), SearchKeywordListener {

    companion object factory {

        /**
         * The type is stored under "page_type"; onViewCreated reads it back and falls back to 0
         * when it is absent.
         */
        fun create(pageType: Int): SearchResultFragment {
            val searchResultFragment = SearchResultFragment()
            val bundle = Bundle()
            bundle.putInt("page_type", pageType)
            searchResultFragment.setArguments(bundle)
            return searchResultFragment
        }

    }

    /**
     * In requestData, 0 requests the issue plan list, 1 requests the blind list, and any other
     * value sends no request; loadFilterDic uses 1 to choose blindSortList.
     */
    private var pageType = 0
    private var viewModel: SearchViewModel? = null
    /**
     * Resolved on first use; null when the parent is not a SearchFragment, in which case pager
     * swipe toggling is skipped.
     */
    private val parentFragment by lazy {
        getParentFragment() as? SearchFragment
    }

    /**
     * A 1-based page index shared by requestData, setData (page 1 replaces the rows, later pages
     * append) and the failure footer.
     */
    private var page = 1

    private val resultAdapter by lazy {
        LoadMoreAdapter().apply {
            // When showTips is false the next page is fetched; when it is true the current page is
            // requested again without advancing.
            setLoadMoreListener { showTips ->
                if (!showTips) {
                    page++
                }
                requestData()
            }
            addItemType(SearchResultListData::class.java, SearchResultListItem())
        }
    }

    private var keyword = ""

    //排序方式
    private var sortOrder = 0
    /**
     * The currently selected sort label, empty until the dictionary first loads; setFilterItems
     * marks the row whose label equals it.
     */
    private var filterLabel = ""
    /**
     * Holds the dictionary entries for the current pageType; entries may be null.
     */
    private val filterList = mutableListOf<FilterDicInfoBean.DicInfoBean?>()

    private var filterExpanded = false
    private val filterAdapter = SimpleListAdapter()

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before observeData, because observeData reaches the view model through
        // safe calls and would register nothing while it is still null.
        viewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        observeData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // pageType is set before initViews because loadFilterDic, called from setupFilterList,
        // chooses its dictionary by this value.
        pageType = arguments?.getInt("page_type", 0) ?: 0
        initViews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventMessage: EventMessage<Any>?) {
        if (eventMessage == null) {
            return
        }

        val messageCode = eventMessage.code
        // Only the code listed below is handled; every other event is ignored.
        when (messageCode) {
            //重新加载筛选字典
            10001042 -> {
                loadFilterDic()
            }
        }
    }

    private fun collapseFilterPanel() {
        parentFragment?.setPagerSlideEnable(true)
        filterExpanded = false
        // The title arrow returns to the collapsed drawable, drawn at 5dp.
        setCompoundDrawables(binding.titleText, ResDrawable.arrowCollapsed, 3, 5.dpToPx())
        binding.footer.root.visibility = View.GONE
    }

    private fun loadFilterDic() {
        val dicList = if (pageType == 1) {
            FilterDicManager.instance.blindSortList
        } else {
            FilterDicManager.instance.allSortList
        }
        // On an empty dictionary, filterList keeps its previous contents.
        if (dicList.isNullOrEmpty()) {
            //筛选字典为空时通知
            EventBus.getDefault().post(EventMessage<Any>(10001041))
        } else {
            filterList.clear()
            dicList.forEach {
                filterList.add(it)
            }
            // Only the first successful load picks a default, so a later reload keeps the user's
            // choice. For example, a first entry with value "2" sets sortOrder to 2.
            if (filterLabel.isEmpty()) {
                filterLabel = dicList[0]?.label ?: ""
                sortOrder = StringUtils.toInt(dicList[0]?.value ?: "0")
                binding.titleText.text = filterLabel
                binding.footer.filterTitleText.text = filterLabel
            }
        }
    }

    private fun setupFilterList() {
        loadFilterDic()

        binding.footer.closeView.setOnClickListener {
            collapseFilterPanel()
        }

        // A tap updates both labels, closes the panel, reads sortOrder from the item's id, and
        // reruns the current keyword from page 1 with the loading view.
        filterAdapter.addItemType(SearchFilterItemData::class.java, SearchFilterTextItem(object : ValueCallback2<SearchFilterItemData> {
            override fun onValue(value: SearchFilterItemData?, position: Int) {
                filterLabel = value?.content ?: ""
                binding.titleText.text = filterLabel
                binding.footer.filterTitleText.text = filterLabel
                collapseFilterPanel()
                sortOrder = StringUtils.toInt(value?.id ?: "0")
                onKeywordSelected(keyword, true)
            }
        }))
        binding.footer.filterRecyclerView.layoutManager = LinearLayoutManager(getHostContext())
        binding.footer.filterRecyclerView.adapter = filterAdapter
    }

    private fun setFilterItems() {
        // The list itself is never null, so only emptiness triggers the notice below.
        if (filterList.isNullOrEmpty()) {
            //筛选字典为空时通知
            EventBus.getDefault().post(EventMessage<Any>(10001041))
            return
        }

        val filterItems = mutableListOf<SearchFilterItemData>()
        filterList.forEach {
            val filterValue = it?.value
            val filterLabel = it?.label
            // The local filterLabel shadows the field, so this.filterLabel is the selection; if
            // two entries share a label, both are marked.
            filterItems.add(SearchFilterItemData(this.filterLabel == filterLabel, filterValue, filterLabel))
        }
        filterAdapter.replaceData(filterItems)
    }

    private fun observeData() {
        // onStart is null and isLocalData is ignored, so cached and network results are handled
        // the same way.
        viewModel?.searchResultLiveData?.observe(this, ResultObserver(null, { data, isLocalData ->
            logDebug("SearchFragment", "请求成功，数据: $data")
            dismissDialog()

            val dataList = buildItemList(data)
            // page == 1 replaces the rows, and hashNext == 1 tells the adapter that more pages
            // exist.
            resultAdapter.setData(dataList, page == 1, data?.hashNext == 1)
        }, { result ->
            logDebug("SearchFragment", "请求失败，错误code: ${result?.code}, 错误提示：${result?.message}")
            dismissDialog()
            ToastUtils.showShort(result?.message)
            // Retry calls onKeywordSelected, so it restarts from page 1 even when a later page
            // failed.
            resultAdapter.showLoadFailed(page == 1) {
                onKeywordSelected(keyword, true)
            }
        }))
    }

    private fun buildItemList(data: SearchResultData?) : ArrayList<Any> {
        val dataList = ArrayList<Any>()
        data?.list?.forEach {
            // Each result is stamped with this fragment's pageType; null data or a null list gives
            // an empty list.
            it.pageType = pageType
            dataList.add(it)
        }
        return dataList
    }

    private fun setupResultList() {
        // Two columns; the layout manager also receives resultAdapter.
        binding.recyclerView.layoutManager = CommonGridLayoutManager(getHostContext(), 2, resultAdapter)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(2, 15.dpToPx()))
        binding.recyclerView.adapter = resultAdapter
    }

    private fun initViews() {
        binding.titleText.setOnClickListener {
            if (!filterExpanded) {
                expandFilterPanel()
            } else {
                collapseFilterPanel()
            }
        }
        // setupFilterList runs after the result list is wired, and it loads the dictionary
        // immediately.
        setupResultList()
        setupFilterList()
    }

    private fun requestData() {
        // The page size is fixed at 20, and sort carries the numeric sortOrder.
        val requestParams = RequestParams.createParams(false)
        requestParams["page"] = page
        requestParams["pageSize"] = 20
        requestParams["content"] = keyword
        requestParams["sort"] = sortOrder
        if (pageType == 0) {
            viewModel?.requestIssuePlanListData(requestParams)
        } else if (pageType == 1){
            viewModel?.getSearchBlindListData(requestParams)
        }
    }

    override fun onKeywordSelected(key: String, showLoadingView: Boolean) {
        if (showLoadingView) {
            showProgress()
        }
        // The list scrolls to the top only when it already has rows, so a new search does not open
        // mid-list.
        if (resultAdapter.itemCount > 0) {
            binding.recyclerView.scrollToPosition(0)
        }
        keyword = key
        // Resetting to page 1 makes the next result replace the rows instead of appending to them.
        page = 1
        requestData()
    }

    private fun expandFilterPanel() {
        // Pager swiping stays off while the panel is open; collapseFilterPanel turns it back on.
        parentFragment?.setPagerSlideEnable(false)
        filterExpanded = true
        binding.footer.root.visibility = View.VISIBLE
        setCompoundDrawables(binding.footer.filterTitleText, ResDrawable.arrowExpanded, 3, 5.dpToPx())
        setCompoundDrawables(binding.titleText, ResDrawable.arrowExpanded, 3, 5.dpToPx())
        // The rows are rebuilt on every open so the selected mark follows filterLabel; with an
        // empty filterList the panel still opens with its previous rows.
        setFilterItems()
    }

    /**
     * Adapts BaseResult emissions to the three callbacks; nothing in this class ever invokes
     * onStart.
     */
    class ResultObserver(private val onStart: (() -> Unit)?,
                         private val onSuccess: ((data: SearchResultData?, isLocalData: Boolean) -> Unit)?,
                         private val onError: ((result: Response?) -> Unit)?) : Observer<BaseResult> {
        override fun onChanged(value: BaseResult) {
            dispatchResult(value)
        }

        private fun dispatchResult(result: BaseResult) {
            // Data that is not a SearchResultData arrives as null, and BaseResult types other than
            // success and error are dropped.
            if (result is BaseResult.SuccessResult) {
                onSuccess?.invoke(result.data as? SearchResultData, result.isLocalData)
            } else if(result is BaseResult.ErrorResult) {
                onError?.invoke(result.error)
            }
        }

    }

}
