/*
 * Row holder exposing a view binding, whose root is the row, and its item.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView

open class BindingViewHolder<VB : androidx.viewbinding.ViewBinding, T>(val binding: VB) : RecyclerView.ViewHolder(binding.root) {
    var item: T? = null
}
