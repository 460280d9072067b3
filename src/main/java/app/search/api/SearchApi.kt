/*
 * Declares Retrofit suspend endpoints for the hot search word list and for two searches. The
 * searches put their non-null parameter maps into the query string.
 */
package app.search.api

import com.syrovio.commonmodule.data.IApiResponse
import com.brimetor.art.product.search.data.SearchResultData

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface SearchApi {

    @GET("/nft-web/hotRecommend/hotList")
    suspend fun getHotSearchList(): IApiResponse<List<String>>?

    @GET("/nft-web/nft/market/blindSearch")
    suspend fun searchBlind(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): IApiResponse<SearchResultData>?

    @GET("/nft-web/nft/market/search")
    suspend fun searchProducts(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): IApiResponse<SearchResultData>?

}
