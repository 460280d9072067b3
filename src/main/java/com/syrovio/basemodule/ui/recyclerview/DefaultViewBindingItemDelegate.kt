/*
 * Item delegate whose rows are built from a ViewBinding inflater function. Each new holder gets
 * the one-time hook chain onViewBound → onCreateViewHolder(binding, …). Each bind first runs the
 * parent's fragment lookup, then onBindView → onBindViewHolder(binding, …) → bindItem. A subclass
 * overrides any one level of each chain, and overriding a higher level without calling super skips
 * the levels below it.
 */
package com.syrovio.basemodule.ui.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import adapter.BindingViewHolder
import adapter.setFullSpan

abstract class DefaultViewBindingItemDelegate<T, VB : ViewBinding>(
    val inflater: (
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ) -> VB,
    val attachToParent: Boolean? = true
) : DefaultItemViewDelegate<T, VB,BindingViewHolder<VB,T>>() {
    /**
     * The local inflater shadows the constructor property, so the binding function is reached as
     * this.inflater.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BindingViewHolder<VB, T> {
        val inflater = LayoutInflater.from(context)
        // The binding is always inflated with attachToParent false, because RecyclerView adds row
        // views itself. The constructor's attachToParent only goes to setFullSpan.
        return BindingViewHolder<VB, T>(this.inflater.invoke(inflater, parent,false).apply {
            setFullSpan(this.root,attachToParent)
        }).apply {
            onViewBound(binding, this, itemView.context)
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB, T>, item: T) {
        // The super call comes first so that holder.item and the fragment lookup are in place
        // before the subclass fills the row.
        super.onBindViewHolder(holder, item)
        onBindView(holder.binding, item,holder.bindingAdapterPosition,holder.itemView.context)
    }

    open fun onViewBound(binding: VB, holder: BindingViewHolder<VB,T>, context: Context) {
        onCreateViewHolder(binding, holder, context)
    }

    open fun onBindView(binding: VB, item: T,position: Int, context: Context) {
        onBindViewHolder(binding, item, position, context)
    }

    /**
     * One-time set-up of a new row's views (the other name of onViewBound); a subclass overrides
     * one of the two.
     */
    open fun onCreateViewHolder(binding: VB, holder: BindingViewHolder<VB, T>, context: Context) {
    }

    /**
     * Fills a row with its item (other names of onBindView); a subclass overrides one of them.
     */
    open fun onBindViewHolder(binding: VB, item: T, position: Int, context: Context) {
        bindItem(binding, item, position, context)
    }

    open fun bindItem(binding: VB, item: T, position: Int, context: Context) {
    }
}
