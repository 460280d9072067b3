/*
 * Caches dimension sizes and a ratio read through AppConfig resource ids when the object is first
 * accessed; the ratio becomes 0 when its lookup returns null.
 */
package app.util

import app.main.AppConfig
import app.statusbar.getDimensionPx
import app.statusbar.getResourceFloat

object LayoutDimens {
    val baseSize = getDimensionPx(AppConfig.baseSizeRes)
    val smallSize = getDimensionPx(AppConfig.smallSizeRes)
    val scale = getDimensionPx(AppConfig.smallSizeRes).toFloat()
    val mediumSize = getDimensionPx(AppConfig.mediumSizeRes)
    val largeSize = getDimensionPx(AppConfig.largeSizeRes)

    val ratio = getResourceFloat(AppConfig.ratioRes) ?: 0.0f
}
