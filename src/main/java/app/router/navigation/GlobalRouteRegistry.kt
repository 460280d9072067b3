/*
 * Gathers the routes of every added collector into one shared list; adding a collector twice
 * duplicates its entries.
 */
package app.router.navigation

import app.router.model.RouteEntry

// 全局路由注册器
object GlobalRouteRegistry {
    private val routes = mutableListOf<RouteEntry>()

    fun getRoutes() :List<RouteEntry>{
        return routes
    }

    // 注册收集器中的路由
    fun addCollector(item: RouteCollector) {
        routes.addAll(item.getRoutes())
    }
}
