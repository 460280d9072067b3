/*
 * Forwards a click only if more than blockTime ms have passed since the last forwarded one.
 */
package ui

import android.view.View

/**
 * view防抖动点击监听
 *
 */
    
class DebouncedClickListener(
    private val listener: View.OnClickListener, private var blockTime: Int = 1000) :
    View.OnClickListener {
    private var lastClickTime : Long = 0
    override fun onClick(v: View) {
        val time = System.currentTimeMillis() - lastClickTime 
        // Dropped clicks don't reset the timer: clicks at 0, 600 and 1100 ms forward the first and
        // the third.
        if (time > blockTime) {
            lastClickTime = System.currentTimeMillis()
            listener.onClick(v)
        }
    }
}
