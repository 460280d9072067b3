/*
 * Extension helpers for RecyclerView. They toggle change animations, either directly or through a
 * BaseListAdapter's attached view, and find the last visible position across layout managers. They
 * also mark a view full-span in a staggered grid.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator as p_2
import com.drakeet.multitype.MultiTypeAdapter as d_2

/**
 * 列表的动画是否启用
 */
fun RecyclerView?.setItemAnimatorEnabled(enabled: Boolean) {
    (this?.itemAnimator as? p_2)?.supportsChangeAnimations = enabled
}

/**
 * 开启/关闭适配器动画
 *
 */
fun  d_2?.setAdapterAnimatorEnabled(enabled: Boolean = false) {
    (this as? BaseListAdapter)?.recyclerView?.setItemAnimatorEnabled(enabled)
}

/**
 * 获取最后可见的 item 位置
 */
fun RecyclerView?.findLastVisiblePosition(): Int {
    val lm = this?.layoutManager
    return if (lm is GridLayoutManager) {
        lm.findLastVisibleItemPosition()
    } else if (lm is StaggeredGridLayoutManager) {
        // Sized by the span count so one entry per span can be filled.
        val into = IntArray(lm.spanCount)
        lm.findLastVisibleItemPositions(into)
        // The largest per-span position is the last visible one; for example, spans reporting 7
        // and 9 give 9.
        into.maxOrNull() ?: into[0]
    } else (lm as LinearLayoutManager).findLastVisibleItemPosition()
}

/**
 * 设置 View 充满全屏，用于 StaggeredGridLayout 顶部铺满全部
 */
fun setFullSpan(view: View, fullSpan: Boolean?): View {
    (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let {
        // Only true changes anything; false or null keep the current setting, and non-staggered
        // params are skipped.
        if (fullSpan == true) {
            it.isFullSpan = true
            view.layoutParams = it
        }
    }
    return view
}
