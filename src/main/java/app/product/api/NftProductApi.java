/*
 * Declares the Retrofit endpoints for PelnoVel, product, album, resale, synthesis, points and
 * order requests. Each returns an RxJava Observable that sends its HTTP call only when subscribed,
 * and each subscription sends it again. Many paths appear twice. One method parses the body into
 * an IApiResponse that wraps a bean. A Raw method returns Response<String>, so the caller gets the
 * status, the headers and the unparsed text. Every path starts with a slash, so Retrofit resolves
 * it from the host root and drops any path segment the base URL carries: a base URL ending in
 * /api/ does not add /api to these requests.
 */
package app.product.api;

import com.syrovio.commonmodule.data.IApiResponse;
import com.brimetor.api.product.beans.ArtProductCancelBean;
import com.brimetor.api.product.beans.ArtProductDetailBean;
import com.brimetor.api.product.beans.ArtProductInfoBean;
import com.brimetor.api.product.beans.ArtProductResultResp;
import com.brimetor.api.product.beans.ArtResellPoundageBean;
import com.brimetor.api.product.beans.PelnoVelDetailBean;
import com.brimetor.api.product.beans.PelnoVelInfoBean;
import com.brimetor.api.product.beans.PelnoVelOpenRecordsResp;
import com.brimetor.api.product.beans.PelnoVelResellResp;
import com.brimetor.api.product.beans.PelnoVelStateBean;
import com.brimetor.api.product.beans.BrandDetailBean;
import com.brimetor.api.product.beans.DiffAlbumDetailInfoBean;
import com.brimetor.api.product.beans.DiffAlbumSaleStatusBean;
import com.brimetor.api.product.beans.FilterDicInfoBean;
import com.brimetor.api.product.beans.OpenPelnoVelDynamicBean;
import com.brimetor.api.product.beans.OrderDetailInfoBean;
import com.brimetor.api.product.beans.OrderGoodsNumResp;
import com.brimetor.api.product.beans.OrderListResp;
import com.brimetor.api.product.beans.OrderPrePayResp;
import com.brimetor.api.product.beans.PayChannelInfoBean;
import com.brimetor.api.product.beans.PointsInfoBean;
import com.brimetor.api.product.beans.ResellAlbumInfoResp;
import com.brimetor.api.product.beans.ResellRecordInfoResp;
import com.brimetor.api.product.beans.ResellResultInfoBean;
import com.brimetor.api.product.beans.ResellResultResp;
import com.brimetor.api.product.beans.SearchResultResp;
import com.brimetor.api.product.beans.SynthesisArtInfoBean;
import com.brimetor.api.product.beans.SynthesisArtItemBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Callers pass parameters as maps, and each value becomes a query string entry through its string
 * form, so a page value of 1 is sent as page=1. Retrofit rejects a null map, or a null value
 * inside a QueryMap or HeaderMap, with IllegalArgumentException when it builds the request. The
 * subscriber receives this as an error, so an absent parameter must be left out of the map rather
 * than set to null.
 */
public interface NftProductApi {
    // ======== 盲盒相关 ========
    @GET("/nft-web/v1/nft/blind/state")
    Observable<IApiResponse<PelnoVelStateBean>> fetchPelnoVelState(@QueryMap Map<String, Object> params);

    /**
     * Same path as fetchPelnoVelDetail but parsed into PelnoVelInfoBean. Both beans are filled
     * from one response, so a field rename on the server affects both.
     */
    @GET("/nft-web/v1/nft/blind/info")
    Observable<IApiResponse<PelnoVelInfoBean>> fetchPelnoVelInfo(@QueryMap Map<String, Object> params);

    /**
     * Shares the blind/info path with fetchPelnoVelInfo and the two Raw variants. Only the target
     * bean differs.
     */
    @GET("/nft-web/v1/nft/blind/info")
    Observable<IApiResponse<PelnoVelDetailBean>> fetchPelnoVelDetail(@QueryMap Map<String, Object> params);

    /**
     * The data field is read as a list of PelnoVelInfoBean, the same bean that fetchPelnoVelInfo
     * fills from blind/info. A change to that bean therefore affects both the list entries and the
     * single-item result.
     */
    @GET("/nft-web/v1.2/nft/blind/list")
    Observable<IApiResponse<List<PelnoVelInfoBean>>> fetchPelnoVelList(@QueryMap Map<String, Object> params);

