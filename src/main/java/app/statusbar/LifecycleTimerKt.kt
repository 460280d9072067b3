/*
 * schedule waits delay milliseconds on the io scheduler, then runs action on the main thread,
 * passing the timer's own Disposable. It disposes the timer when the owner's lifecycle reaches
 * ON_DESTROY. A null owner or lifecycle returns null and schedules nothing.
 */
@file:JvmName("LifecycleTimerKt")

package app.statusbar

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * 延迟执行方法，延迟期间如果生命周期销毁，则定时器销毁
 * @param action 执行的方法
 * @param delay 延迟时间（毫秒）
 */
fun LifecycleOwner?.schedule(delay: Long, action: (dt: Disposable) -> Unit): Disposable? = this?.lifecycle?.let {
    // The ref lets the consumer and the destroy observer read the Disposable that subscribe
    // returns only after both are built.
    val disposableRef = Ref.ObjectRef<Disposable>()
    disposableRef.element =
        Observable.timer(delay, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(DisposableActionConsumer<Long>(action, disposableRef), ErrorLogConsumer)
    it.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            disposableRef.element?.dispose()
        }
    })
    disposableRef.element
}
