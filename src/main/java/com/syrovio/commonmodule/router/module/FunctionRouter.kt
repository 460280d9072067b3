/*
 * Registers two route entries, share and dialog, flagged as function types with a remote path but
 * no local page path.
 */
package com.syrovio.commonmodule.router.module

import app.router.navigation.RouteCollector

/**
 * 独立的路由功能中心
 * 本模块下功能数：2
 */
class FunctionRouter : RouteCollector() {
    
    init {
        routerItem {
            remotePath = "share"
            classHint = "分享功能"
            isFunType = true
        }
        routerItem {
            remotePath = "dialog"
            classHint = "弹窗功能"
            isFunType = true
        }
    }
}
