/*
 * Turns a relative path into a full URL by prefixing the shared base URL, and leaves empty paths
 * and absolute http or https URLs unchanged.
 */
package app.agreement;

import android.text.TextUtils;

import app.util2.LogTool;

public final class UrlHelper {

    public static String baseUrl = "";

    public static String resolveUrl(String apiPath) {
        if (!TextUtils.isEmpty(apiPath)) {
            if (!apiPath.startsWith("http://") && !apiPath.startsWith("https://")) {
                if (TextUtils.isEmpty(baseUrl)) {
                    LogTool.log("[OpenDownloadUrlAddress:2] Download base URL is null！");
                }
                // No separator is inserted: base B and path p become B followed directly by p.
                apiPath = baseUrl + apiPath;
            }
        }
        return apiPath;
    }

    public static void setBaseUrl(String url) {
        UrlHelper.baseUrl = url;
    }
}
