/*
 * Holds one route's settings in mutable private fields that default to null or false.
 * RouteCollector fills them through the setters, and only the local path, the remote path and the
 * function flag can be read back.
 */
package app.router.model

class RouteEntry(
    private var localPath: String? = null,
    private var remotePath: String? = null,
    private var isFunType: Boolean = false,
    private var classHint: String? = null,
    private var param: String? = null
) {
    fun getLocalPath(): String? = localPath
    fun getRemotePath(): String? = remotePath
    fun isFunType(): Boolean = isFunType

    fun setClassHint(classHint: String?) {
        this.classHint = classHint
    }

    fun setFunType(funType: Boolean) {
        this.isFunType = funType
    }

    fun setLocalPath(localPath: String?) { this.localPath = localPath }
    fun setParam(param: String?) { this.param = param }
    fun setRemotePath(remotePath: String?) { this.remotePath = remotePath }
}
