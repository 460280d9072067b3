package app.api;

import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.netmodule.bean.EncryptDataBean;
import com.brimetor.api.base.bean.AdInfoBean;
import com.brimetor.api.base.bean.AppConfigInfoBean;
import com.brimetor.api.base.bean.NoticeInfoNewBean;
import com.brimetor.api.base.bean.VersionInfo;
import com.brimetor.api.uc.bean.AuthenticationInfoBean;
import com.brimetor.api.uc.bean.BankCardInfoBean;
import com.brimetor.api.uc.bean.LoginInfoBean;
import com.brimetor.api.uc.bean.UserInfoBean;
import com.brimetor.api.uc.bean.WalletInfoBean;

import app.api.service.AppService;
import app.api.service.MediaService;
import app.api.service.UserService;
import app.api.service.WalletService;
import app.config.AppEnv;
import app.core.main.util.crypto.CryptoUtil;
import app.crypto.SecureRequest;
import app.net.CallbackObserver;
import app.net.ConfigHolder;
import app.storage2.RequestParams;
import app.support.types.TypeHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * 应用、用户、钱包、媒体接口的请求入口（RxJava，回调在主线程）。
 * <p>
 * getService()、getUserApi()、getProductApi()、getApi() 都返回这一个实例，按调用方的习惯分组取用。
 * 加密模式（{@link AppEnv#isMockEnabled()}）下走 Raw 接口：POST 的参数整体加密成 {encryptKey, data}，
 * 响应经 {@link SecureRequest#wrapCallback} 解密、解析后再交给回调。
 */
public final class ApiClient extends SecureRequest {

    /**
     * Created lazily by getInstance. It holds no per-request state, so every accessor below shares
     * this one object.
     */
    public static ApiClient instance;

    /**
     * The lock is taken only while instance is still null, so later calls skip synchronisation.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * getService, getUserApi, getProductApi and getApi are aliases for the same instance, with no
     * separate state per group.
     */
    public static ApiClient getService() {
        return getInstance();
    }

    public static ApiClient getUserApi() {
        return getInstance();
    }

    public static ApiClient getProductApi() {
        return getInstance();
    }

    public static ApiClient getApi() {
        return getInstance();
    }

    /**
     * 每个服务接口对应一个 ConfigHolder：每次取用时按当前配置的接口地址创建。
     */
    private static final ConfigHolder<AppService> APP_SERVICE = new ConfigHolder<AppService>() {
        @Override
        public Class<AppService> primary() {
            return AppService.class;
        }
    };

    private static final ConfigHolder<UserService> USER_SERVICE = new ConfigHolder<UserService>() {
        @Override
        public Class<UserService> primary() {
            return UserService.class;
        }
    };

    private static final ConfigHolder<WalletService> WALLET_SERVICE = new ConfigHolder<WalletService>() {
        @Override
        public Class<WalletService> primary() {
            return WalletService.class;
        }
    };

    private static final ConfigHolder<MediaService> MEDIA_SERVICE = new ConfigHolder<MediaService>() {
        @Override
        public Class<MediaService> primary() {
            return MediaService.class;
        }
    };

    public AppService appService() {
        return APP_SERVICE.getPrimary();
    }

    public UserService userService() {
        return USER_SERVICE.getPrimary();
    }

    public WalletService walletService() {
        return WALLET_SERVICE.getPrimary();
    }

    public MediaService mediaService() {
        return MEDIA_SERVICE.getPrimary();
    }

    /**
     * The request runs on the io scheduler, and the observer's callbacks always arrive on the main
     * thread, so the callback may touch views.
     */
    static <T> void subscribe(Observable<T> observable, Observer<? super T> observer) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * 加密模式下 POST 的请求头与加密后的 body：同一把随机密钥加密数据，其密文同时放进 body。
     */
    private EncryptDataBean encryptParams(Map<String, Object> params) {
        // A fresh randomKey(16) is made per request. The bean's encryptKey goes into both the
        // headers and the body, so both must come from one encryptParams call.
        String key = CryptoUtil.randomKey(16);
        return encrypt(key, toJsonBody(params));
    }

    // ======== 应用 ========

    public void getVersionInfo(String versionName, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("version", versionName);
        params.put("platform", "android");
        // Plain mode gets beans parsed by Retrofit. Encrypted mode gets raw text that wrapCallback
        // decrypts and parses as the TypeHolder type, which must match the plain method's type.
        if (!AppEnv.isMockEnabled()) {
            subscribe(appService().getVersionInfo(params), callback);
        } else {
            // The anonymous TypeHolder subclass keeps the full generic type, which erasure would
            // otherwise lose.
            subscribe(appService().getVersionInfoRaw(params), wrapCallback(callback, new TypeHolder<IApiResponse<VersionInfo>>() {}));
        }
    }

    public void getAppConfig(CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        if (!AppEnv.isMockEnabled()) {
            subscribe(appService().getAppConfig(params), callback);
        } else {
            subscribe(appService().getAppConfigRaw(params), wrapCallback(callback, new TypeHolder<IApiResponse<AppConfigInfoBean>>() {}));
        }
    }

    public void getLogList(CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        if (!AppEnv.isMockEnabled()) {
            subscribe(appService().getLogList(params), callback);
        } else {
            subscribe(appService().getLogListRaw(params), wrapCallback(callback, new TypeHolder<IApiResponse<List<String>>>() {}));
        }
    }

    public void getAdInfo(CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        if (!AppEnv.isMockEnabled()) {
            subscribe(appService().getAdInfo(params), callback);
        } else {
            subscribe(appService().getAdInfoRaw(params), wrapCallback(callback, new TypeHolder<IApiResponse<AdInfoBean>>() {}));
        }
    }

    public void getNotice(CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        if (!AppEnv.isMockEnabled()) {
            subscribe(appService().getNotice(params), callback);
        } else {
            subscribe(appService().getNoticeRaw(params), wrapCallback(callback, new TypeHolder<IApiResponse<NoticeInfoNewBean>>() {}));
        }
    }

    /**
     * 重新拉取当前用户信息（与 getUserInfo 同一接口）。
     */
    public void subscribeUserInfo(CallbackObserver callback) {
        getUserInfo(callback);
    }

    // ======== 用户 ========

    /**
     * 发送登录短信验证码；captcha 为人机验证页回传的参数（sessionId、sig、token），可为空。
     */
    public void sendVerifyCode(String phone, Map<String, Object> captcha, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        // The captcha entries go in first, so "mobile" always holds the phone even if the captcha
        // map has that key.
        if (captcha != null) {
            params.putAll(captcha);
        }
        params.put("mobile", phone);
        if (!AppEnv.isMockEnabled()) {
            subscribe(userService().sendSmsCode(params), callback);
        } else {
            // POST calls encrypt the whole body and send headers. The GET calls below pass their
            // query as is, and only the response goes through wrapCallback.
            EncryptDataBean encrypted = encryptParams(params);
            subscribe(userService().sendSmsCodeRaw(getHeaders(encrypted.getEncryptKey()), buildEncryptedMap(encrypted.getEncryptKey(), encrypted.getEncryptData())),
                    wrapCallback(callback, new TypeHolder<IApiResponse<String>>() {}));
        }
    }

    /**
     * 短信验证码登录；name 为登录页填写的名字，可为空。
     */
    public void login(String phone, String code, String name, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("mobile", phone);
        params.put("code", code);
        params.put("name", name);
        if (!AppEnv.isMockEnabled()) {
            subscribe(userService().login(params), callback);
        } else {
            EncryptDataBean encrypted = encryptParams(params);
            subscribe(userService().loginRaw(getHeaders(encrypted.getEncryptKey()), buildEncryptedMap(encrypted.getEncryptKey(), encrypted.getEncryptData())),
                    wrapCallback(callback, new TypeHolder<IApiResponse<LoginInfoBean>>() {}));
        }
    }

    public void getUserInfo(CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        if (!AppEnv.isMockEnabled()) {
            subscribe(userService().getUserInfo(params), callback);
        } else {
            EncryptDataBean encrypted = encryptParams(params);
            subscribe(userService().getUserInfoRaw(getHeaders(encrypted.getEncryptKey()), buildEncryptedMap(encrypted.getEncryptKey(), encrypted.getEncryptData())),
                    wrapCallback(callback, new TypeHolder<IApiResponse<UserInfoBean>>() {}));
        }
    }

    /**
     * 隐私设置：ownAuthority 为“仅自己可见我拥有的”，selloutAuthority 为“仅自己可见我卖出的”（1 开 0 关）。
     */
    public void submitAction(int ownAuthority, int selloutAuthority, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("ownAuthority", ownAuthority);
        params.put("selloutAuthority", selloutAuthority);
        if (!AppEnv.isMockEnabled()) {
            subscribe(userService().updatePrivacy(params), callback);
        } else {
            EncryptDataBean encrypted = encryptParams(params);
            subscribe(userService().updatePrivacyRaw(getHeaders(encrypted.getEncryptKey()), buildEncryptedMap(encrypted.getEncryptKey(), encrypted.getEncryptData())),
                    wrapCallback(callback, new TypeHolder<IApiResponse<Object>>() {}));
        }
    }

    /**
     * 修改资料：头像地址、昵称、简介、社交平台；为空的项不发送。
     */
    public void updateUserInfo(String headImage, String userName, String introduction, String socialPlatform, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        // A blank field is not sent at all, so this call cannot clear a field to "".
        putIfNotEmpty(params, "headImage", headImage);
        putIfNotEmpty(params, "userName", userName);
        putIfNotEmpty(params, "introduction", introduction);
        putIfNotEmpty(params, "socialPlatform", socialPlatform);
        if (!AppEnv.isMockEnabled()) {
            subscribe(userService().updateUserInfo(params), callback);
        } else {
            EncryptDataBean encrypted = encryptParams(params);
            subscribe(userService().updateUserInfoRaw(getHeaders(encrypted.getEncryptKey()), buildEncryptedMap(encrypted.getEncryptKey(), encrypted.getEncryptData())),
                    wrapCallback(callback, new TypeHolder<IApiResponse<Object>>() {}));
        }
    }

    /**
     * 提交实名认证（姓名、证件号、手机号）；返回认证单号与人脸核验页地址。
     */
    public void authenticate(String name, String certId, String mobile, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("name", name);
        params.put("certId", certId);
        params.put("mobile", mobile);
        if (!AppEnv.isMockEnabled()) {
            subscribe(userService().authenticate(params), callback);
        } else {
            EncryptDataBean encrypted = encryptParams(params);
            subscribe(userService().authenticateRaw(getHeaders(encrypted.getEncryptKey()), buildEncryptedMap(encrypted.getEncryptKey(), encrypted.getEncryptData())),
                    wrapCallback(callback, new TypeHolder<IApiResponse<AuthenticationInfoBean>>() {}));
        }
    }

    /**
     * 按认证单号查询认证信息。
     */
    public void getAuthenticationInfo(String requestNo, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("requestNo", requestNo);
        if (!AppEnv.isMockEnabled()) {
            subscribe(userService().getAuthenticationInfo(params), callback);
        } else {
            subscribe(userService().getAuthenticationInfoRaw(params), wrapCallback(callback, new TypeHolder<IApiResponse<AuthenticationInfoBean>>() {}));
        }
    }

    /**
     * 按认证单号查询认证结果，data 为状态："1" 处理中、"2" 失败、"3" 成功。
     */
    public void sendVerifyCode(String requestNo, int type, CallbackObserver callback) {
        // This overload shares its name with the code sender but takes (String, int) instead of
        // (String, Map), and it queries the certification result.
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("requestNo", requestNo);
        params.put("type", type);
        if (!AppEnv.isMockEnabled()) {
            subscribe(userService().getCertResult(params), callback);
        } else {
            subscribe(userService().getCertResultRaw(params), wrapCallback(callback, new TypeHolder<IApiResponse<String>>() {}));
        }
    }

    public void getBankCardInfo(CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        if (!AppEnv.isMockEnabled()) {
            subscribe(userService().getBankCardInfo(params), callback);
        } else {
            subscribe(userService().getBankCardInfoRaw(params), wrapCallback(callback, new TypeHolder<IApiResponse<BankCardInfoBean>>() {}));
        }
    }

    // ======== 钱包 ========

    public void getWalletList(CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        if (!AppEnv.isMockEnabled()) {
            subscribe(walletService().getWalletList(params), callback);
        } else {
            subscribe(walletService().getWalletListRaw(params), wrapCallback(callback, new TypeHolder<IApiResponse<List<WalletInfoBean>>>() {}));
        }
    }

    /**
     * 按支付渠道取钱包页面地址（开通、收款、支付都打开这个页面）。
     */
    public void getPayChannelInfo(String payChannel, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("payChannel", payChannel);
        if (!AppEnv.isMockEnabled()) {
            subscribe(walletService().getWalletUrl(params), callback);
        } else {
            subscribe(walletService().getWalletUrlRaw(params), wrapCallback(callback, new TypeHolder<IApiResponse<String>>() {}));
        }
    }

    /**
     * 转售收款：所选收款渠道的钱包页面地址。
     */
    public void submit(String payChannel, CallbackObserver callback) {
        // This is the same request as getPayChannelInfo, and its data is a page address to open.
        getPayChannelInfo(payChannel, callback);
    }

    /**
     * 盲盒转售收款：所选收款渠道的钱包页面地址。
     */
    public void createSellOrder(String payChannel, CallbackObserver callback) {
        getPayChannelInfo(payChannel, callback);
    }

    // ======== 媒体 ========

    public void getVideoSign(String videoId, String albumId, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("videoId", videoId);
        params.put("albumId", albumId);
        if (!AppEnv.isMockEnabled()) {
            subscribe(mediaService().getVideoSign(params), callback);
        } else {
            subscribe(mediaService().getVideoSignRaw(params), wrapCallback(callback, new TypeHolder<IApiResponse<String>>() {}));
        }
    }

    /**
     * Only null and "" are skipped. Whitespace-only values are still sent.
     */
    private static void putIfNotEmpty(Map<String, Object> params, String key, String value) {
        if (value != null && !value.isEmpty()) {
            params.put(key, value);
        }
    }
}
