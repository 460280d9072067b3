/*
 * Loads MyArt goods, dialog and album-focus data through GoodsListServiceManager and posts each
 * outcome to its own LiveData as SuccessResult or ErrorResult. The goods and dialog requests each
 * keep the Job of their latest launch, and a new call first cancels an unfinished earlier one.
 * Album-focus requests keep no Job.
 */
package com.brimetor.art.uc.myart.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import result.BaseResult
import result.BaseResult.ErrorResult
import result.BaseResult.SuccessResult
import result.Response
import app.statusbar.logDebug
import com.syrovio.commonmodule.ext.launch
import com.syrovio.commonmodule.ext.launchIO
import com.brimetor.art.uc.myart.service.GoodsListServiceManager
import kotlinx.coroutines.Job

/**
 * MyArt列表页，viewModel
 */
class MyArtContentViewModel : ViewModel() {

    /**
     * Holds the latest success or error from requestGoodsData for observers.
     */
    val goodsData = MutableLiveData<BaseResult>()
    val dialogGoodsData = MutableLiveData<BaseResult>()
    val albumFocusData = MutableLiveData<BaseResult>()

    /**
     * Only the most recent launch is kept; it is checked for completion before the next launch.
     */
    private var goodsJob: Job? = null
    private var dialogJob: Job? = null

    /**
     *商品列表页，数据请求
     */
    fun requestGoodsData(params: Map<String, Any>) {
        logDebug(TAG, "商品列表页请求开始")
        // An unfinished earlier request is cancelled so its late result cannot replace the newer
        // one.
        goodsJob?.let {
            if (!it.isCompleted) {
                logDebug(TAG, "商品列表页请求已开始，取消请求")
                it.cancel()
            }
        }
        goodsJob = launch({
            val data = launchIO { GoodsListServiceManager.getMyArtData(params) }
            logDebug(TAG, "商品列表页，数据结果：${data?.list?.size}")
            // data may be null here, yet it is still posted as a success.
            goodsData.value = SuccessResult(data)
        }, {
            // The failure block copies the error's code and message into a Response.
            goodsData.value = ErrorResult(Response(it.code, it.message))
        })
    }

    /**
     *商品详情弹窗，数据获取
     */
    fun requestDialogGoodsListData(params: Map<String, Any>) {
        dialogJob?.let {
            if (!it.isCompleted) {
                logDebug(TAG, "弹窗列表页请求已开始，取消请求")
                it.cancel()
            }
        }
        dialogJob = launch({
            val data = launchIO { GoodsListServiceManager.getMyArtDialogData(params) }
            logDebug(TAG, "商品列表页，数据结果：${data?.list?.size}")
            dialogGoodsData.value = SuccessResult(data)
        }, {
            dialogGoodsData.value = ErrorResult(Response(it.code, it.message))
        })
    }

    /**
     *专辑关注，数据获取
     */
    fun requestAlbumFocus(params: Map<String, Any>) {
        // No Job is stored here, so overlapping calls are not cancelled and each posts to
        // albumFocusData.
        launch({
            val homeGoodsInfo = launchIO { GoodsListServiceManager.getAlbumFocusData(params) }
            logDebug(TAG, "商品列表页，数据结果, albumId：${homeGoodsInfo}")
            albumFocusData.value = SuccessResult(homeGoodsInfo)
        }, {
            albumFocusData.value = ErrorResult(Response(it.code, it.message))
        })
    }

    companion object {
        private const val TAG = "MyArtContentViewModel"
    }
}
