/*
 * Holds the consignment category screen's request results for the UI as LiveData of BaseResult.
 * Each request method writes to its own LiveData, so observers of one stream never see another's
 * results. The focus-recommend request collects a Flow from a repository. The two user-classify
 * requests run the service call through launchIO and turn an HttpThrowable into an ErrorResult.
 */
package com.brimetor.art.product.goods.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.statusbar.logDebug
import app.util2.JsonUtils
import com.syrovio.commonmodule.ext.launch
import com.syrovio.commonmodule.ext.launchIO
import com.syrovio.commonmodule.service.HttpThrowable
import com.brimetor.art.product.goods.service.GoodsListServiceManager
import kotlinx.coroutines.launch
import result.BaseResult
import result.Response

class GoodsCategoryViewModel : ViewModel() {

    val classifyListLiveData = MutableLiveData<BaseResult>()

    /**
     * 寄售区数字藏品用户关注的分类列表
     */
    val userClassifyListLiveData = MutableLiveData<BaseResult>()

    /**
     * 寄售区数字藏品保存关注的分类列表结果
     */
    val saveClassifyLiveData = MutableLiveData<BaseResult>()

    val classifyResultLiveData = MutableLiveData<BaseResult>()

    val categoryTabLiveData = MutableLiveData<BaseResult>()

    val categoryListLiveData = MutableLiveData<BaseResult>()

    val classifyStatusLiveData = MutableLiveData<BaseResult>()

    /**
     * 分类合并查询的聚焦推荐数据
     */
    val focusRecommendLiveData = MutableLiveData<BaseResult>()

    /**
     * A new repository is built on every call, and isLogin is passed straight through to it.
     * Collection is tied to viewModelScope, so it stops when the ViewModel is cleared.
     */
    fun getFocusRecommendData(params: Map<String, Any>, isLogin: Boolean) {
        viewModelScope.launch {
            val repository = GoodsCategoryListRepository()
            repository.fetchFocusRecommendData(params, isLogin)
                .collect { result ->
                    logDebug(TAG, "分类：ViewModel 中线程，无论请求成功或失败都会显示：${Thread.currentThread()}")
                    logDebug(TAG, "分类合并查询数据结果, fetchFocusRecommendData：${JsonUtils.toJsonString(result.data)}")
                    // Every emitted result, success or error, replaces the previous value. Setting
                    // value directly needs the main thread, which viewModelScope's default
                    // dispatcher provides.
                    focusRecommendLiveData.value = result
                }
        }
    }

    /**
     * Only the handler typed to HttpThrowable publishes an ErrorResult; on success the raw service
     * response is wrapped in SuccessResult.
     */
    fun getUserClassifyListData(params: Map<String, Any>) {
        launch(this@GoodsCategoryViewModel, {
            val userClassifyListInfo = launchIO {
                GoodsListServiceManager.getUserClassifyListData(params)
            }
            logDebug(TAG, "寄售区数字藏品用户关注的分类列表，数据结果, userClassifyListInfo：${JsonUtils.toJsonString(userClassifyListInfo)}")
            userClassifyListLiveData.value = BaseResult.SuccessResult(userClassifyListInfo)
        }, { e: HttpThrowable ->
            userClassifyListLiveData.value = BaseResult.ErrorResult(Response(e.code, e.message))
        })
    }

    /**
     * Uses the same success and error mapping as getUserClassifyListData, but writes to
     * saveClassifyLiveData.
     */
    fun saveClassifyData(params: Map<String, Any>) {
        launch(this@GoodsCategoryViewModel, {
            val saveResultInfo = launchIO {
                GoodsListServiceManager.saveUserClassifyData(params)
            }
            logDebug(TAG, "寄售区数字藏品保存关注的分类列表，数据结果, saveResultInfo：${JsonUtils.toJsonString(saveResultInfo)}")
            saveClassifyLiveData.value = BaseResult.SuccessResult(saveResultInfo)
        }, { e: HttpThrowable ->
            saveClassifyLiveData.value = BaseResult.ErrorResult(Response(e.code, e.message))
        })
    }

    companion object {
        /**
         * Log output from this class appears under this tag, which is not the class name.
         */
        private const val TAG = "GoodsCategoryTabViewModel"
    }
}