    /**
     * Declared as a list. If the server returns an object here, parsing this typed method fails,
     * while fetchPelnoVelDynamicsRaw still yields the body as text.
     */
    @GET("/nft-web/v1.1/nft/blind/getDynamic")
    Observable<IApiResponse<List<OpenPelnoVelDynamicBean>>> fetchPelnoVelDynamics(@QueryMap Map<String, Object> params);

    /**
     * Shares its path with fetchPelnoVelOrderListRaw. Here the data is read into the
     * PelnoVelOpenRecordsResp wrapper rather than into a bare list.
     */
    @GET("/nft-web/v1.2/nft/blind/order/list")
    Observable<IApiResponse<PelnoVelOpenRecordsResp>> fetchPelnoVelOpenRecords(@QueryMap Map<String, Object> params);

    /**
     * The map is posted as the request body by the configured converter. Because each subscription
     * sends a new request, resubscribing, for example through a retry operator, repeats the open.
     * openPelnoVelRaw posts to the same path and adds per-call headers.
     */
    @POST("/nft-web/v1/nft/blind/open")
    Observable<IApiResponse<ArtProductResultResp>> openPelnoVel(@Body Map<String, Object> params);


    // ======== 订单相关 ========

    @POST("/nft-order/nft/order/createBatch")
    Observable<IApiResponse<OrderPrePayResp<String>>> createBatchOrder(@QueryMap Map<String, Object> params, @Body Map<String, Object> body);

    /**
     * Every create method here sends params in the query string and body as the POST payload of
     * the same request. Success data is an OrderPrePayResp with a String type argument.
     */
    @POST("/nft-order/v1/nft/blind/order/create")
    Observable<IApiResponse<OrderPrePayResp<String>>> createPelnoVelOrder(@QueryMap Map<String, Object> params, @Body Map<String, Object> body);

    /**
     * createServiceOrder posts to the same order/create tail under the nft-order prefix, but this
     * path sits under nft-web. Since the paths are root-relative, the two prefixes reach different
     * server routes on one host.
     */
    @POST("/nft-web/v1/nft/order/create")
    Observable<IApiResponse<OrderPrePayResp<String>>> createOrder(@QueryMap Map<String, Object> params, @Body Map<String, Object> body);

    @POST("/nft-order/nft/order/createHeadOrder")
    Observable<IApiResponse<OrderPrePayResp<String>>> createHeadOrder(@QueryMap Map<String, Object> params, @Body Map<String, Object> body);


    // ======== 藏品相关 ========
    @GET("/nft-web/v1.2/nft/product/getProductDetail")
    Observable<IApiResponse<ArtProductDetailBean>> fetchProductDetail(@QueryMap Map<String, Object> params);

    /**
     * Typed counterpart of searchGoodsRaw. Results are read into SearchResultResp.
     */
    @GET("/nft-web/v1.2/nft/product/searchGoodsV2")
    Observable<IApiResponse<SearchResultResp>> searchGoods(@QueryMap Map<String, Object> params);

    /**
     * Shares getHotSaleList with fetchHotSaleAlbums and both hot-sale Raw methods. Here the data
     * field is parsed as a list of ArtProductInfoBean, while fetchHotSaleAlbums parses it as a
     * ResellAlbumInfoResp object.
     */
    @GET("/nft-web/v1.2/nft/product/getHotSaleList")
    Observable<IApiResponse<List<ArtProductInfoBean>>> fetchHotSaleProducts(@QueryMap Map<String, Object> params);

    /**
     * Returns the same ArtProductDetailBean type as fetchProductDetail and fetchPointsAlbumDetail.
     * The caller can therefore show any of the three through code that takes that bean.
     */
    @GET("/nft-web/v1.2/nft/album/info")
    Observable<IApiResponse<ArtProductDetailBean>> fetchAlbumInfo(@QueryMap Map<String, Object> params);

    /**
     * POST with a body only; no query map is sent. setUpResaleRawV2 reaches the same path with
     * extra headers.
     */
    @POST("/nft-web/nft/product/goodsSetUpResale")
    Observable<IApiResponse<ResellResultInfoBean>> setUpResale(@Body Map<String, Object> params);

    /**
     * Points-album detail sits outside the v1.2 prefix that the other detail paths use. It still
     * parses into ArtProductDetailBean.
     */
    @GET("/nft-web/nft/points/album/info")
    Observable<IApiResponse<ArtProductDetailBean>> fetchPointsAlbumDetail(@QueryMap Map<String, Object> params);

