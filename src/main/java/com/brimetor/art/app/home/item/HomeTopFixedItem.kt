/*
 * Shows a list of fixed entries as a horizontal strip inside one home row: creating the holder
 * registers the tile delegate and attaches the adapter, and each bind replaces the adapter's data
 * with the item's list.
 */
package com.brimetor.art.app.home.item

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brimetor.art.app.home.data.HomeTopFixedData
import com.brimetor.art.app.home.data.HomeTopFixedList
import adapter.BindingViewHolder
import adapter.SimpleListAdapter
import app.ui.binding.TopFixedBinding as FragItemTopFixedBinding

class HomeTopFixedItem: com.syrovio.basemodule.ui.recyclerview.DefaultViewBindingItemDelegate<HomeTopFixedList, FragItemTopFixedBinding>(
    FragItemTopFixedBinding::inflate
) {
    /**
     * Created with the delegate, not per holder, so every holder this delegate creates uses this
     * one adapter.
     */
    private val fixedAdapter = SimpleListAdapter()

    override fun onBindViewHolder(
        binding: FragItemTopFixedBinding,
        item: HomeTopFixedList,
        i: Int,
        context: Context
    ) {
        fixedAdapter.replaceData(item.homeTopFixedList)
    }

    override fun onCreateViewHolder(
        binding: FragItemTopFixedBinding,
        holder: BindingViewHolder<FragItemTopFixedBinding, HomeTopFixedList>,
        context: Context
    ) {
        // Runs on every holder creation and maps HomeTopFixedData rows to the tile delegate.
        fixedAdapter.register(HomeTopFixedData::class.java, HomeTopFixedDetailItem())
        binding.fixedRecyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        binding.fixedRecyclerView.adapter = fixedAdapter
    }
}
