package app.router.navigation

import app.router.model.RouteEntry

/*
  路由收集器对象
 */
open class RouteCollector {

    private val routes = mutableListOf<RouteEntry>() // 存储路由的列表

    // 对外暴露 routes（只读）
    fun getRoutes(): List<RouteEntry> = routes

    // 添加路由到收集器中
    fun addRoute(closure: RouteEntry.() -> Unit) {
        val entry = RouteEntry()
        entry.closure() // 应用配置
        routes.add(entry)
    }
}
