/*
 * Gives each ViewModel one coroutine scope, created on first read and kept under a fixed tag key.
 * It runs on Dispatchers.Main.immediate with a SupervisorJob, so one failing child does not cancel
 * its siblings.
 */
package app.lifecycle.scope

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

private const val JOB_KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"

val ViewModel.viewModelScope
    get(): CoroutineScope {
        val scope: CoroutineScope? = this.getTag(JOB_KEY);
        if (scope != null) {
            return scope;
        }
        // setTagIfAbsent returns whichever scope is stored under the key, so later reads get the
        // same scope.
        return setTagIfAbsent(
            JOB_KEY,
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate));
    }
