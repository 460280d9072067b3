/*
 * Wraps several user-center endpoints as suspend calls: each function obtains a UserCenterApi from
 * getGoodsListService, calls one endpoint (most pass the caller's parameter map through
 * unchanged), and hands the response to ApiResponseHelper.extractData, returning its nullable
 * result. The object holds no state of its own.
 */
package com.brimetor.art.uc.myart.service

import app.config.AppConfig
import app.http.ApiResponseHelper
import app.net.RestClient
import app.usercenter.api.UserCenterApi
import com.brimetor.art.uc.myart.data.MyArtDataTotal
import com.brimetor.art.uc.myart.data.UserInfoData
import com.brimetor.art.uc.points.data.MyPointsData
import com.brimetor.art.uc.points.data.MyPointsListData

object GoodsListServiceManager {

    fun getGoodsListService(): UserCenterApi {
        // Both the key from AppConfig.resolveKey and the createAltService call are evaluated again
        // on every request, not cached here.
        return RestClient.createAltService(AppConfig.resolveKey(), UserCenterApi::class.java)
    }

    suspend fun getMyArtData(params: Map<String, Any>): MyArtDataTotal? {
        return ApiResponseHelper.extractData(getGoodsListService().getCollectionList(params))
    }

    suspend fun getMyArtDialogData(params: Map<String, Any>): MyArtDataTotal? {
        return ApiResponseHelper.extractData(getGoodsListService().getGoodsListByAlbumId(params))
    }

    suspend fun getUserArtInfoData(params: Map<String, Any>): UserInfoData? {
        return ApiResponseHelper.extractData(getGoodsListService().getPersonalInfo(params))
    }

    /**
     * The result is typed Any?, so callers get no typed payload from this endpoint.
     */
    suspend fun getAlbumFocusData(params: Map<String, Any>): Any? {
        return ApiResponseHelper.extractData(getGoodsListService().focusOnAlbum(params))
    }

    suspend fun saveAddressData(params: Map<String, Any>): Any? {
        return ApiResponseHelper.extractData(getGoodsListService().updateAddressInfo(params))
    }

    /**
     * This is the only call that sends no parameter map.
     */
    suspend fun requestMyPointsData(): MyPointsData? {
        return ApiResponseHelper.extractData(getGoodsListService().getMyPoints())
    }

    suspend fun requestMyPointsListData(params: Map<String, Any>): MyPointsListData? {
        return ApiResponseHelper.extractData(getGoodsListService().getPointsTransactions(params))
    }
}
