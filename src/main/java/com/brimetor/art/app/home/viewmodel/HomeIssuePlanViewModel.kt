/*
 * Loads issue plan data and publishes it through issuePlanResult: the service call runs inside
 * launchIO, its value is wrapped as a success, and an error passed to onError becomes an
 * ErrorResult carrying its code and message.
 */
package com.brimetor.art.app.home.viewmodel

import androidx.lifecycle.ViewModel
import com.syrovio.commonmodule.ext.launch
import com.syrovio.commonmodule.ext.launchIO
import com.brimetor.art.app.home.service.HomeServiceManager
import result.BaseResult
import result.Response
import app.http.SingleEvent

class HomeIssuePlanViewModel : ViewModel() {

    val issuePlanResult = SingleEvent<BaseResult>()

    fun requestIssuePlanListData(params: Map<String, Any>) {
        launch(block = {
            val data = launchIO {
                val data = HomeServiceManager.getHomeIssuePlanData(params)
                data
            }
            issuePlanResult.value = BaseResult.SuccessResult(data)
        }, onError = {
            issuePlanResult.value =
                BaseResult.ErrorResult(Response(it.code, it.message))
        })
    }
}
