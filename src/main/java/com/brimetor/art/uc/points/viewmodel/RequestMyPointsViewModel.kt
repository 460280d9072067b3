/*
 * Follows the same flow as MyPointsListViewModel but takes no parameters: requestMyPointsData's
 * data or failure is posted to result as SuccessResult or ErrorResult.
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

class RequestMyPointsViewModel : ViewModel() {
    companion object {
        private const val TAG = "RequestMyPoints"
    }
    val result = MutableLiveData<BaseResult>()
    fun requestMyPointsData() {
        launch({
            val data = launchIO {
                GoodsListServiceManager.requestMyPointsData()
            }
            TAG.logDebug("我的钻石，数据结果：$data")
            // postValue delivers to observers later on the main thread, and if several posts land
            // before then, only the last is seen.
            result.postValue(BaseResult.SuccessResult(data))
        }, {
            val code = it.code
            val message = it.message
            // Failure details reach observers as a Response holding the error's code and message.
            result.postValue(BaseResult.ErrorResult(Response(code, message)))
        })
    }
}
