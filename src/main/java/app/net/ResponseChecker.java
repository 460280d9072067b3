/*
 * Static checks on API results: checkResponse asks the AppConfig provider's checkPermission about
 * the response code and message, and is false whenever the provider or the response is null.
 */
package app.net;

import com.syrovio.commonmodule.data.IApiResponse;

import app.config.AppConfig;

public class ResponseChecker {
    public static boolean checkResponse(IApiResponse response) {
        app.config.ConfigProvider provider = AppConfig.getProvider();
        return provider != null && response != null
                && provider.checkPermission(response.getCode(), response.getMessage());
    }

    public static boolean isTokenExpired(int code){
        // Only codes 115 and 116 count as expired.
        return code == 116 || code == 115;
    }

    /** Same as checkResponse (true when the response needs no further handling). */
    public static boolean intercept(IApiResponse response) {
        return checkResponse(response);
    }

    /** Same as isTokenExpired. */
    public static boolean isTokenInvalid(int code) {
        return isTokenExpired(code);
    }
}
