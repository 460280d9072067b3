/*
 * Reports whether the adapter item at a position is a footer or empty-state item, so callers can
 * treat those rows differently.
 */
package app.ui.decoration

import app.ui.adapter.EmptyItem
import app.ui.adapter.FooterItem
import com.drakeet.multitype.MultiTypeAdapter

object ItemTypeChecker {

    // 判断是否是 FooterItem 或 EmptyItem
    fun isSpecialItem(adapter: MultiTypeAdapter, position: Int): Boolean {
        val item: Any? = adapter.items.get(position)
        return item is FooterItem || item is EmptyItem
    }
}
