/*
 * Wraps each OkHttp call in a loop that runs chain.proceed and decides, from the status code or
 * the thrown IOException, whether to try again, allowing up to two extra attempts. Before each
 * retry, the previous response is closed and the calling thread sleeps, so the loop can block for
 * 3 s in total. Once retries are used up, a recorded exception is thrown; otherwise the last
 * response is returned as is. Cancelling the call ends the loop with an IOException.
 */
package app.net.retry

import java.io.IOException
import java.io.InterruptedIOException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.security.cert.CertificateException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.RouteException
import okhttp3.internal.http2.ConnectionShutdownException

/**
 * 网络异常或特定状态码时重试请求的拦截器
 */
class RetryInterceptor : Interceptor {

    companion object {
        private const val MAX_RETRY_COUNT = 2 // 最多重试两次
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var lastException: IOException? = null
        var response: Response? = null
        var retryCount = 0

        // 检查请求是否已被取消
        while (!chain.call().isCanceled()) {
            val retry = try {
                // 尝试执行请求
                response = chain.proceed(request)

                // 判断响应状态码是否需要重试
                isRetryableStatus(response)
            } catch (e: RouteException) {
                // RouteException wraps the connect failure, and its lastConnectException is what
                // gets classified and may be rethrown.
                lastException = e.lastConnectException
                shouldRetry(e.lastConnectException, request)
            } catch (e: IOException) {
                lastException = e
                shouldRetry(e, request)
            }
            // 检查是否需要重试
            if (retry) {
                // Trace with a 429 every time: attempt 1 sets retryCount to 1 and waits 1 s, and
                // attempt 2 sets it to 2 and waits 2 s. Attempt 3 makes it 3, which fails the
                // check, so that 429 response is returned to the caller.
                if (++retryCount <= MAX_RETRY_COUNT) {
                    // This releases the previous response's body and connection before proceed is
                    // called again.
                    response?.close()
                    response = null
                    Thread.sleep(1000L * retryCount) // 简单的退避策略：1秒、2秒
                    continue
                }
                if (lastException != null) {
                    throw lastException
                }
            }
            // 返回最后一次的响应或异常
            if (response == null) {
                if (lastException != null) {
                    throw lastException
                } else {
                    throw IOException("Net Error")
                }
            }
            return response
        }
        // Reached when the call is already cancelled before the first attempt, or is found
        // cancelled when the loop checks again after a retry wait.
        throw IOException("Canceled")
    }

    /**
     * 判断是否需要重试
     */
    fun shouldRetry(exception: IOException, request: Request): Boolean {
        // Only a ConnectionShutdownException counts as the request not yet sent; every other
        // exception is treated as already sent.
        val requestSendStarted = exception !is ConnectionShutdownException
        // 请求已发出且请求体只能发送一次时不重试
        if (requestSendStarted && request.body?.isOneShot() == true) {
            return false
        }
        // 不重试协议错误
        if (exception is ProtocolException) {
            return false
        }
        // 仅在请求未发出且超时时重试
        if (exception is InterruptedIOException) {
            return exception is SocketTimeoutException && !requestSendStarted
        }
        // 不重试SSL错误
        if (exception is SSLHandshakeException) {
            // 不重试证书错误
            if (exception.cause is CertificateException) {
                return false
            }
        }
        if (exception is SSLPeerUnverifiedException) {
            return false
        }
        // 如果请求被取消，不重试
        if (exception.message?.contains("Canceled") == true) {
            return false
        }
        // 其他错误可以重试
        return true
    }

    /**
     * 判断状态码是否需要重试
     */
    @Suppress("RedundantIf")
    fun isRetryableStatus(response: Response): Boolean {
        val code = response.code
        // 状态码在 420..499 之间时重试
        return if (code in 420..499) {
            true
        } else {
            false
        }
    }
}
