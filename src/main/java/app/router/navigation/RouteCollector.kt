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

    // 添加路由：以属性写法配置（localPath = ...），再存为 RouteEntry
    fun routerItem(closure: RouteItem.() -> Unit) {
        val item = RouteItem()
        item.closure()
        addRoute {
            setLocalPath(item.localPath)
            setRemotePath(item.remotePath)
            setFunType(item.isFunType)
            setClassHint(item.classHint)
            setParam(item.param)
        }
    }

    /**
     * One route as routerItem writes it: localPath is the page, remotePath the link path that
     * opens it, isFunType marks a function rather than a page; param and classHint describe it.
     */
    class RouteItem(
        var localPath: String? = null,
        var remotePath: String? = null,
        var isFunType: Boolean = false,
        var classHint: String? = null,
        var param: String? = null
    )
}
