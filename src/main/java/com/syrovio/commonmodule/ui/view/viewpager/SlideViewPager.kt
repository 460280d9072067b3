/*
 * A ViewPager whose swiping can be switched off through isSlideEnable, which starts from the
 * slideEnable XML attribute (true if it is absent) and can be changed at runtime. When it is off,
 * intercepting, touch handling and the child-scroll check all return false, so swipes do nothing.
 * When it is on, the ViewPager handlers run, and any exception they throw is printed and treated
 * as an unhandled event.
 */
package com.syrovio.commonmodule.ui.view.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import art.i8.wanka.R

class SlideViewPager constructor(
    context: Context,
    attrs: AttributeSet?
) : ViewPager(context, attrs) {

    /**
     * 是否允许滑动，默认 true
     */
    var isSlideEnable: Boolean = true

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SlideViewPager)
        isSlideEnable = array.getBoolean(R.styleable.SlideViewPager_slideEnable, true)
        // The TypedArray has to be recycled once the attribute has been read.
        array.recycle()
    }

    override fun canScroll(v: View?, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        return isSlideEnable && super.canScroll(v, checkV, dx, x, y)
    }

    /**
     * 控制拦截事件分发
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {

        if (isSlideEnable) {
            try {
                return super.onInterceptTouchEvent(event)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
        // Only reached when sliding is off, so this returns false: the pager does not intercept,
        // and touches go to the child views.
        return isSlideEnable
    }

    /**
     * 控制不允许滑动
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (isSlideEnable) {
            try {
                return super.onTouchEvent(ev)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
        return isSlideEnable
    }
}
