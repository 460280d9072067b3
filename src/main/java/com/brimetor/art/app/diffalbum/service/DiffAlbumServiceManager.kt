/*
 * Runs the album exchange, resale and account queries as suspend functions for coroutine callers.
 * Each function calls getEncryptApi again and invokes one endpoint on the service it returns,
 * passing the caller's map or no argument. It then returns whatever ApiResponseHelper.extractData
 * gives back for that response, which may be null. The object keeps no state, so calls can come in
 * any order.
 */
package com.brimetor.art.app.diffalbum.service

import com.brimetor.api.product.beans.PointsInfoBean
import com.brimetor.api.uc.bean.UserInfoBean
import com.brimetor.art.app.diffalbum.data.DiffAlbumData
import com.brimetor.art.app.diffalbum.data.DiffAlbumGoodsListData
import app.nft.api.NftApi as DiffAlbumApiService
import app.http.ApiResponseHelper
import app.config.AppConfig
import app.net.RestClient

//DIY专辑兑换接口
object DiffAlbumServiceManager {

    //创建加密接口服务
    fun getEncryptApi(): DiffAlbumApiService = RestClient.createAltService(
        AppConfig.resolveKey(), DiffAlbumApiService::class.java
    )

    suspend fun requestUserInfo(requestBody: Map<String, Any>): UserInfoBean? {
        return ApiResponseHelper.extractData(getEncryptApi().getUserInfo(requestBody))
    }

    suspend fun requestMyDiamonds(): PointsInfoBean? {
        // The points query takes no request map, so this function has no parameters.
        return ApiResponseHelper.extractData(getEncryptApi().queryMyPoints())
    }

    //获取兑换列表
    suspend fun getDiffAlbumData(requestMap:Map<String, Any>):DiffAlbumData?{
        return ApiResponseHelper.extractData(getEncryptApi().getHeadAlbumDetails(requestMap))
    }
    //兑换产品（黑钻石兑换）
    suspend fun diamondExchangeRequest(requestMap:Map<String, Any>):String?{
        // The exchange result comes back as a nullable String rather than a bean.
        return ApiResponseHelper.extractData(getEncryptApi().exchangeAlbum(requestMap))
    }
    //验证pwd
    suspend fun checkPwdRequest(requestMap:Map<String, Any>):Any?{
        // The return type is Any?, so callers cannot rely on a particular shape of the result.
        return ApiResponseHelper.extractData(getEncryptApi().checkConsignPass(requestMap))
    }
    //售卖产品
    suspend fun sellArtRequest(requestMap: Map<String, Any>):String?{
        return ApiResponseHelper.extractData(getEncryptApi().setUpResale(requestMap))
    }

    //获取DIY专辑（黑钻石兑换）
    suspend fun getDiffAlbumDiamondData(requestMap:Map<String, Any>):DiffAlbumData?{
        // This returns the same DiffAlbumData type as getDiffAlbumData but uses a different
        // endpoint, so the two are not interchangeable.
        return ApiResponseHelper.extractData(getEncryptApi().getAlbumInfo(requestMap))
    }

    //用户已拥有的DIY专辑(钻石兑换)
    suspend fun getDiffAlbumDiamondGoodsListData(requestMap:Map<String, Any>):DiffAlbumGoodsListData?{
        return ApiResponseHelper.extractData(getEncryptApi().getNeterogenyGoodList(requestMap))
    }

    //可出售的DIY专辑
    suspend fun getDiffAlbumSellGoodsListData(requestMap:Map<String, Any>):DiffAlbumGoodsListData?{
        // This and the functions on either side share DiffAlbumGoodsListData, but each uses its
        // own endpoint.
        return ApiResponseHelper.extractData(getEncryptApi().getOnsaleHeadList(requestMap))
    }

    //用户已拥有的DIY专辑(碎片页面)
    suspend fun getDiffAlbumGoodsListData(requestMap:Map<String, Any>):DiffAlbumGoodsListData?{
        return ApiResponseHelper.extractData(getEncryptApi().getAllHeadList(requestMap))
    }

}
