package app.util.info;

import android.content.Context;
import android.text.TextUtils;

/**
 * 当前系统代理，形如 "host:port"；没有代理时为空串。
 */
public final class ProxyInfo {

    private ProxyInfo() {
    }

    public static String getProxyIpPort(Context context) {
        // Read from the JVM properties, not from the context.
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        return TextUtils.isEmpty(port) ? host : host + ":" + port;
    }
}
