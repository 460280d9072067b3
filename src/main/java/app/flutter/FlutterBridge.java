/*
 * Holds one shared bridge that fans a Flutter route message out to native listeners and gathers
 * session, device and config values into a parameter map. dispatch calls the optional default
 * listener first, then each non-null listener registered under an id through addListener. The
 * listener map is a plain HashMap that both methods share with no locking. buildParams reads the
 * user session, app config and proxy settings each time it is called rather than caching them.
 */
package app.flutter;

import android.app.Activity;
import android.content.Context;

import com.brimetor.api.uc.bean.UserInfoBean;

import app.agreement.ImageUrlConfig;
import app.config.AppConfig;
import app.settings.Settings;
import app.main.account.user.session.UserSession;
import app.util.DeviceInfo;
import app.util.info.ProxyInfo;
import app.util2.AppInfoUtils;
import app.util3.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Flutter 桥接
 */
public final class FlutterBridge {

    /**
     * Built lazily by getInstance, whose second null check inside the lock keeps two racing first
     * callers from each creating one.
     */
    public static FlutterBridge instance;
    /**
     * Gets every dispatch before the registered listeners; when null it is skipped.
     */
    public MessageListener defaultListener;
    /**
     * Keyed by listener id; a second addListener with the same id replaces the earlier listener.
     */
    public Map<String, MessageListener> listeners = new HashMap<>();

    public static FlutterBridge getInstance() {
        if (instance == null) {
            synchronized (FlutterBridge.class) {
                if (instance == null) {
                    instance = new FlutterBridge();
                }
            }
        }
        return instance;
    }

    public void addListener(String listenerId, MessageListener listener) {
        listeners.put(listenerId, listener);
    }

    public void dispatch(Activity activity,
                         String route,
                         int action,
                         String gId,
                         boolean isSecondMarket,
                         Map<String, Object> params
    ) {
        if (defaultListener != null) {
            defaultListener.onMessage(
                    activity,
                    route,
                    action,
                    gId,
                    isSecondMarket,
                    params
            );
        }
        // Registered listeners run in HashMap iteration order, not in the order they were added; a
        // null stored under an id is skipped below.
        Iterator<Map.Entry<String, MessageListener>> itr = listeners.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<String, MessageListener> entry = itr.next();
            if (entry.getValue() != null) {
                entry.getValue().onMessage(
                        activity,
                        route,
                        action,
                        gId,
                        isSecondMarket,
                        params
                );
            }
        }
    }

    public void buildParams(Context context) {
        String baseUrl = AppConfig.resolveKey();
        String staticImgBaseUrl = ImageUrlConfig.getStaticImgBaseUrl();
        String appVersion = AppInfoUtils.getVersionName(false);
        // The session's user id hash is turned into an int here, so the map carries uid as an
        // Integer, not a String.
        int uid = StringUtils.toInt(UserSession.getInstance().getUserIdHash());
        String token = UserSession.getInstance().getToken();
        String proxyIpPort = ProxyInfo.getProxyIpPort(context);
        String deviceId = DeviceInfo.getDeviceId();
        // The receiver fields stay empty strings when the session has no user info.
        String receiveName = "";
        String receiveMobile = "";
        String receiveCity = "";
        String receiveAddress = "";
        UserInfoBean userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo != null) {
            receiveName = userInfo.getReceiveName();
            receiveMobile = userInfo.getReceiveMobile();
            receiveCity = userInfo.getReceiveCity();
            receiveAddress = userInfo.getReceiveAddress();
        }
        // True unless this is a non-product build in offline mode: productBuild false with
        // offlineMode true gives false, and any other pair gives true.
        boolean release = Settings.productBuild || !Settings.offlineMode;

        // Keys use camelCase except proxy_ip_port, and isProduct carries the release flag computed
        // above.
        Map<String, Object> params = new HashMap<>();
        params.put("baseUrl", baseUrl);
        params.put("appVersion", appVersion);
        params.put("uid", uid);
        params.put("token", token);
        params.put("proxy_ip_port", proxyIpPort);
        params.put("deviceId", deviceId);
        params.put("staticImgBaseUrl", staticImgBaseUrl);
        params.put("receiveName", receiveName);
        params.put("receiveMobile", receiveMobile);
        params.put("receiveCity", receiveCity);
        params.put("receiveAddress", receiveAddress);
        params.put("isProduct", release);
    }
}
