/*
 * Shows the full set of categories as a nested three-column grid inside a single outer list row.
 * onViewBound registers a CategoryCellViewItem with a SimpleListAdapter and puts that adapter on
 * the row's RecyclerView, and onBindView then replaces the adapter's data with the row's list. The
 * cells get no drag callback, so users can click them, or edit or delete them through the
 * listener, but cannot drag them.
 */
package com.brimetor.art.product.viewhandler

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import adapter.BindingViewHolder
import adapter.SimpleListAdapter
import app.util2.JsonUtils
import app.util2.LogTool
import com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate
import com.brimetor.art.product.beans.ClassifyAllListData
import com.brimetor.art.product.beans.ClassifyInfoBean
import com.brimetor.art.product.databinding.ViewCategoryAllListBinding

/**
 * All categories (non-user categories)
 */
class CategoryAllViewItem(private var listener: CategoryCellViewItem.OnItemActionListener?) :
    DefaultViewBindingItemDelegate<ClassifyAllListData, ViewCategoryAllListBinding>(
        ViewCategoryAllListBinding::inflate
    ) {
    
    /**
     * One inner adapter per delegate instance: onBindView fills it and onViewBound hands it to the
     * RecyclerView.
     */
    private val innerAdapter = SimpleListAdapter()

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindView(
        binding: ViewCategoryAllListBinding,
        item: ClassifyAllListData,
        position: Int,
        context: Context
    ) {
        // The whole item is converted to JSON on every bind, so the cost grows with the list size.
        LogTool.log("##### CategoryAllViewItem ---- item: ${JsonUtils.toJsonString(item)}")
        innerAdapter.replaceData(item.list)
    }

    override fun onViewBound(
        binding: ViewCategoryAllListBinding,
        holder: BindingViewHolder<ViewCategoryAllListBinding, ClassifyAllListData>,
        context: Context
    ) {
        innerAdapter.apply {
            // With a null dragCallback, long presses and slow moves in these cells only consume
            // the long click.
            register(ClassifyInfoBean::class.java, CategoryCellViewItem(listener = listener, dragCallback = null),
            )
        }
        
        binding.recyclerView.apply {
            adapter = this@CategoryAllViewItem.innerAdapter
            layoutManager = GridLayoutManager(context, 3)
        }
    }

}
