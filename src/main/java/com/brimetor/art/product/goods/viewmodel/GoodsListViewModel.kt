/*
 * Fetches the album detail and the album focus state for the goods list page. Each request goes
 * through GoodsListServiceManager inside launchIO and posts its outcome to its own LiveData as a
 * success or error BaseResult. No job is kept, so overlapping calls are not cancelled, and each of
 * them can post a result.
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

/**
 * 商品列表（专辑）的viewmodel
 */
class GoodsListViewModel : ViewModel() {
    /**
     * 专辑详情的请求结果
     */
    val albumDetailResult = MutableLiveData<BaseResult>()

    /**
     * 专辑关注状态的请求结果
     */
    val albumFocusResult = MutableLiveData<BaseResult>()

    companion object {
        // Shared log tag, also used by GoodsContentListViewModel, so both view models log under
        // one name.
        const val MODULE_TAG: String = "GoodsListViewModel"
    }

    /**
     * 请求专辑详情数据
     */
    fun requestAlbumDetailData(params: Map<String, Any>) {
        // When calls repeat, whichever request finishes last sets albumDetailResult.
        launch({
            val result = launchIO {
                val putOnListResult = GoodsListServiceManager.instance.getAlbumDetailData(params)
                putOnListResult
            }
            logDebug(
                MODULE_TAG,
                "商品列表页，数据结果, albumId：${result?.albumId}"
            )
            // The result is wrapped as a success even when it is null, so observers must handle a
            // missing album.
            albumDetailResult.setValue(BaseResult.SuccessResult(result))
        }, {
            // A failure's code and message are copied into a Response and published as an error
            // result on the same LiveData.
            albumDetailResult.setValue(BaseResult.ErrorResult(Response(it.code, it.message)))
        })
    }

    /**
     * 请求专辑关注状态
     */
    fun requestAlbumFocus(params: Map<String, Any>) {
        // This works independently of the detail request, so the two LiveData values can arrive in
        // either order.
        launch({
            val result = launchIO {
                val result = GoodsListServiceManager.instance.getAlbumFocusData(params)
                result
            }
            logDebug(
                MODULE_TAG,
                "商品列表页，数据结果, albumId：$result"
            )
            // Like the detail request, a null focus result is still delivered as a success.
            albumFocusResult.setValue(BaseResult.SuccessResult(result))
        }, {
            // Errors go to albumFocusResult only, leaving albumDetailResult untouched.
            albumFocusResult.setValue(BaseResult.ErrorResult(Response(it.code, it.message)))
        })
    }
}
