/*
 * Fetches home-page data through a new HomePageRepository on each request and republishes every
 * emitted BaseResult through the homeData SingleEvent, inside viewModelScope so collection stops
 * when the ViewModel is cleared.
 */
package com.brimetor.art.app.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.http.SingleEvent
import app.statusbar.logDebug
import result.BaseResult

class HomeViewModel : ViewModel() {

    companion object

    val homeData = SingleEvent<BaseResult>()

    fun requestHomeData(isFirstEnterPage: Boolean) {
        viewModelScope.launch {
            HomePageRepository().fetchData(isFirstEnterPage).collect {
                logDebug(
                    "HomeFragmentLog",
                    "ViewModel \u4e2d\u7ebf\u7a0b\uff0c\u65e0\u8bba\u8bf7\u6c42\u6210\u529f\u6216\u5931\u8d25\u90fd\u4f1a\u663e\u793a\uff1a${Thread.currentThread()}"
                )
                homeData.setValue(it)
            }
        }
    }

}
