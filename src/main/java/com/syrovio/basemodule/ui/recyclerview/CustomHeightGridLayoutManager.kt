/*
 * A GridLayoutManager that clamps its measured height between optional bounds and passes the width
 * through unchanged. A bound of 0 counts as unset. Both bounds at 0, any negative bound, or a
 * minimum above the maximum keep the height as measured.
 */
package com.syrovio.basemodule.ui.recyclerview

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 *  可限制最大最小高度的GridLayoutManager
 */
class CustomHeightGridLayoutManager(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {
    /**
     * Bounds in pixels, compared with the measured height; 0 means no bound on that side.
     */
    private var minHeight = 0
    private var maxHeight = 0
    /**
     * RecyclerView reports its measured size through this method, so changing heightSize here
     * changes the list's final height.
     */
    override fun setMeasuredDimension(widthSize: Int, heightSize: Int) {
        val newHeightSize: Int
        if (minHeight == 0 && maxHeight == 0 ||
            minHeight < 0 || maxHeight < 0
        ) {
            super.setMeasuredDimension(widthSize, heightSize)
        } else {
            // Maximum only: with maxHeight 300, a measured 500 becomes 300 and 200 stays 200.
            if (maxHeight != 0 && minHeight == 0) {
                newHeightSize = if (heightSize < maxHeight) {
                    heightSize
                } else {
                    maxHeight
                }
                super.setMeasuredDimension(widthSize, newHeightSize)
                return
            } else if (maxHeight == 0 && minHeight != 0) {
                // Minimum only: with minHeight 100, a measured 60 is raised to 100.
                newHeightSize = if (heightSize < minHeight) {
                    minHeight
                } else {
                    heightSize
                }
                super.setMeasuredDimension(widthSize, newHeightSize)
                return
            }
            // When the bounds contradict each other, for example min 400 and max 300, no clamping
            // is done.
            if (minHeight > maxHeight) {
                super.setMeasuredDimension(widthSize, heightSize)
                return
            }
            // Both bounds set: with min 100 and max 300, 50 becomes 100, 400 becomes 300 and 200
            // stays 200.
            newHeightSize = if (heightSize > maxHeight) {
                maxHeight
            } else if (heightSize < minHeight) {
                minHeight
            } else {
                heightSize
            }
            super.setMeasuredDimension(widthSize, newHeightSize)
        }
    }

    /**
     * 设置最大高度
     * @param maxHeight
     */
    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }
}
