package app.api.service;

import com.syrovio.commonmodule.data.IApiResponse;
import com.brimetor.api.uc.bean.WalletInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 钱包接口：钱包列表；按支付渠道取钱包（开通、收款、支付）页面地址。
 */
public interface WalletService {

    /**
     * Both wallet calls are GET, so even in encrypted mode their query goes unencrypted and only
     * the reply is decrypted.
     */
    @GET("/nft-web/nft/sand/getWalletList")
    Observable<IApiResponse<List<WalletInfoBean>>> getWalletList(@QueryMap Map<String, Object> params);

    @GET("/nft-web/nft/sand/getWalletList")
    Observable<Response<String>> getWalletListRaw(@QueryMap Map<String, Object> params);

    /**
     * The data is a page address. ApiClient.submit and createSellOrder reach it through
     * getPayChannelInfo.
     */
    @GET("/nft-web/nft/sand/getWalletUrl")
    Observable<IApiResponse<String>> getWalletUrl(@QueryMap Map<String, Object> params);

    @GET("/nft-web/nft/sand/getWalletUrl")
    Observable<Response<String>> getWalletUrlRaw(@QueryMap Map<String, Object> params);
}
