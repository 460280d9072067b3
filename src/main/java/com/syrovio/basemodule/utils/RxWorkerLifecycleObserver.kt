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
 * Rx-Lifecycle-worker
 */
class RxWorkerLifecycleObserver : DefaultLifecycleObserver {

    /**
     * Must be assigned before onDestroy runs. The Ref can be filled after this observer is added.
     */
    lateinit var disposable: Ref.ObjectRef<Disposable?>

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        logDebug("-Mark", "rxWorker-onDestroy")
        disposable.element?.dispose()
    }
}
