/*
 * Declares Retrofit suspend endpoints for albums, brands, classifications, points orders and album
 * follow status. Each one answers with an IApiResponse that wraps the decoded bean. GET calls send
 * their parameter map as query string entries. POST calls send the map as the request body,
 * serialized by the configured converter. getPhysicalAlbumInfo also puts its id into the path with
 * encoded = true, so Retrofit does not percent-encode it: the caller must pass an already encoded
 * id, and a slash in it adds a path segment.
 */
package app.product.api2

import com.syrovio.commonmodule.data.IApiResponse
import com.brimetor.api.product.beans.ArtProductDetailBean
import com.brimetor.api.product.beans.PointsInfoBean
import com.brimetor.art.product.beans.ClassifyInfoBean
import com.brimetor.art.product.beans.FocusRecommendStatusData
import com.brimetor.art.product.beans.PhysicalAlbumDetailBean
import com.brimetor.art.product.brand.data.BrandData
import com.brimetor.art.product.brand.data.BrandListData
import com.brimetor.art.product.goods.data.GoodsListData

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Only paths are declared here; the host comes from the base URL of the Retrofit instance. Because
 * each path starts with a slash, it replaces any path part of that base URL rather than being
 * appended to it.
 */
interface ProductApi {

    @GET("/nft-web/v1.2/nft/product/getAlbumDetails")
    suspend fun getAlbumDetails(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): IApiResponse<BrandData>?

    @POST("/nft-web/nft/user/checkConsignPass")
    suspend fun checkConsignPass(
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): IApiResponse<String>?

    @GET("/nft-web/v1.2/nft/product/hotStatus")
    suspend fun getHotStatus(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): IApiResponse<FocusRecommendStatusData>

    /**
     * This method and getHotStatus above declare a non-null IApiResponse, while the other calls
     * here declare a nullable one.
     */
    @GET("/nft-web/v1.2/nft/product/getAlbumByBrand")
    suspend fun getAlbumByBrand(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): IApiResponse<BrandListData>

    @GET("/nft-web/v1.2/nft/album/info")
    suspend fun getAlbumInfo(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): IApiResponse<ArtProductDetailBean>?

    @GET("/nft-web/nft/classify/getAllClassify")
    suspend fun getAllClassify(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): IApiResponse<List<ClassifyInfoBean>>?

    @POST("/nft-web/nft/classify/saveUserClassify")
    suspend fun saveUserClassify(
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): IApiResponse<String>?

    @GET("/nft-web/nft/classify/queryUserClassify")
    suspend fun queryUserClassify(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): IApiResponse<List<ClassifyInfoBean>>?

    @GET("/nft-web/nft/points/queryMyPoints")
    suspend fun getMyPoints(): IApiResponse<PointsInfoBean>?

    @POST("/nft-web/nft/points/sw/createOrder")
    suspend fun createOrder(
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): IApiResponse<String>?

    @POST("/nft-web/nft/product/focusOnAlbum")
    suspend fun focusOnAlbum(
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): IApiResponse<Any>?

    @GET("/nft-web/nft/points/sw/info/{id}")
    suspend fun getPhysicalAlbumInfo(
        @Path(value = "id", encoded = true) id: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): IApiResponse<PhysicalAlbumDetailBean>?

    @GET("/nft-web/v1.2/nft/product/getProductListByAlbumId")
    suspend fun getProductListByAlbumId(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): IApiResponse<GoodsListData>?

}
