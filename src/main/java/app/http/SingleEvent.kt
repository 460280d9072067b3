/*
 * LiveData that hands each set value to at most one observer callback. setValue raises a flag, and
 * the wrapping observer passes a value on only if it can atomically clear that flag first.
 */
package app.http

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleEvent<T : Any?> : MutableLiveData<T>() {

    private val isProcessing = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { data ->
            if (isProcessing.compareAndSet(true, false)) {
                observer.onChanged(data)
            }
        }
    }

    override fun setValue(value: T?) {
        isProcessing.set(true)
        super.setValue(value)
    }
}