    /**
     * Search, all-list, on-sale list and brand queries in this group all parse into
     * ArtProductResultResp. The params map selects what each returns.
     */
    @GET("/nft-web/v1.2/nft/product/getHeadSearch")
    Observable<IApiResponse<ArtProductResultResp>> searchHeadProducts(@QueryMap Map<String, Object> params);

    /**
     * Parses into DiffAlbumDetailInfoBean, unlike the other album detail calls. Its Raw twin is
     * fetchHeadAlbumDetailsRaw.
     */
    @GET("/nft-web/v1.2/nft/product/getHeadAlbumDetails")
    Observable<IApiResponse<DiffAlbumDetailInfoBean>> fetchHeadAlbumDetails(@QueryMap Map<String, Object> params);

    /**
     * Same result type as searchHeadProducts and fetchOnsaleHeadList.
     */
    @GET("/nft-web/v1.2/nft/product/getAllHeadList")
    Observable<IApiResponse<ArtProductResultResp>> fetchAllHeadList(@QueryMap Map<String, Object> params);

    /**
     * Its Raw twin, fetchOnsaleHeadListRaw, receives the unparsed text of this path.
     */
    @GET("/nft-web/v1.2/nft/product/getOnsaleHeadList")
    Observable<IApiResponse<ArtProductResultResp>> fetchOnsaleHeadList(@QueryMap Map<String, Object> params);

    /**
     * Brand album listing. The brand key is taken from the params map.
     */
    @GET("/nft-web/v1.2/nft/product/getAlbumByBrand")
    Observable<IApiResponse<ArtProductResultResp>> fetchAlbumsByBrand(@QueryMap Map<String, Object> params);

    /**
     * Supplies the filter dictionary for search. searchClassRaw reaches the same path.
     */
    @GET("/nft-web/nft/product/searchClass")
    Observable<IApiResponse<FilterDicInfoBean>> searchClassFilters(@QueryMap Map<String, Object> params);

    /**
     * getAlbumDetails is read here as a BrandDetailBean. fetchAlbumDetailsRaw returns the same
     * response as text.
     */
    @GET("/nft-web/v1.2/nft/product/getAlbumDetails")
    Observable<IApiResponse<BrandDetailBean>> fetchBrandDetail(@QueryMap Map<String, Object> params);

    /**
     * Same getHotSaleList path as fetchHotSaleProducts, but the data is parsed as a
     * ResellAlbumInfoResp object. fetchFocusedAlbums and fetchMarketAlbums parse into that same
     * type.
     */
    @GET("/nft-web/v1.2/nft/product/getHotSaleList")
    Observable<IApiResponse<ResellAlbumInfoResp>> fetchHotSaleAlbums(@QueryMap Map<String, Object> params);

    /**
     * Albums the user follows. The Raw twin is fetchFocusedAlbumsRaw.
     */
    @GET("/nft-web/nft/product/queryMyFocusList")
    Observable<IApiResponse<ResellAlbumInfoResp>> fetchFocusedAlbums(@QueryMap Map<String, Object> params);

    /**
     * Resale listings, parsed into ResellResultResp.
     */
    @GET("/nft-web/v1.2/nft/product/getResellList")
    Observable<IApiResponse<ResellResultResp>> fetchResellList(@QueryMap Map<String, Object> params);

    /**
     * Transaction history, parsed into ResellRecordInfoResp.
     */
    @GET("/nft-web/v1.2/nft/product/getTransactionList")
    Observable<IApiResponse<ResellRecordInfoResp>> fetchTransactionRecords(@QueryMap Map<String, Object> params);

    /**
     * Sale state for head albums, parsed into DiffAlbumSaleStatusBean.
     */
    @GET("/nft-web/v1.2/nft/product/getHeadSalesState")
    Observable<IApiResponse<DiffAlbumSaleStatusBean>> fetchHeadSalesState(@QueryMap Map<String, Object> params);

    /**
     * Reads a goods count for orders into OrderGoodsNumResp.
     */
    @GET("/nft-web/v1/nft/order/goods")
    Observable<IApiResponse<OrderGoodsNumResp>> fetchOrderGoodsNum(@QueryMap Map<String, Object> params);


    // ======== 合成藏品 ========
    @GET("/nft-web/v1.2/nft/product/getSyntheticGoodsList")
    Observable<IApiResponse<SynthesisArtItemBean>> fetchSyntheticGoodsList(@QueryMap Map<String, Object> params);

