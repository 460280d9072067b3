package app.feature.module.base.web

/**
 * Lets a page take over JS bridge actions: when shouldIntercept returns true for an action, the
 * bridge's default handler does not run it.
 */
fun interface JsInterceptor {
    /**
     * The action may be null; returning false leaves it to the default handler.
     */
    fun shouldIntercept(action: String?): Boolean
}
