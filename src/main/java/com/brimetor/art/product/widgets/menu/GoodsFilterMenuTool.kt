/*
 * Builds and shows a two-level filter menu in a PopupWindow that drops down below an anchor view,
 * with a top-level list and a sub-item list inside a refresh layout. Only one popup is tracked, in
 * the companion's popupWindow, so showMenu closes any open one before it builds a new one, and
 * dismissPopup closes the current one. Clicking a top item loads its children into the sub list. A
 * top item with no children, or any sub item, reports the choice through
 * FilterMenuCallback.onItemSelected and closes the popup. The callback also sets refresh and
 * load-more, the maximum height and the background, and gets the refresh layout and top-level
 * adapter to load data.
 */
package com.brimetor.art.product.widgets.menu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.transition.Transition
import android.transition.TransitionInflater
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.SimpleListAdapter
import app.util2.LogTool
import app.module.goods.product.TransitionRes
import app.ui.binding3.RefreshListBinding
import com.brimetor.art.product.widgets.menu.viewitem.GoodsFilterMenuViewItem
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.io.Serializable

class GoodsFilterMenuTool {

    companion object MenuHelper {

        /**
         * The popup currently shown, shared by every call; it is cleared by the dismiss wrapper in
         * showMenu, and only when that wrapper belongs to this same window.
         */
        private var popupWindow: PopupWindow? = null

        /**
         * Creates a focusable, full-width popup of the given height that closes on outside touches
         * and never asks for the soft keyboard; the caller must still set the real content view
         * and show it.
         */
        @SuppressLint("RestrictedApi")
        fun createPopup(
            context: Context,
            anchor: View,
            height: Int,
            dismissListener: PopupWindow.OnDismissListener?,
        ): PopupWindow {
            val transition: Transition = TransitionInflater.from(context)
                .inflateTransition(TransitionRes.defaultTransition)
            // The anchor is passed as the popup's initial content view; showMenu replaces it with
            // the inflated menu before showing.
            val window = PopupWindow(anchor, ViewGroup.LayoutParams.MATCH_PARENT, height, true)
            // PopupWindow enter and exit transitions only exist from API 23, so older devices show
            // and hide the popup without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.enterTransition = transition
                window.exitTransition = transition
            }
            window.setOutsideTouchable(true)
            window.setOnDismissListener(dismissListener)
            window.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            return window
        }

        fun dismissPopup() {
            popupWindow?.apply {
                if (isShowing)
                    dismiss()
            }
        }

        /**
         * Rebuilds the whole menu on each call: it inflates the layout, wires both lists to shared
         * selection state, configures refreshing from the callback, then shows the popup under
         * anchorView. The tabSideEnum argument is not read here.
         */
        @SuppressLint("RestrictedApi", "InflateParams")
        fun showMenu(
            context: Context,
            anchorView: View,
            selectedTopPosition: Int,
            selectedSubPosition: Int,
            mainList: List<MenuListItem>?,
            height: Int,
            tabSideEnum: TabSideEnum,
            callback: FilterMenuCallback?,
            onDismissListener: PopupWindow.OnDismissListener?,
        ) {
            // Closing the previous popup first keeps at most one menu on screen, because
            // popupWindow is reassigned below.
            popupWindow?.apply {
                if (isShowing)
                    dismiss()
            }
            val binding = RefreshListBinding.inflate(LayoutInflater.from(context))
                .apply {
                    bodyLayout.setOnClickListener(::onDismissClick)
                    // With no callback this is -1, so only a positive limit resizes the footer.
                    // For example, heightLimit 600 sets the footer height to 600 px, while 0
                    // leaves the layout value unchanged.
                    val maxHeight = callback?.heightLimit ?: -1
                    if (maxHeight > 0) {
                        footerLayout.layoutParams.height = maxHeight
                    }

                    val bgColor = callback?.backgroundColor ?: Color.parseColor("#1C1C22")
                    contentFrame.setBackgroundColor(bgColor)
                }

            // topPosition, subPosition and topItem are captured and mutated by both click
            // listeners, so the sub list and the selection callback always see the latest
            // top-level choice.
            var topPosition = selectedTopPosition
            var subPosition = selectedSubPosition
            // getOrNull yields null for a null list or an out-of-range index such as -1, which
            // leaves topItem null and hides the sub list.
            var topItem = mainList?.getOrNull(selectedTopPosition)
            val childList = topItem?.childMenuList
            binding.listView.visibility = if (childList.isNullOrEmpty()) View.GONE else View.VISIBLE

            // 子项目菜单
            val listAdapter = SimpleListAdapter()
            listAdapter.register(
                MenuListItem::class.java,
                GoodsFilterMenuViewItem(object : GoodsFilterMenuViewItem.ItemClickListener {
                    // The view item reads this to mark the selected row, so it reflects the latest
                    // click rather than the initial argument.
                    override val currentPosition: Int
                        get() = subPosition

                    @SuppressLint("NotifyDataSetChanged")
                    override fun onItemClick(
                        position: Int,
                        item: MenuListItem?,
                    ) {
                        // The sub-item callback reports the current top position and topItem, which
                        // may differ from selectedTopPosition if the user switched top items
                        // first.
                        subPosition = position
                        if (item != null)
                            callback?.onItemSelected(
                                topPosition,
                                position,
                                topItem,
                                item
                            )
                        // The popup closes after any sub-item click, even when item is null and
                        // nothing is reported.
                        dismissPopup()
                    }
                }))

            binding.listView.apply {
                adapter = listAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                if (!childList.isNullOrEmpty()) {
                    listAdapter.replaceData(childList)
                }
            }

            // 主要菜单
            val mainAdapter = SimpleListAdapter()
            val clickListener = object : GoodsFilterMenuViewItem.ItemClickListener {
                override val currentPosition: Int
                    get() = topPosition

                @SuppressLint("NotifyDataSetChanged")
                override fun onItemClick(
                    position: Int,
                    item: MenuListItem?,
                ) {
                    topPosition = position
                    topItem = item
                    // A top item without children swaps in an empty list, so stale children from
                    // the previous top item never remain visible.
                    val dataList = item?.childMenuList ?: arrayListOf()
                    listAdapter.replaceData(dataList)
                    binding.listView.visibility =
                        if (dataList.isEmpty()) View.GONE else View.VISIBLE
                    // A leaf top item is a final choice. It is reported with subPosition -1 and a
                    // null sub item, and the menu closes. Otherwise the top list is redrawn so the
                    // highlight moves to the new position.
                    if (item?.childMenuList.isNullOrEmpty()) {
                        if (item != null)
                            callback?.onItemSelected(
                                position,
                                -1,
                                item,
                                null
                            )
                        dismissPopup()
                    } else {
                        mainAdapter.notifyDataSetChanged()
                    }
                }

            }
            mainAdapter.register(
                MenuListItem::class.java,
                GoodsFilterMenuViewItem(clickListener),
            )
            binding.secondListView.apply {
                adapter = mainAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            }
            // A null or empty mainList leaves the top list empty until the callback fills
            // mainAdapter in onRefresh below.
            mainAdapter.replaceData(mainList)

            binding.srlRefreshLayout.apply {
                // Refresh and load-more stay off unless a callback turns them on.
                setEnableRefresh(false)
                setEnableLoadMore(false)
                callback?.run {
                    setEnableRefresh(isRefreshEnabled)
                    setEnableLoadMore(isLoadMoreEnabled)
                    // Both gestures hand the callback this layout and the top-level adapter, so
                    // paging feeds the main list, not the sub list.
                    setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                        override fun onRefresh(refreshLayout: RefreshLayout) {
                            callback.onRefresh(this@apply, mainAdapter)
                        }

                        override fun onLoadMore(refreshLayout: RefreshLayout) {
                            callback.onLoadMore(this@apply, mainAdapter)
                        }
                    })
                }

