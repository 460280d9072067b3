/*
 * Disposes whatever Disposable the constructor-supplied Ref holds at the moment the lifecycle
 * owner is destroyed. A null element is ignored.
 */
package com.syrovio.basemodule.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.statusbar.logDebug
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

/**
 * Rx-Lifecycle
 */
class RxUiLifecycleObserver(val disposable: Ref.ObjectRef<Disposable?>) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        logDebug("-Mark", "rxUi-onDestroy")
        disposable.element?.dispose()
    }
}
