/*
 * Requests the home activities list for the given params and publishes the outcome on
 * activitiesData: a success result wrapping the returned data, or an error result carrying the
 * failure's code and message.
 */
package com.brimetor.art.app.home.viewmodel

import androidx.lifecycle.ViewModel
import app.http.SingleEvent
import result.BaseResult
import result.Response
import com.syrovio.commonmodule.ext.launch
import com.syrovio.commonmodule.ext.launchIO
import com.brimetor.art.app.home.service.HomeServiceManager

class HomeActivitiesViewModel : ViewModel() {
    val activitiesData: SingleEvent<BaseResult> = SingleEvent()

    fun requestActivitiesListData(params: Map<String, Any>) {
        launch({
            // launchIO returns the service result, so the assignment below runs only after the
            // request has finished.
            val data = launchIO {
                HomeServiceManager.getHomeActivitiesListData(params)
            }
            activitiesData.value = BaseResult.SuccessResult(data = data)
        }, { throwable ->
            activitiesData.value = BaseResult.ErrorResult(
                Response(
                    code = throwable.code,
                    message = throwable.message
                )
            )
        })
    }
}