                // With no preset top items, a refresh is started at once so the callback can load
                // the first page.
                if (mainList.isNullOrEmpty() && callback != null) {
                    callback.onRefresh(this, mainAdapter)
                }
            }

            val window = createPopup(context, anchorView, height, onDismissListener)
            // This replaces the listener set in createPopup, but it still forwards to
            // onDismissListener, so that listener runs once per dismissal.
            window.setOnDismissListener {
                // The identity check stops a late dismissal of an older window from clearing the
                // reference to a newer one.
                if (popupWindow === window) popupWindow = null
                onDismissListener?.onDismiss()
            }
            popupWindow = window
            // The content view must be set before showing; otherwise the popup would display the
            // anchor passed in createPopup.
            popupWindow?.contentView = binding.root
            try {
                popupWindow?.let {
                    PopupWindowCompat.showAsDropDown(
                        it,
                        anchorView,
                        0,
                        0,
                        Gravity.BOTTOM
                    )
                }
            } catch (e: Exception) {
                // A failed show is logged and swallowed, and the window stays assigned to
                // popupWindow.
                LogTool.logThrowable(e)
                e.printStackTrace()
            }
        }

        /**
         * Has the View.OnClickListener signature so it can be passed as a method reference; the
         * clicked view is ignored.
         */
        private fun onDismissClick(v: View) {
            dismissPopup()
        }
    }

    enum class TabSideEnum {
        LEFT,
        MIDDLE,
        RIGHT,
        ;
    }

    data class MenuListItem(var id: String, var title: String, var parentId: String?) : Serializable {
        /**
         * Declared in the body, not the primary constructor, so childMenuList is left out of the
         * data-class equals, hashCode, toString and copy.
         */
        var childMenuList: List<MenuListItem>? = null

        constructor(
            id: String,
            title: String,
            parentId: String?,
            childMenuList: List<MenuListItem>?,
        ) : this(id, title, parentId) {
            this.childMenuList = childMenuList
        }
    }

    /**
     * Supplies the menu's options and data loading. heightLimit applies only when positive, and
     * refresh and load-more receive the top-level adapter.
     */
    interface FilterMenuCallback {
        val isRefreshEnabled: Boolean
        val isLoadMoreEnabled: Boolean
        val heightLimit: Int
        val backgroundColor: Int
        fun onRefresh(refreshLayout: SmartRefreshLayout, adapter: SimpleListAdapter)
        fun onLoadMore(refreshLayout: SmartRefreshLayout, adapter: SimpleListAdapter)

        /**
         * For a top item without children, subPosition is -1 and subItem is null. For a sub item,
         * topItem is the top entry selected when that click happened.
         */
        fun onItemSelected(topPosition: Int, subPosition: Int, topItem: MenuListItem?, subItem: MenuListItem?)
    }

    fun interface ItemSelectListener {
        fun onSelect(topPos: Int, subPos: Int, selectedTop: MenuListItem?, selectedSub: MenuListItem?)
    }
}
