/*
 * Immutable holder for one parsed route; url and host are stored, but only path, params and the
 * login flag can be read.
 */
package app.router.model

class RouteTarget(private val url: String, private val host: String, private val path: String, private val params: Map<String, String>, private val isNeedLogin: Boolean) {
    public fun getParams(): Map<String, String> {
        return this.params
    }

    public fun getPath(): String {
        return this.path
    }

    public fun isNeedLogin(): Boolean {
        return this.isNeedLogin
    }
}
