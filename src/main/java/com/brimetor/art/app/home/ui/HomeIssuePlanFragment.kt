/*
 * Shows a paged list of ArtGoodsDetailData in a RecyclerView, asking HomeIssuePlanViewModel for 10
 * items per page. The ViewModel is obtained and its result LiveData observed in onCreate. The list
 * is wired up in onViewCreated, and the first request goes out on the first onResume only, so
 * later resumes keep the rows already shown. ResultObserver turns each result into adapter
 * updates: page 1 replaces the rows and an empty page 1 shows the no-data layout. Errors give the
 * adapter a retry of the current page.
 */
package com.brimetor.art.app.home.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import ui.LoadListener
import result.BaseResult
import result.Response
import app.statusbar.hasValue
import app.storage2.RequestParams
import app.ui.support.ToastUtils
import app.ui.base.BaseBindingFragment
import app.ui.adapter.LoadMoreAdapter
import app.ui.binding.IssuePlanBinding as FragHomeIssuePlanLayoutBinding
import com.brimetor.art.app.home.data.ArtGoodsDetailData
import com.brimetor.art.app.home.data.HomeArtListData
import com.brimetor.art.app.home.item.HomeIssuePlayListItem
import com.brimetor.art.app.home.viewmodel.HomeIssuePlanViewModel

class HomeIssuePlanFragment :
    BaseBindingFragment<FragHomeIssuePlanLayoutBinding>(FragHomeIssuePlanLayoutBinding::inflate), LoadListener {

    /**
     * Null until onCreate; every call goes through ?. so anything before then does nothing.
     */
    private var viewModel: HomeIssuePlanViewModel? = null
    /**
     * Sent with each request and read again when the result arrives, so it must still equal the
     * requested page; 1 means the result replaces the rows instead of adding to them.
     */
    private var page = 1
    /**
     * Makes the initial load run once per fragment instance, not on every return to the screen.
     */
    private var firstResume = true

    private val adapterActivities by lazy {
        LoadMoreAdapter().apply {
            register(ArtGoodsDetailData::class.java, HomeIssuePlayListItem())
            setLoadMoreListener {
                // When the listener's flag is false the counter moves on first, e.g. from 2 to 3;
                // when it is true the same page is requested again.
                if (!it) {
                    page++
                }
                fetchPage()
            }
        }
    }

    //解析数据
    private fun convertToList(listData: HomeArtListData?): ArrayList<ArtGoodsDetailData> {
        val dataList = ArrayList<ArtGoodsDetailData>()
        // Uses let, not ?.let, so a null list still reaches hasValue(); the !! below depends on
        // that check having passed.
        listData?.list.let {
            if (it.hasValue()) {
                dataList.addAll(it!!)
            }
        }
        // A null HomeArtListData or a list that fails hasValue() gives a new, empty list.
        return dataList
    }


    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(hostContext)
            adapter = adapterActivities
        }
    }

    private fun initLiveData() {
        // Registered from onCreate, before fetchPage first runs in onResume, so the first result
        // cannot be missed.
        viewModel?.issuePlanResult?.observe(this, ResultObserver<HomeArtListData?>(
            onSuccess = {data,local ->
                if(!data?.list.hasValue() &&  page<=1){
                    // Only an empty first page shows the empty layout and clears rows left from an
                    // earlier load; an empty later page, say page 3, falls to the else branch and
                    // adds nothing.
                    if(page == 1 ){  //空布局
                        binding.noDataLayout.visibility = View.VISIBLE
                        if(adapterActivities.getData().isNotEmpty()){
                            adapterActivities.replaceData(convertToList(null))
                        }
                    }
                }else{
                    binding.noDataLayout.visibility = View.GONE
                    // The second argument is true only for page 1, and the third is true only when
                    // hashNext is 1; null data gives false.
                    adapterActivities.setData(
                        convertToList(data),
                        page == 1,
                        data?.hashNext == 1
                    )
                }

            },
            onError = {
                ToastUtils.showShort(it?.message)
                binding.noDataLayout.visibility = View.GONE
                adapterActivities.handleError(page == 1) {
                    // Page is left as it was when the request failed, so the retry asks for that
                    // same page again.
                    fetchPage()
                }
            }
        ))
    }


    private fun fetchPage() {
        val params = RequestParams.createParams(false)
        params.put("page", page)
        params.put("pageSize", 10)
        viewModel?.requestIssuePlanListData(params)
    }

    override fun onFirstLoad() {
        // Resetting to 1 makes the coming result replace the adapter contents.
        page = 1
        fetchPage()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the ViewModel and its LiveData outlive configuration changes
        // for as long as the fragment does.
        viewModel = androidx.lifecycle.ViewModelProvider(this).get(HomeIssuePlanViewModel::class.java)
        initLiveData()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            onFirstLoad()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
    }

    companion object {

        /**
         * Casts SuccessResult data with as?, so a payload of another type reaches onSuccess as
         * null, along with isLocalData; ErrorResult passes its error; any other BaseResult is
         * ignored.
         */
        class ResultObserver<T>(
            private val onLoading:(()-> kotlin.Unit)? = null,
            private val onSuccess:((HomeArtListData?,isLocal:Boolean)->kotlin.Unit)? = null,
            private val onError: ((Response?) -> kotlin.Unit)? = null

        ) :
            Observer<BaseResult> {
            override fun onChanged(value: BaseResult) {
                dispatchResult(value)
            }

            private fun dispatchResult(result: BaseResult) {
                if (result is BaseResult.SuccessResult) {
                    onSuccess?.invoke(result.data as? HomeArtListData, result.isLocalData)
                }
                else if(result is BaseResult.ErrorResult){
                    onError?.invoke(result.error)
                }
            }
        }

    }
}
