/*
 * Base class that creates and binds view holders for one item type inside a MultiTypeAdapter.
 * Subclasses supply createViewHolder and bindViewHolder. The payload-aware onBindViewHolder
 * ignores payloads and falls back to a full bind. The lifecycle hooks do nothing by default,
 * getItemId returns NO_ID, and onFailedToRecycle returns false. The adapter getter throws until
 * attachedAdapter has been set, so call it only after the delegate is registered.
 */
package app.multitype

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter

abstract class ItemDelegate<T : Any, VH : RecyclerView.ViewHolder> {

    var attachedAdapter: MultiTypeAdapter? = null

    val adapter: MultiTypeAdapter
        get() = attachedAdapter
            ?: throw IllegalStateException("This $this has not been attached to MultiTypeAdapter yet. " +
                "You should not call the method before registering the delegate.")

    abstract fun bindViewHolder(holder: VH, item: T)

    abstract fun createViewHolder(context: Context, parent: ViewGroup): VH

    open fun getItemId(item: T): Long {
        return RecyclerView.NO_ID
    }

    open fun onBindViewHolder(holder: VH, item: T, payloads: List<Any>) {
        bindViewHolder(holder, item)
    }

    open fun onViewAttachedToWindow(holder: VH) {}

    open fun onViewDetachedFromWindow(holder: VH) {}

    open fun onViewRecycled(holder: VH) {}

    open fun onFailedToRecycle(holder: VH): Boolean = false
}
