/*
 * Lets a View take a Kotlin lambda as its click listener, debounced by DebouncedClickListener's
 * default 1000 ms window.
 */
@file:JvmName("ViewClickKt")

package ui

import android.view.View

/**
 * 做了点击事件防抖的封装
 *
 */
    
fun View.setDebouncedClickListener(listener: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener({ view ->  dispatchClick(listener,view)  }))
}

private fun dispatchClick(listener: (View) -> Unit,view: View) {
    listener.invoke(view)
}
