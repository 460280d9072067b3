/*
 * Declares Retrofit suspend endpoints for the user centre: personal info, collections, goods per
 * album, album follow, points balance, points history and address update. The follow and
 * points-balance paths match ones in ProductApi but decode into this package's beans. Every
 * parameter map here takes only non-null values.
 */
package app.usercenter.api

import com.syrovio.commonmodule.data.IApiResponse
import com.brimetor.art.uc.myart.data.MyArtDataTotal
import com.brimetor.art.uc.myart.data.UserInfoData
import com.brimetor.art.uc.points.data.MyPointsData
import com.brimetor.art.uc.points.data.MyPointsListData

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface UserCenterApi {

    /**
     * Values are non-null Any, so the type checker stops callers from putting null into the query
     * string; leave absent keys out instead.
     */
    @GET("/nft-web/v1.2/nft/user/getPersonalInfo")
    suspend fun getPersonalInfo(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): IApiResponse<UserInfoData>?

    @GET("/nft-web/v1.2/nft/product/getCollectionListByUidV3")
    suspend fun getCollectionList(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): IApiResponse<MyArtDataTotal>?

    @GET("/nft-web/v1.2/nft/product/getGoodsListByAlbumIdV2")
    suspend fun getGoodsListByAlbumId(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): IApiResponse<MyArtDataTotal>?

    @POST("/nft-web/nft/product/focusOnAlbum")
    suspend fun focusOnAlbum(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): IApiResponse<Any>

    /**
     * This is the same path as ProductApi.getMyPoints, but the response is decoded into
     * MyPointsData here, not PointsInfoBean.
     */
    @GET("/nft-web/nft/points/queryMyPoints")
    suspend fun getMyPoints(): IApiResponse<MyPointsData>?

    @POST("/nft-web/nft/points/transaction/list")
    suspend fun getPointsTransactions(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): IApiResponse<MyPointsListData>?

    @POST("/nft-web/nft/user/updateAddressInfo")
    suspend fun updateAddressInfo(@Body params: Map<String, @JvmSuppressWildcards Any>): IApiResponse<Any>?

}
