/*
 * Wraps the product endpoints of ProductApi as suspend functions. Each method gets a service from
 * getRestApiService, makes one call and passes the response to ApiResponseHelper.extractData. When
 * that yields null, the list, string and points methods return a default value, while the others
 * return the null. The object keeps no mutable state, so the calls need no particular order.
 */
package com.brimetor.art.product.goods.service

import app.http.ApiResponseHelper
import app.net.RestClient
import app.config.AppConfig
import app.product.api2.ProductApi
import com.brimetor.api.product.beans.ArtProductDetailBean
import com.brimetor.api.product.beans.PointsInfoBean
import com.brimetor.art.product.beans.ClassifyInfoBean
import com.brimetor.art.product.beans.FocusRecommendStatusData
import com.brimetor.art.product.beans.PhysicalAlbumDetailBean
import com.brimetor.art.product.brand.data.BrandData
import com.brimetor.art.product.brand.data.BrandListData
import com.brimetor.art.product.goods.data.GoodsListData

/**
 * Apart from instance, the object has no fields, so all methods can be called independently and
 * from any coroutine.
 */
object GoodsListServiceManager {

    /**
     * The object itself, for callers written as GoodsListServiceManager.instance.xxx().
     */
    @JvmStatic
    val instance: GoodsListServiceManager
        get() = this

    /**
     * Every request method calls this anew, so AppConfig.resolveKey and
     * RestClient.createAltService are evaluated on each request rather than once.
     */
    fun getRestApiService(): ProductApi =
        RestClient.createAltService(AppConfig.resolveKey(), ProductApi::class.java)

    /**
     * 获取用户分类数据
     */
    suspend fun getUserClassifyListData(params: Map<String, Any?>): List<ClassifyInfoBean> =
        ApiResponseHelper.extractData(getRestApiService().queryUserClassify(params)) ?: emptyList()

    /**
     * Like getUserClassifyListData, this turns a null result into an empty list, so callers can
     * iterate over it without a null check.
     */
    suspend fun getAllClassifyListData(params: Map<String, Any?>): List<ClassifyInfoBean> =
        ApiResponseHelper.extractData(getRestApiService().getAllClassify(params)) ?: emptyList()

    /**
     * 保存用户分类数据
     */
    suspend fun saveUserClassifyData(params: Map<String, Any?>) =
        ApiResponseHelper.extractData(getRestApiService().saveUserClassify(params))

    /**
     * 获取商品列表
     */
    suspend fun getGoodsListData(params: Map<String, Any?>): GoodsListData? =
        ApiResponseHelper.extractData(getRestApiService().getProductListByAlbumId(params))

    /**
     * A null result comes back as an empty String, so the declared return type is non-null.
     */
    suspend fun checkConsignPassword(params: Map<String, Any?>): String =
        ApiResponseHelper.extractData(getRestApiService().checkConsignPass(params)).orEmpty()

    /**
     * A null result is replaced by a PointsInfoBean built with its default constructor.
     */
    suspend fun getMyDiamondInfo(): PointsInfoBean =
        ApiResponseHelper.extractData(getRestApiService().getMyPoints()) ?: PointsInfoBean()

    /**
     * 对艺术品进行关注
     */
    suspend fun getAlbumFocusData(params: Map<String, Any?>) =
        ApiResponseHelper.extractData(getRestApiService().focusOnAlbum(params))

    /**
     * 获取专辑详情数据
     */
    suspend fun getAlbumDetailData(parmas: Map<String, Any?>): ArtProductDetailBean? =
        ApiResponseHelper.extractData(getRestApiService().getAlbumInfo(parmas))

    /**
     * No default is substituted here, so a null result reaches the caller as null.
     */
    suspend fun getBrandList(parmas: Map<String, Any?>): BrandListData? =
        ApiResponseHelper.extractData(getRestApiService().getAlbumByBrand(parmas))

    /**
     * The map is forwarded to getAlbumDetails unchanged, and a null result is returned as null.
     */
    suspend fun getBrandDetail(parmas: Map<String, Any?>): BrandData? =
        ApiResponseHelper.extractData(getRestApiService().getAlbumDetails(parmas))

    /**
     * 实体专辑兑换流程
     */
    suspend fun exchangePhysicalAlbum(params: Map<String, Any?>): String? =
        ApiResponseHelper.extractData(getRestApiService().createOrder(params))

    /**
     * The map goes to getHotStatus unchanged, and the method returns null when extractData yields
     * null.
     */
    suspend fun getFocusRecommendStatus(parmas: Map<String, Any?>): FocusRecommendStatusData? =
        ApiResponseHelper.extractData(getRestApiService().getHotStatus(parmas))

    /**
     * albumId is passed as the named id argument of getPhysicalAlbumInfo, and params is passed
     * next to it unchanged.
     */
    suspend fun getPhysicalAlbumDetailData(
        albumId: String,
        params: Map<String, Any?>
    ): PhysicalAlbumDetailBean? =
        ApiResponseHelper.extractData(getRestApiService().getPhysicalAlbumInfo(id = albumId, params))
}
