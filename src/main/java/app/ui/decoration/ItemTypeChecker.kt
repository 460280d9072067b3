package app.ui.decoration

import app.ui.adapter.EmptyItem
import app.ui.adapter.FooterItem
import e.e.a.d_2

/**
 * Treats footer and empty-state entries as special so decorations can skip them.
 */
object ItemTypeChecker {

    // 判断是否是 FooterItem 或 EmptyItem
    fun isSpecialItem(adapter: d_2, position: Int): Boolean {
        val item: Any? = adapter.c().get(position)
        return item is FooterItem || item is EmptyItem
    }
}
