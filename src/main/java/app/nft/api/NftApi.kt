/*
 * Retrofit service whose suspend endpoints cover consignment-password checks, points, album info
 * and exchange, user info, head-album and goods listings, and resale setup. Every call returns its
 * bean wrapped in IApiResponse. Request data is passed as a map of nullable values. POST calls
 * send the map as the body, and GET calls expand it into query parameters.
 */
package app.nft.api

import com.syrovio.commonmodule.data.IApiResponse
import com.brimetor.api.product.beans.PointsInfoBean
import com.brimetor.api.uc.bean.UserInfoBean
import com.brimetor.art.app.diffalbum.data.DiffAlbumData
import com.brimetor.art.app.diffalbum.data.DiffAlbumGoodsListData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Stops Kotlin from emitting wildcard types such as Map<String, ? extends Object> in the Java
 * signatures. Retrofit rejects wildcard parameter types when it parses a method.
 */
@JvmSuppressWildcards
interface NftApi {
    @POST("/nft-web/nft/user/checkConsignPass")
    suspend fun checkConsignPass(@Body params: Map<String, Any?>): IApiResponse<Any>
    @GET("/nft-web/nft/points/queryMyPoints")
    suspend fun queryMyPoints(): IApiResponse<PointsInfoBean>
    @GET("/nft-web/nft/points/album/info")
    suspend fun getAlbumInfo(@QueryMap params: Map<String, Any?>): IApiResponse<DiffAlbumData>
    @POST("/nft-web/v1.1/nft/user/getUserInfo")
    suspend fun getUserInfo(@Body params: Map<String, Any?>): IApiResponse<UserInfoBean>
    @GET("/nft-web/v1.2/nft/product/getHeadAlbumDetails")
    suspend fun getHeadAlbumDetails(@QueryMap params: Map<String, Any?>): IApiResponse<DiffAlbumData>
    @GET("/nft-web/nft/points/neterogeny/good/list")
    suspend fun getNeterogenyGoodList(@QueryMap params: Map<String, Any?>): IApiResponse<DiffAlbumGoodsListData>
    @GET("/nft-web/v1.2/nft/product/getOnsaleHeadList")
    suspend fun getOnsaleHeadList(@QueryMap params: Map<String, Any?>): IApiResponse<DiffAlbumGoodsListData>
    @GET("/nft-web/v1.2/nft/product/getAllHeadList")
    suspend fun getAllHeadList(@QueryMap params: Map<String, Any?>): IApiResponse<DiffAlbumGoodsListData>
    @POST("/nft-web/nft/points/album/exchange")
    suspend fun exchangeAlbum(@Body params: Map<String, Any?>): IApiResponse<String>
    @POST("/nft-web/nft/product/goodsSetUpResale")
    suspend fun setUpResale(@Body params: Map<String, Any?>): IApiResponse<String>
}
