/*
 * Grid layout manager whose span lookup lets items that ItemTypeChecker reports as special fill a
 * whole row, while every other item takes one span.
 */
package com.syrovio.commonmodule.ui.recyclerview.decoration

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.decoration.ItemTypeChecker
import com.drakeet.multitype.MultiTypeAdapter as d_2

/**
 * 通用的GridLayoutManager
 * 适配多条目换行显示
 */
class CommonGridLayoutManager(
    private val context: Context,
    private val spanCount: Int,
    private val adapter: d_2
) : GridLayoutManager(context, spanCount) {

    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 条目占满整个行
                return if (ItemTypeChecker.isSpecialItem(getAdapter(), position)) {
                    // With spanCount 3, a special item uses all 3 spans and so fills its row
                    // alone, while ordinary items sit three to a row.
                    getTotalSpanCount()
                } else {
                    1
                }
            }
        }
    }

    fun getAdapter(): d_2 {
        return adapter
    }

    fun getTotalSpanCount(): Int {
        return spanCount
    }

}
