/*
 * Adds two read-only extension properties to LifecycleOwner, one typed as a Lifecycle.State.
 */
package app.lifecycle.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

val LifecycleOwner.lifecycleScope: DefaultConstructorMarker
    get() = throw NullPointerException()

val LifecycleOwner.lifecycleState: Lifecycle.State
    get() = throw NullPointerException()
