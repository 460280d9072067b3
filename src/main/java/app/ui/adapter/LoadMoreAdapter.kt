/*
 * Paging adapter that appends pages, keeps a footer row for the loading, end-of-list and error
 * states, and asks its listener for the next page when scrolling reaches the end. Two flags drive
 * it: loadingMore stops addFooter and dataLoading stops loadMore, so only one page is requested
 * until a later call clears them. Pages arrive through updateData or its aliases, failures through
 * showLoadError and retries through startLoading. The footer is looked for only in the last row.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import adapter.findLastVisiblePosition
import app.statusbar.hasValue
import app.statusbar.logDebug
import com.syrovio.commonmodule.ui.recyclerview.auto.FooterItemView

class LoadMoreAdapter : EmptyStateAdapter() {
    /**
     * Set once a footer shows, or once the list has ended or failed.
     */
    private var loadingMore = false

    /**
     * Set while a page is pending or once paging has stopped.
     */
    private var dataLoading = false

    private var loadMoreListener: ((Boolean) -> Unit)? = null

    private var prefetchEnabled = false

    /**
     * Styling copied into every footer that createFooter builds.
     */
    var footerTemplate: FooterItem? = null

    private var loadMoreEnabled = true

    init {
        register(FooterItem::class.java, FooterItemView())
    }

    /**
     * Example: a later page with hasMore false removes the loading footer, inserts the rows,
     * appends a footer with hint and sets both flags, so scrolling stops asking for pages. An
     * empty first page shows the empty row and stops paging until a later call clears the flags.
     */
    fun updateData(
        list: List<Any>?, refresh: Boolean = false,
        hasMore: Boolean = true,
        hint: String = "没有更多数据了",
        clearFooter: Boolean = false
    ) {
        // Cleared first so the addFooter calls below are not skipped.
        loadingMore = false

        if (refresh) {
            if (list.hasValue()) {
                replaceData(list)
                dataLoading = false
                if (!hasMore) {
                    addFooter(createFooter(hint = hint))
                    dataLoading = true
                }
            } else {
                showEmptyItem()
                loadingMore = true
                dataLoading = true
            }
        } else {
            when {
                list.hasValue() -> {
                    removeFooter()
                    insertItems(list)
                    if (!hasMore) {
                        addFooter(createFooter(hint = hint))
                        loadingMore = true
                        dataLoading = true
                    } else {
                        // loadingMore stays false, so the next scroll to the end adds a loading
                        // footer and asks again.
                        dataLoading = false
                    }
                }

                else -> {
                    // Turns an existing footer into the end hint; if there is no footer, nothing
                    // changes on screen.
                    replaceFooter(createFooter(hint = hint))
                    loadingMore = true
                    dataLoading = true
                }
            }
        }

        if (clearFooter) removeFooter()
    }

    /**
     * Skipped while loadingMore is set or a footer already exists; the default footer has an empty
     * hint.
     */
    fun addFooter(footer: FooterItem = createFooter(hint = "")) {
        if (loadingMore || hasFooter()) return
        logDebug("MultiTypeAdapter", "添加底部加载中条目")
        val insertPosition = itemCount
        val items = items.toMutableList()
        items.add(footer)
        this.items = items
        notifyItemRangeInserted(insertPosition, 1)
        loadingMore = true
    }

    /**
     * False for an empty list.
     */
    private fun hasFooter(): Boolean {
        val lastPosition = items.size - 1
        return lastPosition >= 0 && items[itemCount - 1] is FooterItem
    }

    private fun removeFooter() {
        if (hasFooter()) {
            removeItemAt(itemCount - 1)
        }
    }

    /**
     * Sets dataLoading after calling the listener, so repeated scroll events ask only once until
     * the flag is cleared.
     */
    private fun loadMore(prefetch: Boolean = false) {
        if (dataLoading) return
        loadMoreListener?.invoke(prefetch)
        logDebug("MultiTypeAdapter", "开始加载数据")
        dataLoading = true
    }

    /**
     * Retry path, and the only caller that passes prefetch true to the listener.
     */
    fun startLoading() {
        dataLoading = false
        replaceFooter(createFooter(hint = ""))
        loadMore(prefetch = true)
    }

    private fun createFooter(
        hint: String?,
        itemClickEnable: Boolean = false
    ): FooterItem {
        val footer = FooterItem(
            hint = hint,
            itemClickEnable = itemClickEnable,
            bgColor = footerTemplate?.bgColor,
            bgRadius = footerTemplate?.bgRadius,
            hintTextColor = footerTemplate?.hintTextColor,
            hintTextSize = footerTemplate?.hintTextSize
        )
        return footer
    }

    fun setOnLoadMoreListener(listener: ((Boolean) -> Unit)?) {
        loadMoreListener = listener
    }

    /**
     * Without a footer this does nothing.
     */
    private fun replaceFooter(footer: FooterItem) {
        if (hasFooter()) {
            val items = this.items.toMutableList()
            items[itemCount - 1] = footer
            this.items = items
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * No rows: the type-1 empty row shows and onRetry is stored as emptyClickListener. A later
     * page with rows: the footer gets hint and clickability. A failed first page with rows:
     * nothing changes on screen. Both flags are then set, which stops paging.
     */
    fun showLoadError(
        refresh: Boolean = false,
        hint: String = "获取数据失败，请点击重试",
        itemClickEnable: Boolean = true,
        onRetry: (() -> Unit)? = null
    ) {
        when {
            itemCount == 0 -> {
                showEmptyItem(type = 1, onClick = onRetry)
            }
            !refresh && itemCount != 0 -> replaceFooter(
                createFooter(
                    hint = hint,
                    itemClickEnable = itemClickEnable
                )
            )
        }
        loadingMore = true
        dataLoading = true
    }

    // The same operations under the other names the list screens call them by.

    fun setLoadMoreListener(listener: ((Boolean) -> Unit)?) = setOnLoadMoreListener(listener)

    /**
     * Null entries are dropped first.
     */
    fun setData(list: List<Any?>?, firstPage: Boolean = false, hasMore: Boolean = true) =
        updateData(list?.filterNotNull(), refresh = firstPage, hasMore = hasMore)

    fun updateList(list: List<Any>?, firstPage: Boolean = false, hasMore: Boolean = true) =
        updateData(list, refresh = firstPage, hasMore = hasMore)

    /**
     * With useEmptySpecial the list carries its own empty row, so no end-of-list footer is kept.
     */
    fun setItems(list: List<Any>?, firstPage: Boolean, hasMore: Boolean, useEmptySpecial: Boolean = false) =
        updateData(list, refresh = firstPage, hasMore = hasMore, clearFooter = useEmptySpecial)

    fun showError(firstPage: Boolean = false, onRetry: (() -> Unit)? = null) =
        showLoadError(refresh = firstPage, onRetry = onRetry)

    fun showLoadFailed(firstPage: Boolean = false, onRetry: (() -> Unit)? = null) =
        showLoadError(refresh = firstPage, onRetry = onRetry)

    fun showLoadError(isFirstPage: Boolean, retryAction: (() -> Unit)?) =
        showLoadError(refresh = isFirstPage, onRetry = retryAction)

    fun handleError(firstPage: Boolean = false, onRetry: (() -> Unit)? = null) =
        showLoadError(refresh = firstPage, onRetry = onRetry)

    fun setAdapterData(list: List<Any?>?, firstPage: Boolean = false, hasMore: Boolean = true) =
        setData(list, firstPage, hasMore)

    fun getData(): List<Any> = items

    /**
     * Java callers reach this as itemList().
     */
    @JvmName("itemList")
    fun getItems(): List<Any> = items

    /**
     * After a failed page: drops the footer and lets scrolling ask for the page again.
     */
    fun resetLoading() {
        removeFooter()
        loadingMore = false
        dataLoading = false
    }

    /**
     * Empties the list and the paging state.
     */
    fun reset() {
        if (itemCount != 0) resetItems()
        loadingMore = false
        dataLoading = false
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastVisiblePosition = recyclerView.findLastVisiblePosition()
                val count = recyclerView.adapter?.itemCount ?: 0
                // Each call inside does nothing while its flag is set.
                if (lastVisiblePosition == count - 1 && loadMoreListener != null && loadMoreEnabled) {
                    addFooter()
                    loadMore()
                }
                // Fires only when the last visible position equals count − 5 exactly, e.g.
                // position 15 of 20 rows, and adds no footer.
                if ((count > 5) && lastVisiblePosition == count - 5 && prefetchEnabled && loadMoreListener != null && loadMoreEnabled) {
                    loadMore()
                }
            }
        })
    }
}
