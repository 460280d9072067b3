package app.biz.api.user.request;

import app.api.ApiClient;
import app.net.CallbackObserver;

/**
 * 支付、转售页取当前用户信息的请求入口。
 */
public final class UserRequests {

    public static UserRequests instance;

    /**
     * Makes the one instance on first use. Later calls return the same object.
     */
    public static UserRequests getInstance() {
        if (instance == null) {
            synchronized (UserRequests.class) {
                if (instance == null) {
                    instance = new UserRequests();
                }
            }
        }
        return instance;
    }

    public void getUserInfo(CallbackObserver callback) {
        ApiClient.getInstance().getUserInfo(callback);
    }

    /**
     * Same request as getUserInfo, under another name.
     */
    public void fetchUserInfo(CallbackObserver callback) {
        getUserInfo(callback);
    }
}
