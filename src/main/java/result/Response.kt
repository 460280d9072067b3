package result

/**
 * 响应状态，可通过 code 自定义成功与失败
 */
class Response(val code: Int?, val message: String?, val  localHasData: Boolean = false)
