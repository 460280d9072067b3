package app.http

import app.lifecycle.scope.n_2
import app.lifecycle.scope.t
import app.lifecycle.scope.u
import java.util.concurrent.atomic.AtomicBoolean

class SingleEvent<T : Any?> : t<T>() {

    private val isProcessing = AtomicBoolean(false)

    override fun e(owner: n_2, observer: u<in T>) {
        super.e(owner) { data ->
            if (isProcessing.compareAndSet(true, false)) {
                observer.a(data)
            }
        }
    }

    override fun k(value: T?) {
        // Set before delivery so the wrapped observer sees the value as pending.
        isProcessing.set(true)
        super.k(value)
    }
}
