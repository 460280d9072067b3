package app.user.api;

import com.syrovio.commonmodule.data.IApiResponse;
import com.syrovio.netmodule.bean.EncryptDataBean;
import com.brimetor.api.uc.bean.CheckTokenInfoBean;

import app.api.ApiClient;
import app.config.AppEnv;
import app.core.main.util.crypto.CryptoUtil;
import app.crypto.SecureRequest;
import app.net.CallbackObserver;
import app.storage2.RequestParams;
import app.support.types.TypeHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 用户信息与 token 校验的请求入口（主页、我的页、转售页用）。
 */
public final class UserApiClient extends SecureRequest {

    public static UserApiClient instance;

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static UserApiClient getInstance() {
        if (instance == null) {
            synchronized (UserApiClient.class) {
                if (instance == null) {
                    instance = new UserApiClient();
                }
            }
        }
        return instance;
    }

    public static UserApiClient userApi() {
        return getInstance();
    }

    public void getUserInfo(CallbackObserver callback) {
        ApiClient.getInstance().getUserInfo(callback);
    }

    public void fetchUserInfo(CallbackObserver callback) {
        getUserInfo(callback);
    }

    /**
     * 校验登录 token 是否仍有效；data.res 为校验结果，data.uid 为 token 所属用户。
     */
    public void checkToken(String token, CallbackObserver callback) {
        Map<String, Object> params = RequestParams.createParams(false);
        params.put("token", token);
        // Both branches subscribe on the io scheduler and deliver to callback on the main thread.
        if (!AppEnv.isMockEnabled()) {
            ApiClient.getInstance().userService().checkToken(params)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
        } else {
            // Every call uses a new key from randomKey(16). Its encryptKey goes into both the
            // headers and the body map.
            EncryptDataBean encrypted = encrypt(CryptoUtil.randomKey(16), toJsonBody(params));
            ApiClient.getInstance().userService().checkTokenRaw(getHeaders(encrypted.getEncryptKey()), buildEncryptedMap(encrypted.getEncryptKey(), encrypted.getEncryptData()))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(wrapCallback(callback, new TypeHolder<IApiResponse<CheckTokenInfoBean>>() {}));
        }
    }
}
