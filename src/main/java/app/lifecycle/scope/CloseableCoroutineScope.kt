/*
 * Wraps a coroutine context as a scope that close() cancels, so Closeable holders can end its
 * coroutines.
 */
package app.lifecycle.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

class CloseableCoroutineScope(
    override val coroutineContext: CoroutineContext
) : Closeable, CoroutineScope {
    override fun close() {
        coroutineContext.cancel()
    }
}
