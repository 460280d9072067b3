/*
 * Holds the search screen's state in two LiveData fields, each set to either a success wrapping
 * fetched data or an error built from the failure's code and message. Each request method starts a
 * coroutine with launch, awaits the service call inside launchIO, then sets the field. Both search
 * methods write to the same search result field, so whichever finishes last replaces the other's
 * value.
 */
package com.brimetor.art.product.search.viewmodel

import result.BaseResult
import result.Response
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.syrovio.commonmodule.ext.launch
import com.syrovio.commonmodule.ext.launchIO
import com.brimetor.art.product.search.service.SearchServiceManager

class SearchViewModel : ViewModel() {
    companion object

    /**
     * 热搜词汇
     */
    val hotKeyListLiveData = MutableLiveData<BaseResult>()

    /**
     * 搜索结果
     */
    val searchResultLiveData = MutableLiveData<BaseResult>()


    /**
     * 搜索
     */
    fun getSearchBlindListData(params: Map<String, Any>) {
        // If the service call throws, onError runs instead, and observers get an ErrorResult
        // rather than stale data.
        launch(block = {
            val data = launchIO {
                SearchServiceManager.getSearchBlindListData(params)
            }
            searchResultLiveData.setValue(BaseResult.SuccessResult(data))
        }, onError = {
            searchResultLiveData.setValue(BaseResult.ErrorResult(Response(it.code, it.message)))
        })
    }

    /**
     * 获取热搜词汇
     */
    fun requestHotKeyListData() {
        launch(block = {
            val list = launchIO {
                SearchServiceManager.getSearchHotKeyListData()
            }
            hotKeyListLiveData.setValue(BaseResult.SuccessResult(list))
        }, onError = {
            hotKeyListLiveData.setValue(BaseResult.ErrorResult(Response(it.code, it.message)))
        })
    }

    /**
     * 搜索
     */
    fun requestIssuePlanListData(params: Map<String, Any>) {
        // This method differs from getSearchBlindListData only in the service call it makes, so
        // observers cannot tell which search produced a value.
        launch(block = {
            val data = launchIO {
                SearchServiceManager.getSearchResultListData(params)
            }
            searchResultLiveData.setValue(BaseResult.SuccessResult(data))
        }, onError = {
            searchResultLiveData.setValue(BaseResult.ErrorResult(Response(it.code, it.message)))
        })
    }
}
