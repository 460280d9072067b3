/*
 * Wraps one activity-result registration made at construction. Its lambda forwards each result to
 * the callback stored by the most recent launch.
 */
package app.router.navigation2

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

class ResultLauncher<I, O>(activityResultCaller: ActivityResultCaller, contract: ActivityResultContract<I, O>) {
    private var callback: ActivityResultCallback<O>? = null
    private val launcher: ActivityResultLauncher<I> = activityResultCaller.registerForActivityResult(contract) {
        callback?.onActivityResult(it)
    }

    fun launch(input: I, callback: ActivityResultCallback<O>?) {
        // Replaces any earlier callback, so if launches overlap, every result goes to the latest
        // callback.
        this.callback = callback
        launcher.launch(input)
    }

    fun unregister() {
        launcher.unregister()
    }
}
