/*
 * Lays out one child view per item of a string adapter in a flow layout. The children are rebuilt
 * through populateViews whenever the adapter signals refresh. setAdapter is the entry point that
 * registers this view as the refresh observer, clears the fold state and builds the children.
 * Assigning foldFlowAdapter only stores the adapter, and nothing is redrawn until refresh or
 * populateViews runs.
 */
package com.brimetor.art.base.widgets.flodview

import android.content.Context
import android.util.AttributeSet
import app.feature.module.base.view.flow.FlowLayout
import app.feature.module.base.view.flow.FlowListAdapter

open class FoldFlowListView : FlowLayout, FlowListAdapter.RefreshObserver {

    private var adapter: FlowListAdapter<String>? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
    }

    var foldFlowAdapter: FlowListAdapter<String>?
        get() = adapter
        set(adapter) {
            this.adapter = adapter
        }

    override fun refresh() {
        populateViews()
    }

    fun populateViews() {
        // Children are removed before the null check, so a null adapter leaves the layout empty
        // and then throws.
        removeAllViews()
        if (adapter == null) {
            throw RuntimeException("adapter cannot be empty")
        }
        for (i in 0 until (adapter?.count ?: 0)) {
            val child = adapter?.getView(this, adapter?.getItem(i), i)
            // Each child is tagged with its own item, so a click handler can recover the string
            // from the view.
            child?.tag = adapter?.getItem(i)
            adapter?.bindView(child, adapter?.getItem(i), i)
            addView(child)
        }
    }

    fun setAdapter(adapter: FlowListAdapter<String>?) {
        this.adapter = adapter
        adapter?.setRefreshObserver(this)
        setMFoldState(null)
        populateViews()
    }
}