    /**
     * POSTs the synthesis request body and parses the created item into SynthesisArtInfoBean. A
     * resubscription sends a second synthesis request.
     */
    @POST("/nft-web/nft/product/syntheticNewGoods")
    Observable<IApiResponse<SynthesisArtInfoBean>> createSyntheticGoods(@Body Map<String, Object> params);

    /**
     * Order detail. fetchOrderDetailRaw hits the same path.
     */
    @GET("/nft-web/v1/nft/order/detail")
    Observable<IApiResponse<OrderDetailInfoBean>> fetchOrderDetail(@QueryMap Map<String,Object> params);

    /**
     * Same path, parameters and return type as continuePayment. The two methods send identical
     * requests.
     */
    @GET("/nft-web/v1/nft/order/payContinue")
    Observable<IApiResponse<OrderPrePayResp<String>>> fetchContinuePaymentInfo(@QueryMap Map<String,Object> params);
    
    /**
     * Identical request to fetchContinuePaymentInfo.
     */
    @GET("/nft-web/v1/nft/order/payContinue")
    Observable<IApiResponse<OrderPrePayResp<String>>> continuePayment(@QueryMap Map<String,Object> params);

    /**
     * The data field is read as a plain Object, so callers can look only at the wrapper, not at a
     * typed payload.
     */
    @POST("/nft-web/nft/order/cancle")
    Observable<IApiResponse<Object>> cancelOrder(@Body Map<String,Object> params);

    /**
     * Posts under the nft-order prefix with a query map and a body. createServiceOrderRaw adds
     * per-call headers to the same path.
     */
    @POST("/nft-order/nft/order/create")
    Observable<IApiResponse<OrderPrePayResp<String>>> createServiceOrder(@QueryMap Map<String, Object> params, @Body Map<String, Object> body);

    /**
     * The data is read as a String.
     */
    @POST("/nft-web/nft/user/checkConsignPass")
    Observable<IApiResponse<String>> checkConsignPass(@Body Map<String, Object> params);
    
    /**
     * Market listing, parsed into the same ResellAlbumInfoResp as the hot-sale and focus lists.
     */
    @GET("/nft-web/nft/market")
    Observable<IApiResponse<ResellAlbumInfoResp>> fetchMarketAlbums(@QueryMap Map<String, Object> params);

    /**
     * Despite the fetch name, this is a POST whose parameters travel in the body. Its result is an
     * ArtResellPoundageBean.
     */
    @POST("/nft-web/nft/product/getGoodsPoundage")
    Observable<IApiResponse<ArtResellPoundageBean>> fetchGoodsPoundage(@Body Map<String, Object> params);
    
    /**
     * Returns the same ArtResellPoundageBean type as fetchGoodsPoundage. requestBlindPoundageRaw
     * hits this path with headers.
     */
    @POST("/nft-web/nft/product/getBlindPoundage")
    Observable<IApiResponse<ArtResellPoundageBean>> fetchPelnoVelPoundage(@Body Map<String, Object> params);
    
    /**
     * POSTs an exchange request, with a String as data. Each subscription sends another exchange.
     */
    @POST("/nft-web/nft/points/album/exchange")
    Observable<IApiResponse<String>> exchangePointsAlbum(@Body Map<String, Object> params);
    
    /**
     * Resale setup, with its own response type, PelnoVelResellResp, unlike setUpResale.
     */
    @POST("/nft-web/nft/product/blindSetUpResale")
    Observable<IApiResponse<PelnoVelResellResp>> setUpPelnoVelResale(@Body Map<String, Object> params);
    
    /**
     * Points orders, parsed into OrderListResp.
     */
    @GET("/nft-web/nft/points/order/list")
    Observable<IApiResponse<OrderListResp>> fetchPointsOrderList(@QueryMap Map<String, Object> params);
    
    /**
     * Cancels a resale listing; the result is read into ArtProductCancelBean.
     */
    @POST("/nft-web/nft/product/cancelResale")
    Observable<IApiResponse<ArtProductCancelBean>> cancelResale(@Body Map<String,Object> params);
    
    /**
     * Posts a callback body. The data is read as a plain Object.
     */
    @POST("/nft-web/nft/order/callback")
    Observable<IApiResponse<Object>> orderCallback(@Body Map<String,Object> params);

    /**
     * Product detail under the points path. It still parses into ArtProductDetailBean.
     */
    @GET("/nft-web/nft/points/neterogeny/good/getProductDetail")
    Observable<IApiResponse<ArtProductDetailBean>> fetchNeterogenyProductDetail(@QueryMap Map<String, Object> params);

