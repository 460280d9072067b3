package app.feature.module.base.view.flow

import android.view.View
import android.view.ViewGroup

/**
 * Items of a flow layout: the subclass makes each item's view (createView) and fills it
 * (bindView). Setting data tells the observing layout to rebuild its views.
 */
abstract class FlowListAdapter<T> {

    /** Told when the items change. */
    interface RefreshObserver {
        fun refresh()
    }

    private var refreshObserver: RefreshObserver? = null

    /**
     * Every assignment notifies the observer, even of the same list; null leaves count at 0.
     */
    var data: List<T>? = null
        set(value) {
            field = value
            refreshObserver?.refresh()
        }

    val count: Int get() = data?.size ?: 0

    /**
     * A position out of range gives null instead of throwing.
     */
    fun getItem(position: Int): T? = data?.getOrNull(position)

    /**
     * One observer at a time: a new one replaces the old, and null detaches it.
     */
    fun setRefreshObserver(observer: RefreshObserver?) {
        refreshObserver = observer
    }

    /** The view of the item at position, made by createView. */
    fun getView(parent: ViewGroup?, data: T?, position: Int): View? = createView(parent, data, position)

    /**
     * getView calls this each time, so a view is never reused.
     */
    abstract fun createView(parent: ViewGroup?, data: T?, position: Int): View?

    abstract fun bindView(view: View?, data: T?, position: Int)
}
