/*
 * A base observer that adds itself to the given lifecycle during construction; a null lifecycle
 * registers nothing.
 */
package com.syrovio.basemodule.listener

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle

open class DefaultInitLifecycle(private val lifecycle: Lifecycle?):DefaultLifecycleObserver{
    init {
        registerObserver()
    }

    fun registerObserver(){
        lifecycle?.addObserver(this)
    }
}
