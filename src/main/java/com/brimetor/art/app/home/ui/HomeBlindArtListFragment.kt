/*
 * Shows a paged goods list in a RecyclerView, fetched through HomeBlindArtListViewModel. Two
 * observers feed the results into one load-more adapter. The page_type argument picks the paging
 * scheme: type 0 sends page numbers, and any other type sends a cursor built from the last loaded
 * item. The first onResume starts loading, and later pages come from the adapter's load-more
 * callback. Every incoming list cancels the shared countdown timers before its items are tagged
 * and shown.
 */
package com.brimetor.art.app.home.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ui.LoadListener
import app.statusbar.hasValue
import app.statusbar.logDebug
import app.storage2.RequestParams
import app.ui.base.BaseBindingFragment
import app.ui.adapter.LoadMoreAdapter
import app.ui.support.ToastUtils
import app.ui.binding.BlindArtListBinding as FragBlindArtListBinding
import com.brimetor.art.app.home.data.ArtGoodsDetailData
import com.brimetor.art.app.home.item.HomeContentBlindArtListItem
import com.brimetor.art.app.home.viewmodel.HomeBlindArtListViewModel

class HomeBlindArtListFragment :
    BaseBindingFragment<FragBlindArtListBinding>(FragBlindArtListBinding::inflate), LoadListener {

    /**
     * A value of 0 selects page/pageSize paging, and any other value selects fromId/onSaleTime
     * cursor paging; the value is read from the arguments in onViewCreated.
     */
    private var pageType = 0

    /**
     * These hold the cursor for non-zero page types, taken from the last network item that has an
     * id, and they are reset to 0 by onFirstLoad.
     */
    private var lastId = 0L
    private var lastOnSaleTime = 0L

    private var viewModel: HomeBlindArtListViewModel? = null

    /**
     * Starts at 1, and firstPage is set only while page equals 1, which tells the adapter to
     * replace its rows rather than append to them.
     */
    private var page = 1

    /**
     * Ensures onFirstLoad runs on the first onResume only.
     */
    private var needLoad = true
    /**
     * Goes to the view model as true on the very first request only, and requestPage clears it
     * after each call.
     */
    private var isFirstLoad = true

    private val mAdapterBlindList by lazy {
        LoadMoreAdapter().apply {
            register(ArtGoodsDetailData::class.java, HomeContentBlindArtListItem())
            setLoadMoreListener {
                // The page number advances only when the listener's flag is false; when the flag
                // is true, the same page is requested again.
                if (!it) {
                    page += 1
                }
                requestPage()
            }
        }
    }

    // 管理倒计时：Key=条目ID，Value=CountDownTimer
    val countDownTimers = HashMap<Int, CountDownTimer?>()

    /**
     * Cancels every stored timer and empties the map. It runs before each new list is processed
     * and again in onDestroy.
     */
    private fun cancelTimers() {
        countDownTimers.forEach { (id, timer) ->
            timer?.cancel()
            logDebug(
                "HomeFragmentLog",
                "当前条目id：$id, 已销毁之前创建的计时器对象：${timer?.hashCode()}"
            )
        }
        countDownTimers.clear()
    }

    private fun processList(
        list: List<ArtGoodsDetailData>?,
        localData: Boolean
    ): ArrayList<ArtGoodsDetailData> {
        // 处理新数据前取消已有计时器
        cancelTimers()
        val result = ArrayList<ArtGoodsDetailData>()
        list?.forEach {
            // Each item gets its hash code as a local id, along with the current page type and
            // whether the list came from local data.
            it.localItemId = it.hashCode()
            it.localPageType = pageType
            it.localData = localData
            result.add(it)
        }
        // Only network data moves the cursor. For example, if the list ends with items whose ids
        // are 57, 58 and null, lastId becomes 58 and lastOnSaleTime comes from item 58.
        if (result.hasValue && !localData) {
            val item = result.lastOrNull { it.id != null }
            lastId = item?.id ?: 0L
            lastOnSaleTime = item?.onSaleTime ?: 0L
        }
        return result
    }

    private fun initLiveData() {
        // More pages are reported only for network data whose hashNext equals 1. On error, a toast
        // appears only when no local data exists, and the adapter shows a retry that calls
        // requestPage.
        viewModel?.primaryResult
            ?.observe(
                this,
                ArtListObserver(
                    extra = null,
                    onSuccess = { homeData, localData ->
                        logDebug("HomeFragmentLog", "子Fragment-数字-数据请求成功: 本地数据：$localData")
                        val list = processList(homeData?.list, localData)
                        mAdapterBlindList.setData(
                            list = list,
                            firstPage = page == 1,
                            hasMore = !localData && homeData?.hashNext == 1
                        )
                    },
                    onError = {
                        it?.let { tip ->
                            if (!tip.localHasData) ToastUtils.showShort(tip.message)
                        }
                        mAdapterBlindList.showError(page == 1) { requestPage() }
                    }
                )
            )

        // On this stream, more pages are reported for any non-empty network list.
        viewModel?.secondaryResult
            ?.observe(
                this,
                ArtGoodsListObserver(
                    extra = null,
                    onSuccess = { list, localData ->
                        logDebug("HomeFragmentLog", "子Fragment-盲盒-数据请求成功: 本地数据：$localData")
                        val result = processList(list, localData)
                        mAdapterBlindList.setData(
                            list = result,
                            firstPage = page == 1,
                            hasMore = !localData && list.hasValue
                        )
                    },
                    onError = {
                        it?.let { tip ->
                            if (!tip.localHasData) ToastUtils.showShort(tip.message)
                        }
                        mAdapterBlindList.showError(page == 1) { requestPage() }
                    }
                )
            )
    }

    private fun requestPage() {
        val params = RequestParams.createParams(false)
        // With page type 0 and page 3, the request sends page=3 and pageSize=20. Any other type
        // sends fromId, size=20, onSaleTime and direction=1.
        val numbers = 20
        if (pageType == 0) {
            params.put("page", page)
            params.put("pageSize", numbers)
        } else {
            params.put("fromId", lastId)
            params.put("size", numbers)
            params.put("onSaleTime", lastOnSaleTime)
            params.put("direction", 1)
        }
        viewModel?.requestGoodsData(isFirstLoad, params, pageType, page)
        isFirstLoad = false
    }

    private fun initRecyclerView() {
        binding.blindArtRecyclerView.layoutManager = LinearLayoutManager(hostContext)
        binding.blindArtRecyclerView.adapter = mAdapterBlindList
    }

    /**
     * The cursor and the page number are reset so the request starts from the top of the list.
     */
    override fun onFirstLoad() {
        lastId = 0L
        lastOnSaleTime = 0L
        page = 1
        requestPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observers use the fragment itself as lifecycle owner and are registered once here,
        // before any view exists.
        viewModel = ViewModelProvider(this)[HomeBlindArtListViewModel::class.java]
        initLiveData()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimers()
    }

    override fun onResume() {
        super.onResume()
        if (needLoad) {
            needLoad = false
            onFirstLoad()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before onResume, so the first requestPage already sees the chosen page type; a
        // missing argument means 0.
        pageType = arguments?.getInt("page_type", 0) ?: 0
        initRecyclerView()
    }

    companion object {
        /**
         * Stores pageType under the key page_type, which onViewCreated later reads back.
         */
        fun newInstance(pageType: Int): HomeBlindArtListFragment {
            val args = Bundle()
            args.putInt("page_type", pageType)
            val fragment = HomeBlindArtListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
