package app.agreement;

import android.text.TextUtils;

import app.util2.LogTool;

/**
 * Addresses of pictures on the image host. The host is set once at start-up
 * (AppApplication.initConfig, from ServerConfig.imageUrl). The server sends pictures as paths on
 * that host; a path becomes host + path, a full address (http/https) is kept as it is.
 */
public final class ImageUrlConfig {

    /**
     * Holds "" until setImageUrl runs. resolveUrl then returns bare paths and logs every call.
     */
    public static String imageUrl = "";

    private ImageUrlConfig() {
    }

    public static void setImageUrl(String url) {
        imageUrl = url == null ? "" : url;
    }

    public static String getStaticImgBaseUrl() {
        return imageUrl;
    }

    public static String resolveUrl(String path) {
        // null and "" come back unchanged, not turned into "" as normalizeUrl would.
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        String value = path.trim();
        if (value.startsWith("http://") || value.startsWith("https://")) {
            return value;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            LogTool.log("[ImageUrlConfig] image base URL is not set");
        }
        String base = imageUrl.endsWith("/") ? imageUrl.substring(0, imageUrl.length() - 1) : imageUrl;
        return value.startsWith("/") ? base + value : base + "/" + value;
    }

    /**
     * Every alias below resolves exactly like resolveUrl. None adds size or format parameters.
     */
    public static String getFullUrl(String path) {
        return resolveUrl(path);
    }

    public static String toFullUrl(String path) {
        return resolveUrl(path);
    }

    public static String fullUrl(String path) {
        return resolveUrl(path);
    }

    public static String toAbsoluteUrl(String path) {
        return resolveUrl(path);
    }

    public static String completeUrl(String path) {
        return resolveUrl(path);
    }

    public static String convertUrl(String path) {
        return resolveUrl(path);
    }

    public static String buildUrl(String path) {
        return resolveUrl(path);
    }

    public static String buildImageUrl(String path) {
        return resolveUrl(path);
    }

    public static String resolveImageUrl(String path) {
        return resolveUrl(path);
    }

    public static String getImageUrl(String path) {
        return resolveUrl(path);
    }

    public static String getPicUrl(String path) {
        return resolveUrl(path);
    }

    public static String getFullImageUrl(String path) {
        return resolveUrl(path);
    }

    public static String getBigImageUrl(String path) {
        return resolveUrl(path);
    }

    /**
     * Leading and trailing blanks are dropped; null becomes "".
     */
    public static String normalizeUrl(String url) {
        return url == null ? "" : url.trim();
    }

    /**
     * Blanks inside an address are escaped, so the loader gets a valid URL.
     */
    public static String encodeUrl(String url) {
        return url == null ? "" : url.trim().replace(" ", "%20");
    }

    /**
     * The picture's path on the image host (its file id): a full address on the host loses the
     * host part; anything else is returned as it is.
     */
    public static String getFileId(String url) {
        // With no host set, nothing is stripped.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(imageUrl)) {
            return url;
        }
        String base = imageUrl.endsWith("/") ? imageUrl.substring(0, imageUrl.length() - 1) : imageUrl;
        return url.startsWith(base) ? url.substring(base.length()) : url;
    }

    /**
     * The pictures are shown as the host serves them: no extra parameters are added.
     */
    public static String appendImageParams(String url) {
        return url;
    }

    public static String toDisplayUrl(String url) {
        return url;
    }
}
