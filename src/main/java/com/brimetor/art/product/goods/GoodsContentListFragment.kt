/*
 * Shows a paged goods list for one album, with a sort order the user can reverse. A refresh resets
 * to page 1 and a load-more advances the page; both build request parameters and pass them to the
 * view model. Results come back through ResultObserver, which feeds the adapter and then tells the
 * listener the current pageType and direction. newInstance stores the arguments, and the lifecycle
 * methods read them back before the first request.
 */
package com.brimetor.art.product.goods

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import result.BaseResult
import result.Response
import app.statusbar.dpToPx
import app.statusbar.getFragmentColor
import app.statusbar.hasValue
import app.statusbar.setGradientBackgroundWithDefaults
import app.storage2.RequestParams
import app.ui.base.BaseBindingFragment
import app.ui.adapter.LoadMoreAdapter
import app.ui.support.ToastUtils
import app.product.Colors
import app.common.callback.ItemStateListener
import com.brimetor.art.product.databinding.FragGoodsContentListBinding
import com.brimetor.art.product.goods.data.GoodsListData
import com.brimetor.art.product.goods.data.GoodsListDetailData
import com.brimetor.art.product.goods.item.GoodsContentListItem
import com.brimetor.art.product.goods.viewmodel.GoodsContentListViewModel

class GoodsContentListFragment : BaseBindingFragment<FragGoodsContentListBinding>(FragGoodsContentListBinding::inflate) {
    private var viewModel: GoodsContentListViewModel? = null

    private var listener: ItemStateListener? = null

    private var pageType = 1
    private var page = 1
    private var firstLoad = true
    private var albumId = ""
    private var issueNum = ""

    private val adapter: LoadMoreAdapter by lazy {
        LoadMoreAdapter().apply {
            register(GoodsListDetailData::class.java, GoodsContentListItem())
            // The page number only advances when the adapter reports isEmpty as false; otherwise
            // the same page is requested again.
            setOnLoadMoreListener { isEmpty ->
                if (!isEmpty) page++
                requestList()
            }
        }
    }

    private var ascending = true//是否升序

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[GoodsContentListViewModel::class.java]
        observeData()
    }

    override fun onResume() {
        super.onResume()
        // Reading pageType on every resume replaces the field's initial 1 with the argument value,
        // or 0 if none was stored, so getSortOrder uses what newInstance passed.
        pageType = arguments?.getInt("page_type", 0) ?: 0
        // The automatic refresh happens only on the first resume; later resumes keep the list
        // already loaded.
        if (firstLoad) {
            firstLoad = false
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            // newInstance stores these with putSerializable, and getString reads them back as
            // strings; a missing value becomes "".
            albumId = getString("page_data_album_id") ?: ""
            issueNum = getString("page_data_issue_num") ?: ""
        }

        initRefreshLayout()
        initRecyclerView()
    }

    private fun initRefreshLayout() {
        binding.emptyLayout.setGradientBackgroundWithDefaults(
            color = getFragmentColor(Colors.cardBackground), radius = 18.dpToPx()
        )
        binding.refreshLayout.setOnRefreshListener { reloadFirstPage() }
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(hostContext)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Setting page to 1 makes the observer replace the adapter data rather than append to it.
     */
    private fun reloadFirstPage() {
        page = 1
        requestList()
    }

    private fun dispatchPageChange() {
        listener?.onItemStateChanged(pageType, ascending)
    }

    fun setListener(listener: ItemStateListener?) {
        this.listener = listener
    }

    /**
     * autoRefresh goes through the refresh listener to reloadFirstPage, so the list reloads from
     * page 1 in the new order.
     */
    fun toggleSortOrder() {
        ascending = !ascending
        binding.refreshLayout.autoRefresh()
    }

    private fun requestList() {
        val order = getSortOrder()
        val params = RequestParams.createParams(false)
        params["page"] = page
        params["pageSize"] = 100
        params["order"] = order
        params["albumId"] = albumId
        params["onSale"] = 1
        viewModel?.requestGoodsData(params)
    }

    //根据页面类型和排序方向计算请求的排序参数
    private fun getSortOrder(): Int {
        // The four branches cover every case, so the starting value is always overwritten. For
        // example, pageType 1 gives 1 when ascending and 3 when descending, while any other
        // pageType gives 0 or 2.
        var order = pageType
        if (pageType != 1 && ascending) {
            order = 0
        } else if (pageType == 1 && ascending) {
            order = 1
        } else if (pageType != 1 && !ascending) {
            order = 2
        } else if (pageType == 1 && !ascending) {
            order = 3
        }
        return order
    }

    private fun observeData() {
        val goodsObserver = ResultObserver<GoodsListData>(null, {
            dismissDialog()
            binding.refreshLayout.finishRefresh()
            dispatchPageChange()

            val list: ArrayList<GoodsListDetailData> = buildDetailList(it)
            // Page 1 replaces the data and later pages append to it; only a hashNext equal to 1
            // tells the adapter that more pages exist.
            adapter.updateData(list, page == 1, it.hashNext != null && it.hashNext == 1)

        }, { response ->
            dismissDialog()
            binding.refreshLayout.finishRefresh()
            ToastUtils.showShort(response?.message)

            dispatchPageChange()
            // The retry action starts a full refresh, so even a failed later page reloads from
            // page 1.
            adapter.showError(page == 1) {
                binding.refreshLayout.autoRefresh()
            }
        })
        viewModel?.goodsListResult?.observe(this, goodsObserver)
    }

    private fun buildDetailList(data: GoodsListData): ArrayList<GoodsListDetailData> {
        val value = ArrayList<GoodsListDetailData>()
        // filterNotNull drops null entries, and the hasValue check skips the loop when the list is
        // null or empty.
        val list: List<GoodsListDetailData>? = data.list?.filterNotNull()
        if (hasValue(list)) {
            // Each item is stamped with this fragment's issueNum, which changes the objects
            // received in the response.
            list!!.forEach { item ->
                item.issueNum = issueNum
                value.add(item)
            }
        }
        return value
    }

    /**
     * Routes each BaseResult to a callback. For a success, the data is cast to GoodsListData, and
     * any exception from that cast or from onSuccess itself is reported as Response(-1, ""). An
     * error result passes its own error to onError, and any other result is ignored.
     */
    private class ResultObserver<T>(
        private val onStart: (() -> Unit)?,
        private val onSuccess: ((GoodsListData) -> Unit)?,
        private val onError: ((Response?) -> Unit)?
    ) : Observer<BaseResult?> {
        override fun onChanged(t: BaseResult?) {
            handleResult(t)
        }

        private fun handleResult(result: BaseResult?) {
            when (result) {
                is BaseResult.SuccessResult -> {
                    try {
                        val goodsListData: GoodsListData = result.data as GoodsListData
                        onSuccess?.invoke(goodsListData)
                    } catch (e: Exception) {
                        onError?.invoke(Response(-1, ""))
                    }
                }

                is BaseResult.ErrorResult -> onError?.invoke(result.error)
                else -> {}
            }
        }
    }

    companion object {
        /**
         * Packs the page type, album id and issue number into the arguments Bundle that onResume
         * and onViewCreated read.
         */
        fun newInstance(pageType: Int, albumId: String?, issueNum: String?): GoodsContentListFragment {
            val args = Bundle()
            args.putInt("page_type", pageType)
            args.putSerializable("page_data_album_id", albumId)
            args.putSerializable("page_data_issue_num", issueNum)
            val fragment = GoodsContentListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
