/*
 * Rewrites image URLs into addresses built by UrlHelper, and is reached through one shared
 * instance.
 */
package app.ui.common;

import android.net.Uri;
import android.text.TextUtils;

import app.agreement.UrlHelper;

public class UrlResolver {

    public String resolve(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl))
            return imgUrl;

        if (imgUrl.startsWith("http")) {
            Uri uri = Uri.parse(imgUrl);
            return UrlHelper.resolveUrl(uri.getPath());
        } else if (imgUrl.startsWith("/fileservice")) {
            return UrlHelper.resolveUrl(imgUrl);
        }

        return imgUrl;
    }

    public static UrlResolver getInstance() {
        return InstanceHolder.getInstance();
    }

    public UrlResolver() {
    }

    public static class InstanceHolder {
        public static final UrlResolver instance = new UrlResolver();

        public static UrlResolver getInstance() {
            return instance;
        }
    }
}
