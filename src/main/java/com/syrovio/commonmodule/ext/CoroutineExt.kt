/*
 * Runs ViewModel coroutines with error routing: launch checks connectivity first, then starts the
 * block in viewModelScope with a handler that passes any uncaught throwable through
 * toHttpThrowable to the caller's onError. launchAsync and launchIO move work onto the IO
 * dispatcher, either returning a Deferred or suspending until the result is ready. toHttpThrowable
 * logs each error and sorts it into code -100, -101 or -1.
 */
package com.syrovio.commonmodule.ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.ActivityUtils
import app.statusbar.getAppContext
import app.statusbar.logDebug as logArgs
import com.syrovio.commonmodule.service.HttpThrowable
import com.bumptech.glide.load.HttpException
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description APP的全局异常转换
 */
private fun reportError(throwable: Throwable, onError: (HttpThrowable) -> Unit) {
    onError.invoke(toHttpThrowable(throwable))
}

/**
 * Description 协程处理+异常捕获
 * @param  block 协程体
 */
fun ViewModel.launch(
    block: suspend CoroutineScope.() -> Unit,
    onError: (HttpThrowable) -> Unit
): Job? {
    // When offline, the block never starts and null is returned, so callers must cope with a null
    // Job. onError gets the same -100 result as a socket failure.
    if (!ActivityUtils.isNetworkConnected(getAppContext())) {
        onError.invoke(HttpThrowable(-100, "网络错误，请检查网络连接"))
        return null
    }
    return viewModelScope.launch(CoroutineExceptionHandler { _, throwable ->
        reportError(throwable, onError)
    }) { block() }
}

/**
 * ViewModel.launch called with the view model as its first argument (launch(this, block, error)).
 */
@JvmName("launchOn")
fun launch(
    viewModel: ViewModel,
    block: suspend CoroutineScope.() -> Unit,
    error: (HttpThrowable) -> Unit
): Job? = viewModel.launch(block, error)

/**
 * Description 异步协程处理
 * @param  block 协程体
 */
suspend fun <T> ViewModel.launchAsync(block: suspend CoroutineScope.() -> T): Deferred<T> {
    // The Deferred belongs to viewModelScope, so clearing the ViewModel cancels it. Its failures
    // surface from await, not through onError.
    val deferred = viewModelScope.async(Dispatchers.IO) {
        block()
    }
    return deferred
}

/**
 * Description 同步协程处理
 * @param  block 协程体
 */
suspend fun <T> launchIO(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO) {
    block()
}

/**
 * 将异常转换为 HttpThrowable
 */
fun toHttpThrowable(e: Throwable): HttpThrowable {
    logArgs("CoroutineTag", "错误：${e.message}")
    // An existing HttpThrowable passes through unchanged and keeps its code.
    if (e is HttpThrowable) {
        return e
    }
    if (e is SocketException
        || e is UnknownHostException
        || e is HttpException
        || e is SSLException
    ) {
        return HttpThrowable(-100, "网络错误，请检查网络连接")
    }
    // SocketTimeoutException extends InterruptedIOException, not SocketException, so socket
    // timeouts land here with -101.
    if (e is InterruptedIOException || e is TimeoutException) {
        return HttpThrowable(-101, "网络有点慢哦~")
    }
    // Any other exception, such as IllegalStateException, becomes -1 with an empty message.
    return HttpThrowable(-1, "")
}

/** Extension form of [toHttpThrowable]. */
@JvmName("toHttpThrowableOf")
fun Throwable.toHttpThrowable(): HttpThrowable = toHttpThrowable(this)
