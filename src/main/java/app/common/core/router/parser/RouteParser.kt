package app.common.core.router.parser

import android.net.Uri
import app.router.navigation.BlindRouteResolver
import app.router.navigation.GlobalRouteRegistry

/**
 * Reads the links Navigation opens: a local path ("/module_xxx/..."), a web link ("http...") or an
 * app link ("i8art://host/path?query"). An app link's path is its host and path
 * ("i8art://diffArt/detail?aid=1" -> "diffArt/detail"), its query becomes the params, and the
 * query key needLogin ("1" or "true") says the page needs a logged-in user.
 */
object RouteParser {

    /** A parsed link. */
    class ParsedRoute(
        val url: String,
        val path: String,
        val params: Map<String, String>,
        val needLogin: Boolean
    )

    /** A registered route found by its link path. */
    class RouteItem(val localPath: String?, val isFunType: Boolean)

    /**
     * parseFlag: first turn a resale app link with a blind param into its blind-box route
     * (BlindRouteResolver).
     */
    fun parse(url: String, parseFlag: Boolean = false): ParsedRoute {
        /**
         * A web link keeps the whole url as its path. Its query is not read, and it never needs
         * login.
         */
        if (url.startsWith("http")) {
            return ParsedRoute(url, url, emptyMap(), false)
        }
        val uri = Uri.parse(url)
        val params = linkedMapOf<String, String>()
        /**
         * Query order is kept. For a repeated key, getQueryParameter gives only the first value.
         */
        for (name in uri.queryParameterNames) {
            uri.getQueryParameter(name)?.let { params[name] = it }
        }
        if (parseFlag) {
            // Resolves once only: the result is parsed with parseFlag false, so it cannot resolve
            // again.
            BlindRouteResolver.resolveBlindRoute(url, params)?.let { return parse(it, false) }
        }
        /**
         * Removed, so needLogin never reaches the page as a param. Any value other than "1" or
         * "true" (any case) counts as false.
         */
        val needLoginValue = params.remove("needLogin")
        val needLogin = needLoginValue == "1" || needLoginValue.equals("true", ignoreCase = true)
        val path = if (url.startsWith("/")) {
            uri.path ?: url
        } else {
            ((uri.host ?: "") + (uri.path ?: "")).trimEnd('/')
        }
        return ParsedRoute(url, path, params, needLogin)
    }

    /**
     * The registered route (GlobalRouteRegistry) whose link path is path, or null.
     */
    fun findRouteItem(path: String?): RouteItem? {
        // The first registered match wins.
        val entry = GlobalRouteRegistry.getRoutes().firstOrNull { it.getRemotePath() == path } ?: return null
        return RouteItem(entry.getLocalPath(), entry.isFunType())
    }
}
