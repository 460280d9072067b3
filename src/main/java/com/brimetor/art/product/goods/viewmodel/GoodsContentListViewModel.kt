/*
 * Loads the goods list for the page. Each call to requestGoodsData first cancels the job of the
 * previous call, then fetches data inside launchIO through GoodsListServiceManager. The outcome is
 * posted to goodsListResult as a success or error BaseResult. Logging uses the tag from
 * GoodsListViewModel.
 */
package com.brimetor.art.product.goods.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import result.BaseResult
import result.Response
import app.statusbar.logDebug
import com.syrovio.commonmodule.ext.launch
import com.syrovio.commonmodule.ext.launchIO
import com.brimetor.art.product.goods.service.GoodsListServiceManager
import kotlinx.coroutines.Job

/**
 * 商品列表页面的viewmodel
 */
class GoodsContentListViewModel : ViewModel() {
    /**
     * 商品列表的请求结果
     */
    val goodsListResult = MutableLiveData<BaseResult>()

    /**
     * Holds the latest request's job so a newer call can cancel it; it is replaced on every call
     * and never cleared.
     */
    private var requestJob: Job? = null

    companion object

    /**
     * 请求商品数据列表
     */
    fun requestGoodsData(params: Map<String, Any>) {
        // 上一次请求仍在进行时先取消
        if (requestJob != null) {
            logDebug(
                GoodsListViewModel.MODULE_TAG,
                "专辑寄售商品列表页请求已开始，取消请求"
            )
            // This keeps a stale response from overwriting a newer one, and cancelling a job that
            // has already finished has no effect.
            requestJob!!.cancel()
        }
        requestJob = launch({
            val goodsListBean = launchIO {
                val goodsListData = GoodsListServiceManager.instance.getGoodsListData(params)
                goodsListData
            }
            logDebug(
                GoodsListViewModel.MODULE_TAG,
                "商品列表页，数据结果：${goodsListBean?.list?.size}"
            )
            // A null bean or an empty list is still posted as a success.
            goodsListResult.setValue(BaseResult.SuccessResult(goodsListBean))
        }, {
            // Failures reach this second lambda, and their code and message become a Response
            // inside an error result.
            goodsListResult.setValue(BaseResult.ErrorResult(Response(it.code, it.message)))
        })
    }
}
