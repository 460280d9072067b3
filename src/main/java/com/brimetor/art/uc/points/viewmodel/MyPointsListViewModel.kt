/*
 * Fetches a points list for the given params from GoodsListServiceManager and reports the outcome
 * on result, either the returned data as SuccessResult or the failure's code and message as
 * ErrorResult.
 */
package com.brimetor.art.uc.points.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.statusbar.logDebug
import com.syrovio.commonmodule.ext.launch
import com.syrovio.commonmodule.ext.launchIO
import com.brimetor.art.uc.myart.service.GoodsListServiceManager
import result.BaseResult
import result.Response

class MyPointsListViewModel : ViewModel() {
    companion object {
        private const val TAG = "RequestMyPoints"
    }
    /**
     * Written only through postValue, so either branch may set it from any thread.
     */
    val result = MutableLiveData<BaseResult>()
    fun requestMyPointsData(params: Map<String, Any>) {
        launch({
            val data = launchIO {
                GoodsListServiceManager.requestMyPointsListData(params)
            }
            TAG.logDebug("我的钻石，数据结果：$data")
            result.postValue(BaseResult.SuccessResult(data))
        }, {
            // On failure, code and message are wrapped in a Response for ErrorResult.
            val code = it.code
            val message = it.message
            result.postValue(BaseResult.ErrorResult(Response(code, message)))
        })
    }
}
