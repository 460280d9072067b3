/*
 * Loads album pages and their goods lists from DiffAlbumServiceManager and sends focus requests
 * through GoodsListServiceManager, publishing each outcome to LiveData. Each public method runs
 * its calls inside launch, which takes a success block and an onError handler, and writes either a
 * SuccessResult or an ErrorResult built from the error's code and message. The page request starts
 * the detail call and the list call together and then combines both results. marketType chooses
 * which service endpoints are called.
 */
package com.brimetor.art.app.diffalbum.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.statusbar.logDebug
import result.Response as ApiError
import result.BaseResult
import com.syrovio.commonmodule.ext.launch
import com.syrovio.commonmodule.ext.launchAsync
import com.syrovio.commonmodule.ext.launchIO
import com.brimetor.art.app.diffalbum.data.DiffAlbumGoodsListData
import com.brimetor.art.app.diffalbum.data.DiffAlbumPageData
import com.brimetor.art.app.diffalbum.service.DiffAlbumServiceManager
import com.brimetor.art.product.goods.service.GoodsListServiceManager

class DiffAlbumViewModel : ViewModel() {

    /**
     * Receives the combined DiffAlbumPageData from requestDiffAlbumData, or an ErrorResult.
     */
    val albumPageResult = MutableLiveData<BaseResult>()
    /**
     * Only getDiffAlbumGoodsListData writes here; requestDiffAlbumData reports its list inside
     * albumPageResult instead.
     */
    val goodsListResult = MutableLiveData<BaseResult>()
    val focusResult = MutableLiveData<BaseResult>()

    /**
     * 获取专辑头像列表
     */
    fun getDiffAlbumGoodsListData(marketType: String, params: Map<String, Any>) {
        launch(block = {
            val obj = launchIO {
                // The same mapping appears in requestDiffAlbumData: "2" picks the sell list and
                // "3" picks the diamond list. Any other value, such as "1" or an empty string,
                // falls to the display list.
                when (marketType) {
                    //售卖
                    "2" -> {
                        DiffAlbumServiceManager.getDiffAlbumSellGoodsListData(params)
                    }
                    //钻石
                    "3" -> {
                        DiffAlbumServiceManager.getDiffAlbumDiamondGoodsListData(params)
                    }
                    //陈列
                    else -> {
                        DiffAlbumServiceManager.getDiffAlbumGoodsListData(params)
                    }
                }
            }
            logDebug(TAG, "头像列表接口请求成功")
            goodsListResult.value = BaseResult.SuccessResult(obj)
        }, onError = {
            goodsListResult.value = BaseResult.ErrorResult(ApiError(it.code, it.message))
        })
    }

    /**
     * Sends the focus request with the caller's params and publishes the response, or an
     * ErrorResult, to focusResult.
     */
    fun requestAlbumFocus(params: Map<String, Any>) {
        launch(block = {
            val homeGoodsInfo = launchIO {
                GoodsListServiceManager.getAlbumFocusData(params)
            }
            logDebug(TAG, "关注接口请求成功")
            focusResult.value = BaseResult.SuccessResult(homeGoodsInfo)
        }, onError = {
            focusResult.value = BaseResult.ErrorResult(ApiError(it.code, it.message))
        })
    }

    /**
     * 获取专辑数据
     */
    fun requestDiffAlbumData(
        paramsDetail: Map<String, Any>,
        paramsList: Map<String, Any>,
        marketType: String
    ) {
        launch(block = {
            //用异步的方式加载头像列表和明细
            val diffAlbumDeferred = launchAsync {
                if (marketType == "3") {
                    DiffAlbumServiceManager.getDiffAlbumDiamondData(paramsDetail)
                } else {
                    DiffAlbumServiceManager.getDiffAlbumData(paramsDetail)
                }
            }
            val goodsListDeferred = launchAsync {
                when (marketType) {
                    //售卖
                    "2" -> {
                        DiffAlbumServiceManager.getDiffAlbumSellGoodsListData(paramsList)
                    }
                    //钻石
                    "3" -> {
                        DiffAlbumServiceManager.getDiffAlbumDiamondGoodsListData(paramsList)
                    }
                    //陈列
                    else -> {
                        DiffAlbumServiceManager.getDiffAlbumGoodsListData(paramsList)
                    }
                }
            }
            val diffAlbumData = diffAlbumDeferred.await()
            val diffAlbumGoodsListData = goodsListDeferred.await()
            //如果是钻石，gIssueNum和issueNum一样
            if (marketType == "3" && diffAlbumData != null) {
                diffAlbumData.gIssueNum = diffAlbumData.issueNum
            }
            val diffAlbumPageData = DiffAlbumPageData(diffAlbumData, diffAlbumGoodsListData)
            logDebug(TAG, "异质化专辑页请求数据成功：${diffAlbumData?.albumId}")
            albumPageResult.value = BaseResult.SuccessResult(diffAlbumPageData)
        }, onError = {
            albumPageResult.value = BaseResult.ErrorResult(ApiError(it.code, it.message))
        })
    }

    companion object {
        const val TAG: String = "DiffAlbumViewModel"
    }
}
