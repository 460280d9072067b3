/*
 * A LinearLayoutManager that adjusts the height it measures and keeps the width as given. A
 * nonzero fixedHeight wins over every other rule. Otherwise the height is clamped between
 * minHeight and maxHeight, where 0 means unset. Both bounds at 0, a negative bound, or min above
 * max keep the measured height.
 */
package com.syrovio.basemodule.ui.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class CustomHeightLinearLayoutManager(context: Context) :
    androidx.recyclerview.widget.LinearLayoutManager(context) {
    private var minHeight = 0
    private var maxHeight = 0
    /**
     * Height in pixels that replaces the measured height whenever it is nonzero; setFixedHeight(0)
     * turns this rule off again.
     */
    private var fixedHeight = 0
    override fun setMeasuredDimension(widthSize: Int, heightSize: Int) {
        //1.固定高度的情况
        if(fixedHeight!=0){
            super.setMeasuredDimension(widthSize, fixedHeight)
            return
        }
        //不控制高度直接返回
        if (minHeight == 0 && maxHeight == 0 || minHeight < 0 || maxHeight < 0) {
            super.setMeasuredDimension(widthSize, heightSize)
            return
        }
        // Bound checks run after the fixed-height and no-bound early returns, so at least one
        // bound is positive from here on.
        var newHeightSize: Int
        // Maximum only: with maxHeight 300, a measured 300 or 450 gives 300 and 120 stays 120.
        if (maxHeight != 0 && minHeight == 0) {
            //只控制最大值
            newHeightSize = if (heightSize >= maxHeight) { //超出则以最大值为高度
                maxHeight
            } else {
                heightSize
            }
            super.setMeasuredDimension(widthSize, newHeightSize)
            return
        } else if (maxHeight == 0 && minHeight != 0) { //只控制最小值
            // Minimum only: with minHeight 80, 50 becomes 80 and 90 stays 90.
            newHeightSize = if (heightSize < minHeight) { //小于则以最小值为高度
                minHeight
            } else {
                heightSize
            }
            super.setMeasuredDimension(widthSize, newHeightSize)
            return
        }

        //设置错误的情况
        if (minHeight > maxHeight) {
            // With min 400 and max 300 no order can satisfy both bounds, so the measured height is
            // used.
            super.setMeasuredDimension(widthSize, heightSize)
            return
        }

        //处理正常情况控制高度在最小值与最大值之间
        newHeightSize = if (heightSize > maxHeight) {
            // With min 100 and max 300, 350 gives 300, 40 gives 100 and 150 stays 150.
            maxHeight
        } else if (heightSize < minHeight) {
            minHeight
        } else {
            heightSize
        }
        super.setMeasuredDimension(widthSize, newHeightSize)
    }

    fun setFixedHeight(fixHeight:Int){
        this.fixedHeight = fixHeight
    }
}
