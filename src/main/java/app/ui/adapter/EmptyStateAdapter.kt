/*
 * Adapter base that can show a single empty-state row. It registers EmptyItemView for EmptyItem
 * rows. showEmptyItem clears any existing rows, stores the optional click handler in
 * emptyClickListener and appends one EmptyItem.
 */
package app.ui.adapter

import adapter.BaseListAdapter
import app.statusbar.logDebug
import com.syrovio.commonmodule.ui.recyclerview.auto.EmptyItemView

open class EmptyStateAdapter : BaseListAdapter() {
    var emptyClickListener: (() -> Unit)? = null
        private set

    init {
        register(EmptyItem::class.java, EmptyItemView())
    }

    fun createEmptyItem(type: Int? = null, marginTop: Int? = null): EmptyItem {
        return EmptyItem(type = type, marginTop = marginTop)
    }

    fun showEmptyItem(type: Int = 0, marginTop: Int = 0, onClick: (() -> Unit)? = null) {
        if (itemCount != 0) resetItems()
        emptyClickListener = onClick
        logDebug("MultiTypeAdapter", "添加空条目")
        val items = items.toMutableList()
        items.add(
            createEmptyItem(
                type = type,
                marginTop = marginTop
            )
        )
        this.items = items
        // The insert is reported at position 0, which matches the appended row only when the list
        // is empty at this point.
        notifyItemRangeInserted(0, 1)
    }
}
