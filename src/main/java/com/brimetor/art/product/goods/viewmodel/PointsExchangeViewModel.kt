/*
 * Loads a user's points balance and a physical album's details, checks an operation password, and
 * submits an album exchange, each through GoodsListServiceManager. Every public method runs its
 * service call inside launchIO within launch, logs the result, and writes exactly one LiveData.
 * Success is published as BaseResult.SuccessResult and failure as BaseResult.ErrorResult on that
 * same LiveData. Calls are independent, so no call order is enforced.
 */
package com.brimetor.art.product.goods.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syrovio.commonmodule.ext.launch
import com.syrovio.commonmodule.ext.launchIO
import com.brimetor.api.product.beans.PointsInfoBean
import com.brimetor.art.product.beans.PhysicalAlbumDetailBean
import com.brimetor.art.product.goods.service.GoodsListServiceManager
import app.statusbar.LogUtils
import result.BaseResult
import result.Response

class PointsExchangeViewModel : ViewModel() {

    /**
     * Each LiveData is written only by its matching method, so observers must branch on
     * SuccessResult versus ErrorResult.
     */
    val pointsInfoLiveData = MutableLiveData<BaseResult>()
    val albumDetailLiveData = MutableLiveData<BaseResult>()
    val consignPasswordLiveData = MutableLiveData<BaseResult>()
    val exchangeResultLiveData = MutableLiveData<BaseResult>()

    /** 校验操作密码 */
    fun checkConsignPassword(consignPass : String?) {
        this.launch({
            val param = mutableMapOf<String, String>()
            // A null password is sent as an empty string, so the request always carries the
            // consignPass key.
            param["consignPass"] = consignPass ?: ""
            val result: String = launchIO {
                GoodsListServiceManager.checkConsignPassword(param)
            }
            LogUtils.e(Companion.TAG,  "校验操作密码，数据结果, physicalAlbumInfo：$result")
            // The raw String response is published unparsed, leaving its interpretation to
            // observers.
            consignPasswordLiveData.value = BaseResult.SuccessResult( result)

        }, {
            // The failure's code and message are copied into a Response so observers get them on
            // the same LiveData as success.
            consignPasswordLiveData.value = BaseResult.ErrorResult( Response(it.code, it.message))
        })
    }

    fun exchangePhysicalAlbum(params: Map<String, Any>) {
        this.launch({
            // A null response still becomes a SuccessResult, so observers must handle a null
            // payload.
            val result: String? = launchIO {
                GoodsListServiceManager.exchangePhysicalAlbum(params)
            }
            LogUtils.e(Companion.TAG,  "兑换实物专辑信息，数据结果, physicalAlbumInfo：$result")
            exchangeResultLiveData.value = BaseResult.SuccessResult( result)

        }, {
            exchangeResultLiveData.value = BaseResult.ErrorResult(  Response(it.code, it.message))
        })
    }

    fun getPhysicalAlbumDetailData(albumId: String, params: Map<String, Any>) {
        this.launch({
            val result: PhysicalAlbumDetailBean? = launchIO {
                GoodsListServiceManager.getPhysicalAlbumDetailData(albumId, params)
            }
            LogUtils.e(Companion.TAG,  "实物专辑信息，数据结果, physicalAlbumInfo：${result?.toString()}")
            albumDetailLiveData.value = BaseResult.SuccessResult( result)

        }, {
            albumDetailLiveData.value =BaseResult.ErrorResult( Response(it.code, it.message))
        })
    }

    fun getPointsInfoData() {
        this.launch({
            val result: PointsInfoBean? = launchIO {
                // The points data comes from getMyDiamondInfo and is typed as PointsInfoBean.
                GoodsListServiceManager.getMyDiamondInfo()
            }
            LogUtils.e(Companion.TAG,  "我的钻石信息，数据结果, pointInfo：${result?.toString()}")
            pointsInfoLiveData.value = BaseResult.SuccessResult( result)

        }, {
            pointsInfoLiveData.value =  BaseResult.ErrorResult( Response(it.code, it.message))
        })
    }



    companion object {
        private const val TAG = "PointsExchangeViewModel"
    }
}
