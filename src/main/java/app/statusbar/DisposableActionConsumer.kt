/*
 * Timer callback that logs through logDebug and then calls action with the Disposable currently in
 * disposableRef, which schedule fills after subscribing.
 */
package app.statusbar

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class DisposableActionConsumer<T>(private val action: (Disposable) -> Unit, private val disposableRef: Ref.ObjectRef<Disposable>) : Consumer<Long> {
    override fun accept(t: Long) {
        logDebug("-Mark", "rxUi-execute")
        action.invoke(disposableRef.element)
    }
}
