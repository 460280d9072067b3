/*
 * Builds request parameter maps for album, product, order, payment, points and resale calls, sends
 * them through the API service from ProductApiClient, and hands each response to a caller-supplied
 * CallbackObserver. Each request method follows the same route: start from
 * RequestParams.createParams(false) or createBaseParams(), add its keys, then test
 * AppEnv.isMockEnabled(). When that returns false the typed endpoint is called and the callback
 * subscribes directly. When it returns true a matching endpoint whose name contains "Raw" is
 * called, and the callback is subscribed through wrapCallback together with a TypeHolder naming
 * the expected IApiResponse payload. In that branch some calls first serialize the map with
 * toJsonBody, encrypt it under a fresh 16-length random key and send headers plus a map built from
 * the encryption result; every call subscribes on the io scheduler, observes on the Android main
 * thread, and is reached through the shared getInstance object.
 */
package app.product.api;

import android.text.TextUtils;

import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.netmodule.bean.EncryptDataBean;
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

import app.core.main.util.crypto.CryptoUtil;
import app.config.AppEnv;
import app.net.CallbackObserver;
import app.crypto.SecureRequest;
import app.storage2.RequestParams;
import app.support.types.TypeHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

// Product, order and resale API calls; each picks the plain or the wrapped endpoint depending on AppEnv.
public final class ProductRequests extends SecureRequest {

    /**
     * Holds the lazily created shared instance; it stays null until the first getInstance call,
     * which is the only code here that assigns it.
     */
    public static ProductRequests instance;

    /**
     * Returns the shared instance and creates it on first use. The outer null check skips the lock
     * once the field is set. The inner check, repeated under the class lock, keeps two threads
     * that both saw null from each constructing and assigning their own instance.
     */
    public static ProductRequests getInstance() {
        if (instance == null) {
            synchronized (ProductRequests.class) {
                if (instance == null) {
                    instance = new ProductRequests();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches one brand's detail keyed by brandId. In the alternative branch the request goes to
     * fetchAlbumDetailsRaw, not a brand-named endpoint, and the TypeHolder passed to wrapCallback
     * names BrandDetailBean as the payload type.
     */
    public void getBrandDetail(String brandId, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("brandId", brandId);
        if (!AppEnv.isMockEnabled()) {
            // subscribeOn(Schedulers.io()) runs the network call off the calling thread, and
            // observeOn(AndroidSchedulers.mainThread()) delivers results back on the main thread,
            // so the callback can touch views. Without observeOn, results would arrive on an io
            // thread.
            getApiService().fetchBrandDetail(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            // The empty braces create an anonymous TypeHolder subclass. Its class signature
            // records the full generic argument IApiResponse<BrandDetailBean>, so that type stays
            // readable at runtime despite erasure.
            getApiService().fetchAlbumDetailsRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<BrandDetailBean>>() {}));
        }
    }

    /**
     * Requests one page of an album's product list, with optional sorting and number and price
     * range filters. A negative numSort or priceSort leaves that key out, while 0 or above is
     * sent. The four range bounds and the paging values are always sent as given, so a caller
     * cannot omit a range.
     */
    public void getAlbumProductList(String albumId, int numSort, int priceSort, int numFrom, int numTo, int priceFrom, int priceTo, int page, int size, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("albumId", albumId);
        // Example: numSort = -1 and priceSort = 0 yield a map that holds priceSort = 0 and no
        // numSort key at all.
        if (numSort >= 0) {
            params.put("numSort", numSort);
        }
        if (priceSort >= 0) {
            params.put("priceSort", priceSort);
        }
        // The range bounds go out as passed, zeros included, with no ordering check between begin
        // and end.
        params.put("numRangeBegin", numFrom);
        params.put("numRangeEnd", numTo);
        params.put("priceRangeBegin", priceFrom);
        params.put("priceRangeEnd", priceTo);
        // page and size travel as "page" and "pageSize", the same key pair every page-based call
        // in this class uses. The cursor-style calls use "size" instead.
        params.put("page", page);
        params.put("pageSize", size);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchAllHeadList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            // The alternative branch posts the same unencrypted map to fetchAllHeadListRaw and
            // expects an ArtProductResultResp payload. That payload type is shared with the
            // on-sale list, searchArtProducts, getBrandProducts and submitOrderAction.
            getApiService().fetchAllHeadListRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<ArtProductResultResp>>() {}));
        }
    }

