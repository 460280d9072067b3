package app.agreement;

import android.net.Uri;
import android.text.TextUtils;

import app.util2.LogTool;

/**
 * Addresses of the pages on the web host (agreements, help, share and H5 pages). The host is set
 * once at start-up (AppApplication.initConfig, from ServerConfig.webUrl); every page is the host
 * plus its path, and a path that already is a full address is kept as it is.
 */
public final class AgreementUrls {

    /**
     * Holds "" until setWebUrl runs. Pages built before that are bare paths such as
     * "/agreement/user", and each one is logged.
     */
    public static String webUrl = "";

    public static final String PATH_USER_AGREEMENT = "/agreement/user";
    public static final String PATH_PRIVACY_POLICY = "/agreement/privacy";
    public static final String PATH_RESELL_AGREEMENT = "/agreement/resell";
    public static final String PATH_ORDER_COMPLAIN = "/agreement/complain";
    public static final String PATH_SERVICE_NOTICE = "/agreement/service-notice";
    public static final String PATH_EXCHANGE_RULES = "/agreement/exchange-rules";
    public static final String PATH_CUSTOMER_SERVICE = "/service";
    public static final String PATH_PASSWORD_HELP = "/help/password";
    /**
     * A path ending in "?" has its query filled in by withQuery, and the first pair follows the
     * "?" with no "&".
     */
    public static final String PATH_PASSWORD_SETUP = "/user/password/?";
    public static final String PATH_PRODUCT = "/product/?";
    public static final String PATH_ALBUM = "/album/?";
    public static final String PATH_CONTRACT = "/chain/contract/?";
    public static final String PATH_TRANSACTION = "/chain/transaction/?";
    public static final String PATH_SYNTHESIS = "/item/merge/?";

    private AgreementUrls() {
    }

    /**
     * A null host is stored as "", so getFullUrl never dereferences null.
     */
    public static void setWebUrl(String url) {
        webUrl = url == null ? "" : url;
    }

    public static String getWebUrl() {
        return webUrl;
    }

    /**
     * The web host plus the path; full addresses (http/https) are returned unchanged.
     */
    public static String getFullUrl(String path) {
        // A null or empty path gives the host itself. No slash is trimmed or added.
        if (TextUtils.isEmpty(path)) {
            return webUrl;
        }
        // A full address skips the host entirely, so a game or detail page from the server can sit
        // on any host.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (TextUtils.isEmpty(webUrl)) {
            LogTool.log("[AgreementUrls] web base URL is not set");
        }
        String base = webUrl.endsWith("/") ? webUrl.substring(0, webUrl.length() - 1) : webUrl;
        return path.startsWith("/") ? base + path : base + "/" + path;
    }

    /**
     * A page with query parameters given as name, value pairs; values are URL-encoded.
     */
    private static String withQuery(String path, String... pairs) {
        StringBuilder builder = new StringBuilder(getFullUrl(path));
        // The path already opens the query, so the first pair goes straight after the "?".
        boolean first = builder.charAt(builder.length() - 1) == '?';
        // Pairs are read two at a time. A trailing name without a value is dropped, and a null
        // value is sent as an empty one.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (!first) {
                // Later pairs get '&'. The first gets '?' unless the address already holds one, as
                // a full address with its own query can.
                builder.append(builder.indexOf("?") >= 0 ? '&' : '?');
            }
            first = false;
            builder.append(pairs[i]).append('=').append(Uri.encode(pairs[i + 1] == null ? "" : pairs[i + 1]));
        }
        return builder.toString();
    }

    public static String getUserAgreementUrl() {
        return getFullUrl(PATH_USER_AGREEMENT);
    }

    public static String userAgreementUrl() {
        return getUserAgreementUrl();
    }

    public static String userAgreement() {
        return getUserAgreementUrl();
    }

    public static String getPrivacyAgreementUrl() {
        return getFullUrl(PATH_PRIVACY_POLICY);
    }

    public static String privacyPolicyUrl() {
        return getPrivacyAgreementUrl();
    }

    public static String privacyPolicy() {
        return getPrivacyAgreementUrl();
    }

    /**
     * The resale agreement, opened from the resell and album pages.
     */
    public static String getAgreementUrl() {
        return getFullUrl(PATH_RESELL_AGREEMENT);
    }

    public static String getOrderComplainUrl() {
        return getFullUrl(PATH_ORDER_COMPLAIN);
    }

    public static String getServiceNoticeUrl() {
        return getFullUrl(PATH_SERVICE_NOTICE);
    }

    public static String getServiceUrl() {
        return getFullUrl(PATH_CUSTOMER_SERVICE);
    }

    public static String exchangeRulesUrl() {
        return getFullUrl(PATH_EXCHANGE_RULES);
    }

    public static String getPasswordHelpUrl() {
        return getFullUrl(PATH_PASSWORD_HELP);
    }

    /**
     * The page where the user sets the operation (pay) password.
     */
    public static String passwordSetupUrl() {
        return getFullUrl(PATH_PASSWORD_SETUP);
    }

    /**
     * Same page as passwordSetupUrl: the pre-check dialog sends the user there.
     */
    public static String getUrl() {
        return passwordSetupUrl();
    }

    /**
     * Example: ("3", "7") gives host + "/product/?albumId=3&goodsId=7".
     */
    public static String getProductUrl(String albumId, String goodsId) {
        return withQuery(PATH_PRODUCT, "albumId", albumId, "goodsId", goodsId);
    }

    /**
     * share=1 is always last, e.g. "/product/?albumId=3&goodsId=7&resell=1&share=1" on the host.
     */
    public static String getProductShareUrl(String albumId, String goodsId, String resell) {
        return withQuery(PATH_PRODUCT, "albumId", albumId, "goodsId", goodsId, "resell", resell, "share", "1");
    }

    public static String getAlbumUrl(String albumId) {
        return withQuery(PATH_ALBUM, "albumId", albumId);
    }

    /**
     * A game page: its address comes with the goods; a relative one is on the web host.
     */
    public static String getGameUrl(String detailUrl) {
        return getFullUrl(detailUrl);
    }

    public static String contractUrl(String contractAddress) {
        return withQuery(PATH_CONTRACT, "address", contractAddress);
    }

    public static String transactionUrl(String transactionHash) {
        return withQuery(PATH_TRANSACTION, "hash", transactionHash);
    }

    public static String synthesisUrl(String activityId, String albumId, String gId) {
        return withQuery(PATH_SYNTHESIS, "activityId", activityId, "albumId", albumId, "gId", gId);
    }
}
