/*
 * Extends a MultiTypeAdapter with helpers that replace, append, insert, clear and remove items and
 * then send RecyclerView change notifications. Each edit builds a new list from the current items
 * and assigns it back to items. Attaching to a RecyclerView records its context, the view itself
 * and the fragment found from it.
 */
package adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.statusbar.hasValue
import com.syrovio.basemodule.utils.findSupportFragment
import com.drakeet.multitype.MultiTypeAdapter as d_2

open class BaseListAdapter : d_2() {
    var recyclerView: RecyclerView? = null
        private set
    var fragment: Fragment? = null
        private set
    /**
     * Set only in onAttachedToRecyclerView; reading it before the adapter is attached throws.
     */
    lateinit var context: Context

    /** register(clazz, delegate) under the names the list screens use. */
    fun <T> addItemType(clazz: Class<T>, delegate: com.drakeet.multitype.ItemViewDelegate<T, *>) = register(clazz, delegate)

    fun <T> registerItem(clazz: Class<T>, delegate: com.drakeet.multitype.ItemViewDelegate<T, *>) = register(clazz, delegate)

    fun <T> registerItemType(clazz: Class<T>, delegate: com.drakeet.multitype.ItemViewDelegate<T, *>) = register(clazz, delegate)
    open fun replaceData(data: Any?) {
        clearItems()
        addItems(data)
        notifyDataSetChanged()
    }

    open fun addItems( data: Any?) {
        // Works on a copy of the current items and hands the new list back through items.
        val newItems =  this.items.toMutableList()
        // A list is added only if it holds no nulls, so [a, null] adds nothing. Any non-list value
        // is added as one item, and a null one throws.
        if ( data is List<*>) {
            val items =  data.mapNotNull { it }
            // 仅当列表中没有 null 元素时才添加
            if (items.size == data.size) {
                newItems.addAll(items)
            }
        }else{
         newItems.add( data!!)
        }
        items = newItems
    }

    /**
     * 插入数据，支持增量刷新，防止闪烁
     */
    open fun insertItems(data: Any?) {
        if (!hasValue(data)) return
        val insertPosition = itemCount
        addItems(data)
        // Measured from itemCount, so a list containing a null gives 0. For example, 4 items plus
        // [x, y, z] notifies 3 inserted at position 4.
        val insertCount = itemCount - insertPosition
        notifyItemRangeInserted(insertPosition, insertCount)
    }

    /**
     * 清空更新
     */
    open fun clearItems() {
        val newItems =  this.items.toMutableList()
        newItems.clear()
        items = newItems
    }


    /**
     * 删除指定位置的数据，防止每次notifyDataSetChanged闪屏
     */
    protected open fun removeItemAt(position: Int) {
        if (position == RecyclerView.NO_POSITION || itemCount == 0) {
            return
        }
        val oldItems = items.toMutableList()
        val newItems = items.toMutableList()
        newItems.removeAt(position)
        items = newItems
        notifyItemRemoved(position)
        // Rebinds the rows that shifted up: removing position 2 of 5 notifies a change for 3 rows
        // starting at 2.
        notifyItemRangeChanged(position, oldItems.size - position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.context = recyclerView.context
        this.recyclerView = recyclerView
        this.fragment = recyclerView.findSupportFragment()
    }
    /**
     * 清空已有数据
     */
    protected fun resetItems() {
        clearItems()
        notifyDataSetChanged()
    }



}
