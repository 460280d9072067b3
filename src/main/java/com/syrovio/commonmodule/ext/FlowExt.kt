package com.syrovio.commonmodule.ext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Description 异步流IO处理
 * @param  action 协程体
 */
suspend fun <T> flowIO(action: suspend FlowCollector<T>.() -> Unit) =
    flow<T> { action() }.flowOn(Dispatchers.IO)
