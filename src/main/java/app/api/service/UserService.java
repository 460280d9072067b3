package app.api.service;

import com.syrovio.commonmodule.data.IApiResponse;
import com.brimetor.api.uc.bean.AuthenticationInfoBean;
import com.brimetor.api.uc.bean.BankCardInfoBean;
import com.brimetor.api.uc.bean.CheckTokenInfoBean;
import com.brimetor.api.uc.bean.LoginInfoBean;
import com.brimetor.api.uc.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 用户接口：短信验证码、登录、用户信息、token 校验、隐私设置、资料修改、实名认证、银行卡。
 * Raw 方法用于加密模式：POST 的 body 为 {encryptKey, data}，响应为未解析文本。
 */
public interface UserService {

    /**
     * In each POST pair, the Raw form adds the header map built from the encryption key and takes
     * the {encryptKey, data} body in place of the plain params.
     */
    @POST("/nft-web/nft/user/sendSmsCode")
    Observable<IApiResponse<String>> sendSmsCode(@Body Map<String, Object> body);

    @POST("/nft-web/nft/user/sendSmsCode")
    Observable<Response<String>> sendSmsCodeRaw(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);

    @POST("/nft-web/nft/user/login")
    Observable<IApiResponse<LoginInfoBean>> login(@Body Map<String, Object> body);

    @POST("/nft-web/nft/user/login")
    Observable<Response<String>> loginRaw(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);

    /**
     * This is the only user path with the v1.1 segment. Both forms must keep it.
     */
    @POST("/nft-web/v1.1/nft/user/getUserInfo")
    Observable<IApiResponse<UserInfoBean>> getUserInfo(@Body Map<String, Object> body);

    @POST("/nft-web/v1.1/nft/user/getUserInfo")
    Observable<Response<String>> getUserInfoRaw(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);

    @POST("/nft-web/nft/user/checkToken")
    Observable<IApiResponse<CheckTokenInfoBean>> checkToken(@Body Map<String, Object> body);

    @POST("/nft-web/nft/user/checkToken")
    Observable<Response<String>> checkTokenRaw(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);

    @POST("/nft-web/nft/user/updatePrivacy")
    Observable<IApiResponse<Object>> updatePrivacy(@Body Map<String, Object> body);

    @POST("/nft-web/nft/user/updatePrivacy")
    Observable<Response<String>> updatePrivacyRaw(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);

    @POST("/nft-web/nft/user/updateUserInfo")
    Observable<IApiResponse<Object>> updateUserInfo(@Body Map<String, Object> body);

    @POST("/nft-web/nft/user/updateUserInfo")
    Observable<Response<String>> updateUserInfoRaw(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);

    @POST("/nft-web/nft/user/realNameAuth")
    Observable<IApiResponse<AuthenticationInfoBean>> authenticate(@Body Map<String, Object> body);

    @POST("/nft-web/nft/user/realNameAuth")
    Observable<Response<String>> authenticateRaw(@HeaderMap Map<String, String> headers, @Body Map<String, Object> body);

    /**
     * The GET lookups have no header map. Their Raw form sends the query in plain, and only the
     * response is decrypted.
     */
    @GET("/nft-web/nft/user/getAuthInfo")
    Observable<IApiResponse<AuthenticationInfoBean>> getAuthenticationInfo(@QueryMap Map<String, Object> params);

    @GET("/nft-web/nft/user/getAuthInfo")
    Observable<Response<String>> getAuthenticationInfoRaw(@QueryMap Map<String, Object> params);

    /**
     * ApiClient.sendVerifyCode(requestNo, type, ...) calls this. Its data is the status string
     * "1", "2" or "3".
     */
    @GET("/nft-web/nft/user/getCertResult")
    Observable<IApiResponse<String>> getCertResult(@QueryMap Map<String, Object> params);

    @GET("/nft-web/nft/user/getCertResult")
    Observable<Response<String>> getCertResultRaw(@QueryMap Map<String, Object> params);

    @GET("/nft-web/nft/user/getBankCardInfo")
    Observable<IApiResponse<BankCardInfoBean>> getBankCardInfo(@QueryMap Map<String, Object> params);

    @GET("/nft-web/nft/user/getBankCardInfo")
    Observable<Response<String>> getBankCardInfoRaw(@QueryMap Map<String, Object> params);
}
