/*
 * A multitype item delegate that, on its first bind, finds the Fragment showing the list and
 * reports it once. It first reads the fragment from a BaseListAdapter. Failing that, it posts a
 * findSupportFragment lookup on the row's view. When a fragment is found, onBindFragment registers
 * this delegate as an observer of that fragment's lifecycle and passes the fragment to
 * getCurrentFragment. The fragment and isFragmentAttached fields belong to the delegate, so every
 * row it binds shares them.
 */
package com.syrovio.basemodule.ui.recyclerview

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.viewbinding.ViewBinding
import adapter.BaseListAdapter
import adapter.BindingViewHolder
import app.statusbar.logDebug
import com.syrovio.basemodule.utils.findSupportFragment

abstract class DefaultItemViewDelegate<T, VB : ViewBinding,VH:BindingViewHolder<VB,T>> :
    com.drakeet.multitype.ItemViewDelegate<T, VH>(),DefaultLifecycleObserver {
    /**
     * Set before onBindFragment is called, so the fragment is reported at most once per delegate
     * even when several rows bind or several posted lookups run.
     */
    var isFragmentAttached = false
    var fragment:Fragment? = null

    open fun onBindFragment(fragment: Fragment, holder: VH, item: T) {
        // The holder and item passed on are those of the row that happened to bind first, not of
        // each row.
        fragment.lifecycle.addObserver(this)
        getCurrentFragment(fragment, holder, item)
    }

    /**
     * Told the fragment that shows the list once it is known (after onBindFragment has started
     * observing it).
     */
    open fun getCurrentFragment(fragment: Fragment, holder: VH, item: T) {
    }
 
    /**
     * holder.item is stored on every bind. The fragment search runs only while no fragment has
     * been found.
     */
    override fun onBindViewHolder(holder: VH, item: T) {
        holder.item = item
        if(fragment==null){
            val view = holder.itemView
            if(this.fragment!=null&&this.fragment is Fragment){
                fragment?.apply {
                    view.logDebug("DefaultItemView","$this")
                }
            }else {
                val currentAdapter = adapter
                //如果是list adapter则直接取其Fragment
                val listAdapter = currentAdapter as? BaseListAdapter


                // Non-null only when the adapter is a BaseListAdapter whose fragment is already
                // set.
                fragment = listAdapter?.fragment //可能为空

                fragment?.let {
                    view.logDebug("DefaultItemView", "view: $it")
                    if(!isFragmentAttached){
                        isFragmentAttached = true
                        onBindFragment(it,holder,item)
                    }
                }

                if(!isFragmentAttached){
                    // The lookup runs later from the view's message queue instead of during the
                    // bind.
                    view.post {
                        fragment = view.findSupportFragment()
                        fragment?.let {
                            it.logDebug("DefaultItemView", "view: $it")
                            // This is checked again because an earlier posted lookup may already
                            // have found the fragment.
                            if(!isFragmentAttached){
                                isFragmentAttached = true
                                onBindFragment(it,holder,item)
                            }
                        }
                    }
                }
            }

        }
    }

    companion object
}
