/*
 * An abstract CoroutineScope with no members of its own; subclasses supply coroutineContext.
 */
package app.lifecycle.scope

import kotlinx.coroutines.CoroutineScope

abstract class CoroutineScopeBase : CoroutineScope{
}
