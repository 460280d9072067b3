/*
 * Handles only the share and dialog paths, and only logs them with their params; any other path
 * does nothing.
 */
package app.router.navigation

import android.content.Context
import app.statusbar.logDebug

object RouterNavigator {
    fun navigate(
        context: Context,
        path: String,
        params: Map<String, String>
    ) {
        when (path) {
            "share" -> logDebug("RouterNavigation", "分享功能，$path, $params")
            "dialog" -> logDebug("RouterNavigation", "弹窗功能，$path, $params")
        }
    }
}
