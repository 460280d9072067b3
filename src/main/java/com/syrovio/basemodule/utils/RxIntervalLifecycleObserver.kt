/*
 * Disposes the Disposable held in a shared Ref holder when the observed lifecycle reaches
 * onDestroy, ignoring a null element.
 */
package com.syrovio.basemodule.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.statusbar.logDebug
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

/**
 * Rx-Lifecycle-interval
 */
class RxIntervalLifecycleObserver : DefaultLifecycleObserver {

    /**
     * Must be assigned before onDestroy runs. The Ref lets the subscription be stored after this
     * observer is registered.
     */
    lateinit var disposable: Ref.ObjectRef<Disposable?>

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        logDebug("-Mark", "rxInterval-onDestroy")
        disposable.element?.dispose()
    }
}
