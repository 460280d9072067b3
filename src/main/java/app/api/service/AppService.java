package app.api.service;

import com.syrovio.commonmodule.data.IApiResponse;
import com.brimetor.api.base.bean.AdInfoBean;
import com.brimetor.api.base.bean.AppConfigInfoBean;
import com.brimetor.api.base.bean.NoticeInfoNewBean;
import com.brimetor.api.base.bean.VersionInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 应用级接口：版本、应用配置、日志开关列表、开屏广告、公告。
 * Raw 方法返回未解析的响应文本（加密模式下由 SecureRequest 解密）。
 */
public interface AppService {

    /**
     * Each endpoint has a parsed form and a Raw form on the same path. ApiClient picks one by
     * AppEnv.isMockEnabled(), so a path change must touch both.
     */
    @GET("/nft-web/nft/app/version")
    Observable<IApiResponse<VersionInfo>> getVersionInfo(@QueryMap Map<String, Object> params);

    @GET("/nft-web/nft/app/version")
    Observable<Response<String>> getVersionInfoRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/nft/app/config")
    Observable<IApiResponse<AppConfigInfoBean>> getAppConfig(@QueryMap Map<String, Object> params);

    @GET("/nft-web/nft/app/config")
    Observable<Response<String>> getAppConfigRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/nft/app/logList")
    Observable<IApiResponse<List<String>>> getLogList(@QueryMap Map<String, Object> params);

    @GET("/nft-web/nft/app/logList")
    Observable<Response<String>> getLogListRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/nft/app/ad")
    Observable<IApiResponse<AdInfoBean>> getAdInfo(@QueryMap Map<String, Object> params);

    @GET("/nft-web/nft/app/ad")
    Observable<Response<String>> getAdInfoRaw(@QueryMap Map<String, Object> params);

    /**
     * This is the only path here under news rather than app.
     */
    @GET("/nft-web/nft/news/getNotice")
    Observable<IApiResponse<NoticeInfoNewBean>> getNotice(@QueryMap Map<String, Object> params);

    @GET("/nft-web/nft/news/getNotice")
    Observable<Response<String>> getNoticeRaw(@QueryMap Map<String, Object> params);
}