    /**
     * Loads detail for one album by albumId; the alternative branch declares a
     * DiffAlbumDetailInfoBean payload.
     */
    public void getDiffAlbumDetail(String albumId, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("albumId", albumId);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchHeadAlbumDetails(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchHeadAlbumDetailsRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<DiffAlbumDetailInfoBean>>() {}));
        }
    }

    /**
     * Builds exactly the same map as getAlbumProductList, with negative sorts omitted and ranges
     * and paging always sent, but routes it to the on-sale list endpoints. A filter key changed in
     * one method is not picked up by the other.
     */
    public void getDiffAlbumProductList(String albumId, int numSort, int priceSort, int numFrom, int numTo, int priceFrom, int priceTo, int page, int size, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("albumId", albumId);
        // Same negative-means-absent rule: numSort = 2 sends numSort = 2, while numSort = -1 sends
        // nothing for that key.
        if (numSort >= 0) {
            params.put("numSort", numSort);
        }
        if (priceSort >= 0) {
            params.put("priceSort", priceSort);
        }
        params.put("numRangeBegin", numFrom);
        params.put("numRangeEnd", numTo);
        params.put("priceRangeBegin", priceFrom);
        params.put("priceRangeEnd", priceTo);
        params.put("page", page);
        params.put("pageSize", size);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchOnsaleHeadList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchOnsaleHeadListRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<ArtProductResultResp>>() {}));
        }
    }

    /**
     * Asks for one album's sale status; albumId is the only key added to the base map, and the
     * alternative payload is DiffAlbumSaleStatusBean.
     */
    public void getDiffAlbumSaleStatus(String albumId, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("albumId", albumId);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchHeadSalesState(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchHeadSalesStateRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<DiffAlbumSaleStatusBean>>() {}));
        }
    }

    /**
     * Fetches the filter dictionary without adding any keys, so the request carries only what
     * createParams(false) supplies. The plain endpoint is searchClassFilters and the alternative
     * is searchClassRaw.
     */
    public void getFilterDictionary(CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        if (!AppEnv.isMockEnabled()) {
            getApiService().searchClassFilters(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().searchClassRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<FilterDicInfoBean>>() {}));
        }
    }

    /**
     * Loads art products with no extra parameters. The alternative branch uses
     * fetchHotSaleListRawV2 and declares a List<ArtProductInfoBean> payload, a bare list rather
     * than a paged response object.
     */
    public void getArtProductList(CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchHotSaleProducts(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchHotSaleListRawV2(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<List<ArtProductInfoBean>>>() {}));
        }
    }

    /**
     * albumId is sent only when it is neither empty nor "0". categoryId is sent under the key
     * "classifyId".
     */
    public void queryResellAlbums(int type, String albumType, String albumId, int sort, String categoryId, String rarity, int page, int size, CallbackObserver callback) {
        // Starts from createParams(false); the albumId check below is the only conditional key,
        // and paging uses page and pageSize.
        Map<String, Object> params = RequestParams.createParams(false);
        // A non-empty albumId equal to "0" is treated the same as no album. For example, albumId =
        // "0" or "" leaves the key out of the map, while "42" is sent as albumId = "42".
        if (!TextUtils.isEmpty(albumId) && !"0".equals(albumId)) {
            params.put("albumId", albumId);
        }
        // Every remaining key is added unconditionally, so albumType, categoryId and rarity go out
        // as passed, even when empty.
        params.put("type", type);
        params.put("albumType", albumType);
        params.put("sort", sort);
        params.put("classifyId", categoryId);
        params.put("rarity", rarity);
        params.put("page", page);
        params.put("pageSize", size);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchMarketAlbums(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchMarketRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<ResellAlbumInfoResp>>() {}));
        }
    }

    /**
     * Fetches OpenPelnoVelDynamicBean entries with nothing added to the base map; the alternative
     * branch declares a List payload rather than a paged wrapper.
     */
    public void getOpenPelnoVelDynamics(CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchPelnoVelDynamics(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchPelnoVelDynamicsRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<List<OpenPelnoVelDynamicBean>>>() {}));
        }
    }

    /**
     * Pages by cursor rather than page number, sending fromId, direction, size and operationTime
     * instead of page and pageSize. The blindId argument's value goes out under the key "albumId".
     */
    public void getPelnoVelOpenRecords(String blindId, String fromId, String direction, int size, long operationTime, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("albumId", blindId);
        params.put("direction", direction);
        params.put("fromId", fromId);
        params.put("size", size);
        params.put("operationTime", operationTime);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchPelnoVelOpenRecords(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            // The alternative endpoint is fetchPelnoVelOrderListRaw, whose name does not mirror
            // fetchPelnoVelOpenRecords, and its payload is declared as PelnoVelOpenRecordsResp.
            getApiService().fetchPelnoVelOrderListRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<PelnoVelOpenRecordsResp>>() {}));
        }
    }

    /**
     * Loads one order's detail; the id argument is sent as "orderId" and the alternative payload
     * is OrderDetailInfoBean.
     */
    public void getOrderDetail(String id, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("orderId", id);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchOrderDetail(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchOrderDetailRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<OrderDetailInfoBean>>() {}));
        }
    }

    /**
     * Pages through the goods numbers of one order, sending orderId with page and pageSize; the
     * alternative payload is OrderGoodsNumResp.
     */
    public void getOrderGoodsNum(String id, int page, int size, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("orderId", id);
        params.put("page", page);
        params.put("pageSize", size);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchOrderGoodsNum(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchOrderGoodsNumRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<OrderGoodsNumResp>>() {}));
        }
    }

    /**
     * orderType is sent under the generic key "type". Both branches use the points order list
     * endpoints, fetchPointsOrderList and fetchPointsOrderListRaw.
     */
    public void getOrderList(int orderType, int page, int size, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("type", orderType);
        params.put("page", page);
        params.put("pageSize", size);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchPointsOrderList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchPointsOrderListRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<OrderListResp>>() {}));
        }
    }

    public void getPayChannels(int type, String gid, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("type", type);
        if (!TextUtils.isEmpty(gid) && !"0".equals(gid)) {
            params.put("gId", gid);
        }
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchPayChannels(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchPayChannelsRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<java.util.List<PayChannelInfoBean>>>() {}));
        }
    }

    /**
     * Reaches fetchPointsAlbumDetail, or fetchPointsAlbumInfoRaw in the alternative branch. Its
     * ArtProductDetailBean payload is the same type three other detail lookups in this class
     * declare.
     */
    public void getArtProductDetail(String albumId, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("albumId", albumId);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchPointsAlbumDetail(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchPointsAlbumInfoRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<ArtProductDetailBean>>() {
                }));
        }
    }

    /**
     * Fetches points info without adding any keys; the alternative branch hits fetchMyPointsRaw
     * and declares a PointsInfoBean payload.
     */
    public void getPointsInfo(CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchMyPoints(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchMyPointsRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<PointsInfoBean>>() {
                }));
        }
    }

    /**
     * Sends albumId together with goodsId under "gId". Both values are added unconditionally,
     * unlike the payment builders, which skip an empty goods id.
     */
    public void getProductDetailByGoods(String albumId, String goodsId, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("albumId", albumId);
        params.put("gId", goodsId);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchProductDetail(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchProductDetailRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<ArtProductDetailBean>>() {}));
        }
    }

    /**
     * The first method here to start from createBaseParams() instead of createParams(false). In
     * its alternative branch the map is encrypted before sending rather than posted as is.
     */
    public void getResellPoundage(String goodsId, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createBaseParams();
        params.put("gId", goodsId);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchGoodsPoundage(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            // A new random 16-length key is made for each request, so no key is shared between
            // calls. The encryptKey read back from the returned bean, not the local key, is the
            // value passed to both getHeaders and buildEncryptedMap.
            String key = CryptoUtil.randomKey(16);
            // toJsonBody serializes the map at this point, so every put has to happen before this
            // line; a key added afterwards would not be part of the encrypted data.
            EncryptDataBean encrypted = encrypt(key, toJsonBody(params));
            getApiService().fetchGoodsPoundageRaw(getHeaders(encrypted.getEncryptKey()), buildEncryptedMap(encrypted.getEncryptKey(), encrypted.getEncryptData()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<ArtResellPoundageBean>>() {}));
        }
    }

    /**
     * Requests a page of albums from fetchHotSaleAlbums, or fetchHotSaleListRaw in the alternative
     * branch. The ResellAlbumInfoResp payload is the same type queryResellAlbums and
     * getResellAlbumsByPage declare.
     */
    public void getResellAlbumPage(int page, int size, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("page", page);
        params.put("pageSize", size);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchHotSaleAlbums(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchHotSaleListRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<ResellAlbumInfoResp>>() {}));
        }
    }

    /**
     * Pages through transaction records for one item of an album: albumId plus goodsNum under
     * "gNum", with page and pageSize.
     */
    public void getResellRecords(String albumId, String goodsNum, int page, int size, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("albumId", albumId);
        params.put("gNum", goodsNum);
        params.put("page", page);
        params.put("pageSize", size);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchTransactionRecords(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchTransactionRecordsRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<ResellRecordInfoResp>>() {
                }));
        }
    }

    /**
     * Looks up the service through ProductApiClient.getInstance().getApi() on every call and keeps
     * no reference here, so every request method obtains its endpoints through this method.
     */
    public NftProductApi getApiService() {
        return ProductApiClient.getInstance().getApi();
    }

    /**
     * Loads the items for one activity by activityId; the alternative payload is
     * SynthesisArtItemBean.
     */
    public void getSynthesisArtItem(String activityId, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("activityId", activityId);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchSyntheticGoodsList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchSyntheticGoodsListRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<SynthesisArtItemBean>>() {}));
        }
    }

    /**
     * orderId is optional and is sent only when it is non-empty. pelnoVelId goes out under the
     * generic key "id".
     */
    public void submitOrderAction(String pelnoVelId, int type, int num, String orderId, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createBaseParams();
        params.put("id", pelnoVelId);
        params.put("type", type);
        params.put("num", num);
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        if (!AppEnv.isMockEnabled()) {
            getApiService().openPelnoVel(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            String key = CryptoUtil.randomKey(16);
            EncryptDataBean encrypted = encrypt(key, toJsonBody(params));
            getApiService().openPelnoVelRaw(getHeaders(encrypted.getEncryptKey()), buildEncryptedMap(encrypted.getEncryptKey(), encrypted.getEncryptData()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<ArtProductResultResp>>() {}));
        }
    }

    /**
     * Sends activityId and the whole gIds list as one value under "ids", which toJsonBody
     * serializes together with the rest in the alternative branch. Unlike the other encrypted
     * calls, this one starts from createParams(false) rather than createBaseParams().
     */
    public void getSynthesisArtInfo(String activityId, java.util.List<String> gIds, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("activityId", activityId);
        params.put("ids", gIds);
        if (!AppEnv.isMockEnabled()) {
            getApiService().createSyntheticGoods(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            String key = CryptoUtil.randomKey(16);
            EncryptDataBean encrypted = encrypt(key, toJsonBody(params));
            String encKey = encrypted.getEncryptKey();
            getApiService().createSyntheticGoodsRaw(getHeaders(encKey), buildEncryptedMap(encKey, encrypted.getEncryptData()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<SynthesisArtInfoBean>>() {
                }));
        }
    }

    /**
     * Requests a page of albums from fetchFocusedAlbums, or fetchFocusedAlbumsRaw in the
     * alternative branch, with only page and pageSize added.
     */
    public void getResellAlbumsByPage(int page, int size, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("page", page);
        params.put("pageSize", size);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchFocusedAlbums(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchFocusedAlbumsRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<ResellAlbumInfoResp>>() {
                }));
        }
    }

    /**
     * Lists resale results. txnType picks which key carries resellAlbumId, and categoryId is
     * always sent as "classifyId", even when empty, unlike searchProducts, which drops an empty
     * classifyId.
     */
    public void getResellResultList(int txnType, int origin, String categoryId, String resellAlbumId, int sortType, int page, int size, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("type", txnType);
        params.put("origin", origin);
        params.put("classifyId", categoryId);
        // Example: txnType = 1 with resellAlbumId "5" sends blindId = "5", and txnType = 2 with
        // "5" sends brandId = "5". An id of "", null or "0" sends neither key, whatever the type.
        if (txnType == 1) {
            if (!TextUtils.isEmpty(resellAlbumId) && !"0".equals(resellAlbumId)) {
                params.put("blindId", resellAlbumId);
            }
        } else {
            if (!TextUtils.isEmpty(resellAlbumId) && !"0".equals(resellAlbumId)) {
                params.put("brandId", resellAlbumId);
            }
        }
        params.put("sort", sortType);
        params.put("page", page);
        params.put("pageSize", size);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchResellList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchResellListRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<ResellResultResp>>() {
                }));
        }
    }

    /**
     * Searches within one album. query is sent as "content", and albumId is always added, with no
     * empty or "0" check such as queryResellAlbums applies.
     */
    public void searchArtProducts(String albumId, String query, int page, int size, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("content", query);
        params.put("albumId", albumId);
        params.put("page", page);
        params.put("pageSize", size);
        if (!AppEnv.isMockEnabled()) {
            getApiService().searchHeadProducts(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().searchHeadProductsRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<ArtProductResultResp>>() {
                }));
        }
    }

    /**
     * Takes the callback before the extra params map, the reverse of the payment builders, so
     * argument order matters at call sites. classifyId is added only when non-empty, and every
     * other fixed key is always sent.
     */
    public void searchProducts(String content, int type, int subType, int onSale, String grade, int sort, String classifyId, int page, int size, CallbackObserver callback, Map<String, Object> params) {
        Map<String, Object> body = RequestParams.createParams(false);
        body.put("content", content);
        body.put("type", type);
        body.put("subType", subType);
        body.put("onSale", onSale);
        body.put("grade", grade);
        body.put("sort", sort);
        if (!TextUtils.isEmpty(classifyId)) {
            body.put("classifyId", classifyId);
        }
        body.put("page", page);
        body.put("pageSize", size);
        // putAll runs after every fixed key, so a caller entry with the same key replaces it. For
        // example, sort = 1 with params {"sort": 3} sends sort = 3, and keys not listed above also
        // reach the request.
        body.putAll(params);
        if (!AppEnv.isMockEnabled()) {
            getApiService().searchGoods(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().searchGoodsRaw(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<SearchResultResp>>() {}));
        }
    }

    /**
     * Sets up a resale of a quantity. requestId goes out as "resaleUuId", blindId as "albumId",
     * channels as "receiveChannels", price as a string and label as an int. The alternative branch
     * encrypts the map.
     */
    public void submitPelnoVelResell(String requestId, String blindId, String price, int label, int num, String channels, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createBaseParams();
        params.put("resaleUuId", requestId);
        params.put("albumId", blindId);
        params.put("price", price);
        params.put("label", label);
        params.put("num", num);
        params.put("receiveChannels", channels);
        if (!AppEnv.isMockEnabled()) {
            getApiService().setUpPelnoVelResale(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            String key = CryptoUtil.randomKey(16);
            EncryptDataBean encrypted = encrypt(key, toJsonBody(params));
            String encKey = encrypted.getEncryptKey();
            getApiService().setUpPelnoVelResaleRaw(getHeaders(encKey), buildEncryptedMap(encKey, encrypted.getEncryptData()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<PelnoVelResellResp>>() {}));
        }
    }

    /**
     * Sets up a resale of a single goods item: gId, price as a string and receiveChannels, with
     * requestId sent as "resaleUuId" just as in submitPelnoVelResell. The alternative branch
     * encrypts the map.
     */
    public void submitResell(String requestId, String goodsId, String price, String channels, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createBaseParams();
        params.put("resaleUuId", requestId);
        params.put("gId", goodsId);
        params.put("price", price);
        params.put("receiveChannels", channels);
        if (!AppEnv.isMockEnabled()) {
            getApiService().setUpResale(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            String key = CryptoUtil.randomKey(16);
            EncryptDataBean encrypted = encrypt(key, toJsonBody(params));
            String encKey = encrypted.getEncryptKey();
            getApiService().setUpResaleRawV2(getHeaders(encKey), buildEncryptedMap(encKey, encrypted.getEncryptData()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<ResellResultInfoBean>>() {
                }));
        }
    }

    /**
     * Sends orderId and payChannel as an int to continuePayment, or continuePaymentRawV2 in the
     * alternative branch. The map is not encrypted in either branch here.
     */
    public void createOrderPrePay(String orderId, int payChannel, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("orderId", orderId);
        params.put("payChannel", payChannel);
        if (!AppEnv.isMockEnabled()) {
            getApiService().continuePayment(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().continuePaymentRawV2(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<OrderPrePayResp<String>>>() {
                }));
        }
    }

    /**
     * Builds the same two keys as createOrderPrePay, with payType sent as "payChannel", but
     * reaches fetchContinuePaymentInfo and continuePaymentRaw; both methods declare an
     * OrderPrePayResp<String> payload.
     */
    public void payOrder(String orderId, int payType, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("orderId", orderId);
        params.put("payChannel", payType);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchContinuePaymentInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().continuePaymentRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<OrderPrePayResp<String>>>() {
                }));
        }
    }

    /**
     * Cancels an order by orderId with an encrypted body in the alternative branch. The payload is
     * declared as plain Object, so no fields are read from the reply type.
     */
    public void cancelOrder(String orderId, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createBaseParams();
        params.put("orderId", orderId);
        if (!AppEnv.isMockEnabled()) {
            getApiService().cancelOrder(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            String key = CryptoUtil.randomKey(16);
            EncryptDataBean encrypted = encrypt(key, toJsonBody(params));
            String encKey = encrypted.getEncryptKey();
            getApiService().cancelOrderRaw(getHeaders(encKey), buildEncryptedMap(encKey, encrypted.getEncryptData()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<Object>>() {}));
        }
    }

    /**
     * Cancels a resale listing identified by goodsId, sent as "gId", through cancelResale or
     * cancelResaleRaw.
     */
    public void removeResellGoods(String goodsId, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createBaseParams();
        params.put("gId", goodsId);
        if (!AppEnv.isMockEnabled()) {
            getApiService().cancelResale(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            String key = CryptoUtil.randomKey(16);
            EncryptDataBean encrypted = encrypt(key, toJsonBody(params));
            String encKey = encrypted.getEncryptKey();
            getApiService().cancelResaleRaw(getHeaders(encKey), buildEncryptedMap(encKey, encrypted.getEncryptData()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<Object>>() {}));
        }
    }

    /**
     * Sends the password under "consignPass". Only the alternative branch runs the encrypt step
     * here, and it declares a String payload.
     */
    public void verifyConsignPassword(String password, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createBaseParams();
        params.put("consignPass", password);
        if (!AppEnv.isMockEnabled()) {
            getApiService().checkConsignPass(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            String key = CryptoUtil.randomKey(16);
            EncryptDataBean encrypted = encrypt(key, toJsonBody(params));
            getApiService().checkConsignPassRaw(getHeaders(encrypted.getEncryptKey()), buildEncryptedMap(encrypted.getEncryptKey(), encrypted.getEncryptData()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<String>>() {}));
        }
    }

    /**
     * Sends orderId to orderCallback, or orderCallbackRaw in the alternative branch, with an
     * Object payload as in cancelOrder.
     */
    public void confirmOrder(String orderId, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createBaseParams();
        params.put("orderId", orderId);
        if (!AppEnv.isMockEnabled()) {
            getApiService().orderCallback(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            String key = CryptoUtil.randomKey(16);
            EncryptDataBean encrypted = encrypt(key, toJsonBody(params));
            String encKey = encrypted.getEncryptKey();
            getApiService().orderCallbackRaw(getHeaders(encKey), buildEncryptedMap(encKey, encrypted.getEncryptData()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<Object>>() {}));
        }
    }

    /**
     * The params map is passed to the endpoint as its own first argument, separate from the body
     * built here. Only the body goes through toJsonBody and encrypt in the alternative branch, and
     * params is handed over unchanged beside the headers.
     */
    public void createPelnoVelPayment(String blindId, String goodsId, int type, int num, String payChannel, Map<String, Object> params, CallbackObserver callback) {
        Map<String, Object> body = RequestParams.createBaseParams();
        body.put("id", blindId);
        body.put("gId", goodsId);
        body.put("type", type);
        // num goes out as a string, for example 3 becomes "3", whereas submitOrderAction,
        // createSecondaryOrder and submitPelnoVelResell put num as an int.
        body.put("num", String.valueOf(num));
        body.put("payChannel", payChannel);
        if (!AppEnv.isMockEnabled()) {
            getApiService().createPelnoVelOrder(params, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            String key = CryptoUtil.randomKey(16);
            EncryptDataBean encrypted = encrypt(key, toJsonBody(body));
            String encKey = encrypted.getEncryptKey();
            getApiService().createPelnoVelOrderRaw(params, getHeaders(encKey), buildEncryptedMap(encKey, encrypted.getEncryptData()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<OrderPrePayResp<String>>>() {}));
        }
    }

    /**
     * Builds an album order body: albumId, maxBuyCount and payChannel are always present, while
     * gId and gNum are added only when non-empty. For example, goodsId "" with goodsNum "12" gives
     * a body with gNum but no gId.
     */
    public void createAlbumPayment(String albumId, String goodsId, String goodsNum, int maxBuyCount, String payChannel, Map<String, Object> params, CallbackObserver callback) {
        Map<String, Object> body = RequestParams.createBaseParams();
        body.put("albumId", albumId);
        if (!TextUtils.isEmpty(goodsId)) {
            body.put("gId", goodsId);
        }
        if (!TextUtils.isEmpty(goodsNum)) {
            body.put("gNum", goodsNum);
        }
        body.put("maxBuyCount", maxBuyCount);
        body.put("payChannel", payChannel);
        if (!AppEnv.isMockEnabled()) {
            getApiService().createHeadOrder(params, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            String key = CryptoUtil.randomKey(16);
            EncryptDataBean encrypted = encrypt(key, toJsonBody(body));
            String encKey = encrypted.getEncryptKey();
            getApiService().createHeadOrderRaw(params, getHeaders(encKey), buildEncryptedMap(encKey, encrypted.getEncryptData()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<OrderPrePayResp<String>>>() {}));
        }
    }

    /**
     * Same optional gId and gNum rules as createAlbumPayment but without maxBuyCount, routed to
     * createServiceOrder or createServiceOrderRaw.
     */
    public void createGoodsPayment(String albumId, String goodsId, String goodsNum, String payChannel, Map<String, Object> params, CallbackObserver callback) {
        Map<String, Object> body = RequestParams.createBaseParams();
        body.put("albumId", albumId);
        if (!TextUtils.isEmpty(goodsId)) {
            body.put("gId", goodsId);
        }
        if (!TextUtils.isEmpty(goodsNum)) {
            body.put("gNum", goodsNum);
        }
        body.put("payChannel", payChannel);
        if (!AppEnv.isMockEnabled()) {
            getApiService().createServiceOrder(params, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            String key = CryptoUtil.randomKey(16);
            EncryptDataBean encrypted = encrypt(key, toJsonBody(body));
            String encKey = encrypted.getEncryptKey();
            getApiService().createServiceOrderRaw(params, getHeaders(encKey), buildEncryptedMap(encKey, encrypted.getEncryptData()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<OrderPrePayResp<String>>>() {}));
        }
    }

    /**
     * Builds a body identical to createAlbumPayment's but sends it to createBatchOrder; its name
     * is close to createPelnoVelPayment, which builds a different body with "id" and a string num.
     */
    public void createPelnoVelOrder(String albumId, String goodsId, String goodsNum, int maxBuyCount, String payChannel, Map<String, Object> params, CallbackObserver callback) {
        Map<String, Object> body = RequestParams.createBaseParams();
        body.put("albumId", albumId);
        if (!TextUtils.isEmpty(goodsId)) {
            body.put("gId", goodsId);
        }
        if (!TextUtils.isEmpty(goodsNum)) {
            body.put("gNum", goodsNum);
        }
        body.put("maxBuyCount", maxBuyCount);
        body.put("payChannel", payChannel);
        if (!AppEnv.isMockEnabled()) {
            getApiService().createBatchOrder(params, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            String key = CryptoUtil.randomKey(16);
            EncryptDataBean encrypted = encrypt(key, toJsonBody(body));
            String encKey = encrypted.getEncryptKey();
            getApiService().createBatchOrderRaw(params, getHeaders(encKey), buildEncryptedMap(encKey, encrypted.getEncryptData()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<OrderPrePayResp<String>>>() {}));
        }
    }

    /**
     * Like searchProducts, takes the callback before params. albumId, gId, type, price and
     * payChannel are always in the body.
     */
    public void createSecondaryOrder(String albumId, String goodsId, int type, int subType, String price, String goodsNum, int num, String payChannel, CallbackObserver callback, Map<String, Object> params) {
        Map<String, Object> body = RequestParams.createBaseParams();
        body.put("albumId", albumId);
        body.put("gId", goodsId);
        body.put("type", type);
        body.put("price", price);
        // type picks the quantity fields. For example, type = 1 sends subType and num but no gNum,
        // while type = 2 sends gNum and drops subType and num entirely.
        if (type == 1) {
            body.put("subType", subType);
            body.put("num", num);
        } else {
            body.put("gNum", goodsNum);
        }
        body.put("payChannel", payChannel);
        if (!AppEnv.isMockEnabled()) {
            getApiService().createOrder(params, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            String key = CryptoUtil.randomKey(16);
            EncryptDataBean encrypted = encrypt(key, toJsonBody(body));
            String encKey = encrypted.getEncryptKey();
            getApiService().createOrderRaw(params, getHeaders(encKey), buildEncryptedMap(encKey, encrypted.getEncryptData()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<OrderPrePayResp<String>>>() {}));
        }
    }

    /**
     * Exchanges points for an album item. totalPoints is put as a double and consignUuid as
     * "consignUuId". No encrypt step runs in either branch, and the alternative payload is String.
     */
    public void exchangePoints(String albumId, String goodsId, int diamondType, int exchangeNum, double totalPoints, String consignUuid, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("albumId", albumId);
        params.put("diamondType", diamondType);
        params.put("gId", goodsId);
        params.put("exchangeNum", exchangeNum);
        params.put("totalPoints", totalPoints);
        params.put("consignUuId", consignUuid);
        if (!AppEnv.isMockEnabled()) {
            getApiService().exchangePointsAlbum(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().exchangePointsAlbumRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<String>>() {}));
        }
    }

    /**
     * Requests a page of albums for one brand; brandId is always sent and the alternative payload
     * is ArtProductResultResp.
     */
    public void getBrandProducts(String brandId, int page, int size, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("brandId", brandId);
        params.put("page", page);
        params.put("pageSize", size);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchAlbumsByBrand(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchAlbumsByBrandRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<ArtProductResultResp>>() {
                }));
        }
    }

    /**
     * Looks up album info by albumId alone, with an ArtProductDetailBean payload like the other
     * detail lookups here.
     */
    public void getProductDetailByAlbum(String albumId, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("albumId", albumId);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchAlbumInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchAlbumInfoRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<ArtProductDetailBean>>() {}));
        }
    }

    /**
     * Sends albumId and goodsId as "gId" to fetchNeterogenyProductDetail, or
     * fetchNeterogenyProductRaw in the alternative branch.
     */
    public void getProductDetailWithGoods(String albumId, String goodsId, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("albumId", albumId);
        params.put("gId", goodsId);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchNeterogenyProductDetail(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchNeterogenyProductRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<ArtProductDetailBean>>() {
                }));
        }
    }

    /**
     * itemId is sent as "id" and goodsId as "gId". getPelnoVelInfo and getPelnoVelState use the
     * same two keys.
     */
    public void getPelnoVelDetail(String itemId, String goodsId, CallbackObserver callback) {
        // The alternative branch uses fetchPelnoVelInfoRawAlt with a PelnoVelDetailBean payload,
        // which is distinct from the fetchPelnoVelInfoRaw and PelnoVelInfoBean pair that
        // getPelnoVelInfo uses.
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("id", itemId);
        params.put("gId", goodsId);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchPelnoVelDetail(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchPelnoVelInfoRawAlt(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<PelnoVelDetailBean>>() {
                }));
        }
    }

    /**
     * Returns a single PelnoVelInfoBean payload, while getPelnoVelInfoList declares a list of the
     * same bean type.
     */
    public void getPelnoVelInfo(String itemId, String goodsId, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("id", itemId);
        params.put("gId", goodsId);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchPelnoVelInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchPelnoVelInfoRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<PelnoVelInfoBean>>() {
                }));
        }
    }

    /**
     * Cursor-style listing: onSaleTime is put as a long together with direction, fromId and size,
     * and no page or pageSize keys are sent.
     */
    public void getPelnoVelInfoList(long onSaleTime, String direction, String fromId, int size, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("onSaleTime", onSaleTime);
        params.put("direction", direction);
        params.put("fromId", fromId);
        params.put("size", size);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchPelnoVelList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchPelnoVelListRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<List<PelnoVelInfoBean>>>() {}));
        }
    }

    /**
     * id is sent under the key "albumId". label is passed as a string here, while
     * submitPelnoVelResell sends label as an int.
     */
    public void getResellPoundageByLabel(String id, String label, CallbackObserver callback) {
        // Starts from createBaseParams() and encrypts in the alternative branch, which reaches
        // requestBlindPoundageRaw with the same ArtResellPoundageBean payload that
        // getResellPoundage declares.
        Map<String, Object> params = RequestParams.createBaseParams();
        params.put("albumId", id);
        params.put("label", label);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchPelnoVelPoundage(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            String key = CryptoUtil.randomKey(16);
            EncryptDataBean encrypted = encrypt(key, toJsonBody(params));
            String encKey = encrypted.getEncryptKey();
            getApiService().requestBlindPoundageRaw(getHeaders(encKey), buildEncryptedMap(encKey, encrypted.getEncryptData()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<ArtResellPoundageBean>>() {
                }));
        }
    }

    /**
     * The blindId argument is sent under "id" and goodsId under "gId"; the alternative payload is
     * PelnoVelStateBean.
     */
    public void getPelnoVelState(String blindId, String goodsId, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("id", blindId);
        params.put("gId", goodsId);
        if (!AppEnv.isMockEnabled()) {
            getApiService().fetchPelnoVelState(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            getApiService().fetchPelnoVelStateRaw(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<PelnoVelStateBean>>() {
                }));
        }
    }
}
