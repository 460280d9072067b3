/*
 * Registers three route entries when constructed, each tying a local page path to a remote path
 * with a hint naming its page; two also list expected parameters.
 */
package com.syrovio.commonmodule.router.module

import app.router.navigation.RouteCollector

/**
 * 本模块下路由注册中心
 * 本模块下页面数：3
 * 本模块下功能数：0
 */
class ArtModuleRouter : RouteCollector() {
    init {
        routerItem {
            localPath = "/module_product/activity/resellProductActivity"
            remotePath = "product/resell"
            param = "blind"
            classHint = "藏品寄售页面：ResellProductActivity"
        }
        routerItem {
            // Its remote path extends the first entry's path with a trailing blind segment.
            localPath = "/module_product/activity/resellPelnoVelActivity"
            remotePath = "product/resell/blind"
            classHint = "盲盒寄售页面：ResellPelnoVelActivity"
        }
        routerItem {
            localPath = "/module_app/fragment/DiffAlbumFragment"
            remotePath = "diffArt/detail"
            param = "aid、market_type"
            classHint = "异质化专辑页面：DiffAlbumFragment"
        }
    }
}
