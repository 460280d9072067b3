package app.api.service;

import com.syrovio.commonmodule.data.IApiResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 媒体接口：藏品视频的播放签名。
 */
public interface MediaService {

    /**
     * Plain and Raw share the path. Its params are videoId and albumId from
     * ApiClient.getVideoSign.
     */
    @GET("/nft-web/nft/album/videoSign")
    Observable<IApiResponse<String>> getVideoSign(@QueryMap Map<String, Object> params);

    @GET("/nft-web/nft/album/videoSign")
    Observable<Response<String>> getVideoSignRaw(@QueryMap Map<String, Object> params);
}
