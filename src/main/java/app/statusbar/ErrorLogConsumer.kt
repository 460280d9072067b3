/*
 * Error handler for the schedule timer: logs the throwable's message through logDebug.
 */
package app.statusbar

import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logDebug("-Mark", "rxUi-error: ${t.message}")
    }
}
