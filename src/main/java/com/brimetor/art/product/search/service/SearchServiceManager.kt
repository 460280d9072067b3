/*
 * Gives the search screens suspend calls that each get a SearchApi client from
 * getOpenRestApiEncrypt with the key from AppConfig.resolveKey, call one endpoint and pass the
 * response to ApiResponseHelper.extractData, returning its payload or null. This object keeps no
 * client or other state, so the calls need no setup and no particular order.
 */
package com.brimetor.art.product.search.service

import app.http.ApiResponseHelper
import app.net.RestClient.getOpenRestApiEncrypt
import app.config.AppConfig
import com.syrovio.commonmodule.data.IApiResponse
import app.search.api.SearchApi
import com.brimetor.art.product.search.data.SearchResultData

internal object SearchServiceManager {
    fun getSearchApi(): SearchApi {
        return getOpenRestApiEncrypt(
            AppConfig.resolveKey(),
            SearchApi::class.java
        )
    }

    /**
     * 盲盒搜索结果数据
     */
    suspend fun getSearchBlindListData(map: Map<String, Any>): SearchResultData? {
        // The query map goes to the endpoint as given; its keys are chosen by the caller.
        val result: IApiResponse<SearchResultData>? = getSearchApi().searchBlind(map)
        return ApiResponseHelper.extractData(result)
    }

    /**
     * 搜索热词列表数据
     */
    suspend fun getSearchHotKeyListData(): List<String>? {
        val result: IApiResponse<List<String>>? = getSearchApi().getHotSearchList()
        return ApiResponseHelper.extractData(result)
    }

    /**
     * 搜索结果列表数据
     */
    suspend fun getSearchResultListData(
        map: Map<String, Any>
    ): SearchResultData? {
        val result: IApiResponse<SearchResultData>? = getSearchApi().searchProducts(map)
        return ApiResponseHelper.extractData(result)
    }
}
