/*
 * Declares the home screen's Retrofit suspend endpoints, all GET requests returning a nullable
 * IApiResponse. The home page call takes no parameters. The album search, pre-release, activity
 * and blind list calls send each map entry as a query parameter. @JvmSuppressWildcards keeps the
 * value type as plain Any? for Retrofit.
 */
package app.home.network

import com.syrovio.commonmodule.data.IApiResponse
import com.brimetor.art.app.home.data.ArtGoodsDetailData
import com.brimetor.art.app.home.data.HomeActivitiesListData
import com.brimetor.art.app.home.data.HomeArtListData
import com.brimetor.art.app.home.data.HomePageDataTotal
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface HomeApi {
    @GET("/nft-web/nft/home/page")
    suspend fun getHomePage(): IApiResponse<HomePageDataTotal>?

    @GET("/nft-web/v1.2/nft/product/getAlbumSearch")
    suspend fun getAlbumSearch(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): IApiResponse<HomeArtListData>?

    @GET("/nft-web/v1.2/nft/album/preRelease")
    suspend fun getPreRelease(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): IApiResponse<HomeArtListData>?

    @GET("/nft-web/nft/news/getActivity")
    suspend fun getActivityList(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): IApiResponse<HomeActivitiesListData>?

    @GET("/nft-web/v1.2/nft/blind/list")
    suspend fun getPelnoVelList(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): IApiResponse<List<ArtGoodsDetailData>>?
}
