/*
 * A StaggeredGridLayoutManager whose layout pass catches any Exception thrown by the standard
 * layout. It prints the stack trace and returns, leaving that pass unfinished instead of letting
 * the exception propagate.
 */
package com.syrovio.basemodule.ui.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class MyStaggeredGridLayoutManager(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :StaggeredGridLayoutManager(context,attrs,defStyleAttr,defStyleRes) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        }catch (e:Exception){
            e.printStackTrace()
            "--"
        }
    }
}