    /**
     * Points balance, parsed into PointsInfoBean.
     */
    @GET("/nft-web/nft/points/queryMyPoints")
    Observable<IApiResponse<PointsInfoBean>> fetchMyPoints(@QueryMap Map<String, Object> params);

    /**
     * The data is read as a list of PayChannelInfoBean.
     */
    @GET("/nft-web/nft/sand/getPayChannelList")
    Observable<IApiResponse<List<PayChannelInfoBean>>> fetchPayChannels(@QueryMap Map<String, Object> params);

    /**
     * This method and all below return Response<String>. Their Observable emits even for a non-2xx
     * status, with body() null and the text in errorBody(). The typed methods above signal such
     * responses as HttpException errors instead. Callers must check isSuccessful before using
     * body().
     */
    @GET("/nft-web/v1.1/nft/blind/getDynamic")
    Observable<Response<String>> fetchPelnoVelDynamicsRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/v1/nft/blind/state")
    Observable<Response<String>> fetchPelnoVelStateRaw(@QueryMap Map<String, Object> params);

    /**
     * Same request as fetchHotSaleListRawV2. Both return the unparsed getHotSaleList text.
     */
    @GET("/nft-web/v1.2/nft/product/getHotSaleList")
    Observable<Response<String>> fetchHotSaleListRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/v1.2/nft/product/getHotSaleList")
    Observable<Response<String>> fetchHotSaleListRawV2(@QueryMap Map<String, Object> params);

    @GET("/nft-web/v1.2/nft/product/getOnsaleHeadList")
    Observable<Response<String>> fetchOnsaleHeadListRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/v1.2/nft/product/getAlbumByBrand")
    Observable<Response<String>> fetchAlbumsByBrandRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/v1.2/nft/album/info")
    Observable<Response<String>> fetchAlbumInfoRaw(@QueryMap Map<String, Object> params);
    
    @GET("/nft-web/v1/nft/order/detail")
    Observable<Response<String>> fetchOrderDetailRaw(@QueryMap Map<String, Object> params);
    
    @GET("/nft-web/v1/nft/order/payContinue")
    Observable<Response<String>> continuePaymentRaw(@QueryMap Map<String, Object> params);
    
    /**
     * Identical request to continuePaymentRaw.
     */
    @GET("/nft-web/v1/nft/order/payContinue")
    Observable<Response<String>> continuePaymentRawV2(@QueryMap Map<String, Object> params);
    
    /**
     * Adds the HeaderMap entries to this one request only. The typed createServiceOrder has no
     * header parameter, so headers that change per call must go through this method.
     */
    @POST("/nft-order/nft/order/create")
    Observable<Response<String>> createServiceOrderRaw(@QueryMap Map<String, Object> params, @HeaderMap Map<String, String> headers, @Body Map<String, Object> body);

    @POST("/nft-web/v1/nft/order/create")
    Observable<Response<String>> createOrderRaw(@QueryMap Map<String, Object> params, @HeaderMap Map<String, String> headers, @Body Map<String, Object> body);
    
    /**
     * Takes no query map, unlike the order-create Raw methods. Only the headers and the body reach
     * blind/open.
     */
    @POST("/nft-web/v1/nft/blind/open")
    Observable<Response<String>> openPelnoVelRaw(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);

    @POST("/nft-order/nft/order/createBatch")
    Observable<Response<String>> createBatchOrderRaw(@QueryMap Map<String, Object> params, @HeaderMap Map<String, String> headers, @Body Map<String, Object> body);

    @GET("/nft-web/v1/nft/blind/info")
    Observable<Response<String>> fetchPelnoVelInfoRaw(@QueryMap Map<String, Object> params);

    /**
     * Identical request to fetchPelnoVelInfoRaw.
     */
    @GET("/nft-web/v1/nft/blind/info")
    Observable<Response<String>> fetchPelnoVelInfoRawAlt(@QueryMap Map<String, Object> params);

