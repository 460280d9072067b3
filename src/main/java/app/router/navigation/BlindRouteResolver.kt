/*
 * Registers the route collectors and rewrites resale links into native routes when a blind
 * parameter is present.
 */
package app.router.navigation

import android.net.Uri
import app.statusbar.logDebug
import com.syrovio.commonmodule.router.module.ArtModuleRouter
import com.syrovio.commonmodule.router.module.FunctionRouter

/**
 * 寄售路由解析与路由注册
 */
object BlindRouteResolver {
    fun registerRouters(){
        GlobalRouteRegistry.addCollector(FunctionRouter())
        GlobalRouteRegistry.addCollector(ArtModuleRouter())
    }

    /**
     * 根据路径和 blind 参数解析寄售路由
     * 返回解析出的新路由，如果无法解析则返回 null
     */
    fun resolveBlindRoute(
        routerPath: String,
        myRouterParams: Map<String, String>
    ): String? {
        var newBlindRoute: String? = null
        // Only paths with the scheme prefix, a product/resell segment and a blind key are
        // rewritten; any other input returns null.
        if (routerPath.startsWith("i8art") && routerPath.contains("product/resell") && myRouterParams.containsKey("blind")) {
            val uri = Uri.parse(routerPath)
            val routeHost = uri.host
            val routePath = uri.path
            val query = uri.query

            val newHost = "${routeHost}${routePath}"
            val blind: String? = myRouterParams["blind"]!!
            val blindPath = if(blind == "1") "/blind" else ""

            // Host and path are joined, /blind is appended only when blind is "1", and the query
            // is kept: host h, path /product/resell and query id=5 with blind=1 give the same
            // scheme with h/product/resell/blind?id=5.
            newBlindRoute = "i8art://${newHost}${blindPath}?${query}"

            // 日志打印
            logDebug("Flutter-路由-寄售", "Flutter 页面打开原生路由111: $routerPath")
            logDebug("Flutter-路由-寄售", "Flutter 页面打开原生路由222: $newBlindRoute")
        }
        return newBlindRoute
    }
}
