package com.syrovio.basemodule.ui.recyclerview

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class MyStaggeredGridLayoutManager protected constructor() :StaggeredGridLayoutManager(null,null,0,0) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // Exceptions from layout are caught and printed, so a failed pass leaves the layout
            // incomplete instead of crashing.
            super.onLayoutChildren(recycler, state)
        }catch (e:Exception){
            e.printStackTrace()
            "--"
        }
    }
}
