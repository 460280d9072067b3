/*
 * Sends each home-page data request through one shared object. Every function calls a HomeService
 * endpoint and passes the raw response to ApiResponseHelper.extractData, which returns the
 * nullable payload. homeService has a custom getter, so RestClient.getOpenRestApiEncrypt and
 * AppConfig.resolveKey() run on every access, not just once. The functions are suspend functions
 * that keep no state, so coroutines can call them in any order.
 */
package com.brimetor.art.app.home.service

import app.home.network.HomeApi as HomeService
import app.http.ApiResponseHelper
import app.net.RestClient
import app.config.AppConfig
import com.brimetor.art.app.home.data.ArtGoodsDetailData
import com.brimetor.art.app.home.data.HomeActivitiesListData
import com.brimetor.art.app.home.data.HomeArtListData
import com.brimetor.art.app.home.data.HomePageDataTotal

/**
 * HomeService 服务管理类.
 */
object HomeServiceManager {
    /**
     * 获取 HomeService 实例.
     */
    val homeService: HomeService
        get() = RestClient.getOpenRestApiEncrypt(AppConfig.resolveKey(), HomeService::class.java)

    /**
     * 首页(概览信息)数据.
     */
    suspend fun getHomeTopInfoData(): HomePageDataTotal? {
        return ApiResponseHelper.extractData(homeService.getHomePage())
    }

    /**
     * 首页 艺术商品 数据.
     */
    suspend fun getHomeArtListData(params: Map<String, Any?>): HomeArtListData? {
        return ApiResponseHelper.extractData(homeService.getAlbumSearch(params))
    }

    /**
     * 首页 活动列表 数据.
     */
    suspend fun getHomeActivitiesListData(params: Map<String, Any?>): HomeActivitiesListData? {
        return ApiResponseHelper.extractData(homeService.getActivityList(params))
    }

    /**
     * 首页 盲盒数字藏品 数据.
     */
    suspend fun getBlindArtListData(params: Map<String, Any?>): List<ArtGoodsDetailData>? {
        // Unlike the other calls, this one returns a plain list of ArtGoodsDetailData instead of a
        // wrapper object.
        return ApiResponseHelper.extractData(homeService.getPelnoVelList(params))
    }

    /**
     * 首页 发行计划 数据.
     */
    suspend fun getHomeIssuePlanData(params: Map<String, Any?>): HomeArtListData? {
        // Returns the same HomeArtListData type as getHomeArtListData, but from the getPreRelease
        // endpoint.
        return ApiResponseHelper.extractData(homeService.getPreRelease(params))
    }
}