    @GET("/nft-web/nft/product/searchClass")
    Observable<Response<String>> searchClassRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/nft/product/queryMyFocusList")//查询用户关注藏品列表
    Observable<Response<String>> fetchFocusedAlbumsRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/nft/points/album/info")//获取积分藏品详情
    Observable<Response<String>> fetchPointsAlbumInfoRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/nft/market")
    Observable<Response<String>> fetchMarketRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/v1.2/nft/blind/list")
    Observable<Response<String>> fetchPelnoVelListRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/v1.2/nft/product/getTransactionList")
    Observable<Response<String>> fetchTransactionRecordsRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/v1.2/nft/blind/order/list")
    Observable<Response<String>> fetchPelnoVelOrderListRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/nft/points/neterogeny/good/getProductDetail")
    Observable<Response<String>> fetchNeterogenyProductRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/nft/points/queryMyPoints")
    Observable<Response<String>> fetchMyPointsRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/v1.2/nft/product/searchGoodsV2")//搜索藏品
    Observable<Response<String>> searchGoodsRaw(@QueryMap Map<String, Object> params);
    
    @GET("/nft-web/v1.2/nft/product/getSyntheticGoodsList")//合成相关
    Observable<Response<String>> fetchSyntheticGoodsListRaw(@QueryMap Map<String, Object> params);

    @POST("/nft-web/nft/product/syntheticNewGoods")//合成相关-创建合成藏品
    Observable<Response<String>> createSyntheticGoodsRaw(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);

    @GET("/nft-web/v1.2/nft/product/getProductDetail")
    Observable<Response<String>> fetchProductDetailRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/v1.2/nft/product/getAllHeadList")
    Observable<Response<String>> fetchAllHeadListRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/v1.2/nft/product/getResellList")
    Observable<Response<String>> fetchResellListRaw(@QueryMap Map<String, Object> params);

    /**
     * Raw text of getAlbumDetails, which fetchBrandDetail parses into BrandDetailBean.
     */
    @GET("/nft-web/v1.2/nft/product/getAlbumDetails")
    Observable<Response<String>> fetchAlbumDetailsRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/v1.2/nft/product/getHeadSalesState")
    Observable<Response<String>> fetchHeadSalesStateRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/v1.2/nft/product/getHeadAlbumDetails")
    Observable<Response<String>> fetchHeadAlbumDetailsRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/v1.2/nft/product/getHeadSearch")
    Observable<Response<String>> searchHeadProductsRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/v1/nft/order/goods")
    Observable<Response<String>> fetchOrderGoodsNumRaw(@QueryMap Map<String, Object> params);

    @POST("/nft-order/nft/order/createHeadOrder")
    Observable<Response<String>> createHeadOrderRaw(@QueryMap Map<String, Object> params, @HeaderMap Map<String, String> headers, @Body Map<String, Object> body);
    
    @POST("/nft-order/v1/nft/blind/order/create")
    Observable<Response<String>> createPelnoVelOrderRaw(@QueryMap Map<String, Object> params, @HeaderMap Map<String, String> headers, @Body Map<String, Object> body);
    
    /**
     * Sends the callback body with per-call headers. The caller parses the text itself.
     */
    @POST("/nft-web/nft/order/callback")
    Observable<Response<String>> orderCallbackRaw(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);
    
    @POST("/nft-web/nft/points/album/exchange")
    Observable<Response<String>> exchangePointsAlbumRaw(@Body Map<String, Object> params);
    
    @POST("/nft-web/nft/user/checkConsignPass")
    Observable<Response<String>> checkConsignPassRaw(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);
    
    @POST("/nft-web/nft/product/blindSetUpResale")
    Observable<Response<String>> setUpPelnoVelResaleRaw(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);
    
    @POST("/nft-web/nft/product/getGoodsPoundage")
    Observable<Response<String>> fetchGoodsPoundageRaw(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);
    
    /**
     * Same path as fetchPelnoVelPoundage, with per-call headers.
     */
    @POST("/nft-web/nft/product/getBlindPoundage")
    Observable<Response<String>> requestBlindPoundageRaw(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);
    
    @POST("/nft-web/nft/product/cancelResale")
    Observable<Response<String>> cancelResaleRaw(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);
    
    @POST("/nft-web/nft/product/goodsSetUpResale")
    Observable<Response<String>> setUpResaleRawV2(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);
    
    /**
     * Raw twin of cancelOrder on the same cancle path.
     */
    @POST("/nft-web/nft/order/cancle")
    Observable<Response<String>> cancelOrderRaw(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);
    
    @GET("/nft-web/nft/points/order/list")
    Observable<Response<String>> fetchPointsOrderListRaw(@QueryMap Map<String, Object> params);
    
    /**
     * Raw twin of fetchPayChannels. The body arrives as text instead of a parsed list.
     */
    @GET("/nft-web/nft/sand/getPayChannelList")
    Observable<Response<String>> fetchPayChannelsRaw(@QueryMap Map<String, Object> params);
}
