package app.config

/**
 * 网络层取配置的入口：接口地址（key）、请求头里的 token（flavor）与手机号（channel），
 * 以及响应码的统一处理（checkPermission 返回 true 表示已处理）。
 */
interface ConfigProvider {
    val key: String

    val flavor: String

    val channel: String

    /**
     * dataStr may be null.
     */
    fun checkPermission(code: Int, dataStr: String?): Boolean
}
