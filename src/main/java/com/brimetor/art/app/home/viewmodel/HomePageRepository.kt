/*
 * Builds the home page flow. On the first visit it emits cached top data from the local database,
 * flagged with true, then fetches fresh data from the server, saves it under key 0 when it has a
 * value, and emits it. A failure outside the cache step becomes an ErrorResult whose third field
 * records whether cached data was already emitted.
 */
package com.brimetor.art.app.home.viewmodel

import com.syrovio.commonmodule.ext.flowIO
import com.syrovio.commonmodule.ext.toHttpThrowable
import com.brimetor.art.app.home.data.HomePageDataTotal
import com.brimetor.art.app.home.data.local.HomeTopLocalData
import com.brimetor.art.app.home.service.HomeServiceManager
import kotlinx.coroutines.flow.Flow
import app.home.room.db.AppDatabaseHolder
import result.BaseResult
import result.Response
import app.statusbar.hasValue
import app.statusbar.logDebug
import app.util.JsonUtils

class HomePageRepository {

    companion object {}

    suspend fun fetchData(isFirstEnterPage: Boolean): Flow<BaseResult> = flowIO {
        // Set only after a cached copy is parsed and emitted, and read by the error branch below.
        var hasLocalData = false
        val dao = AppDatabaseHolder.database.getCacheDao()
        try {
            // On the first visit the cached copy is emitted before the server request
            if (isFirstEnterPage) {
                // A missing entry or unreadable cache is only logged here, so the server request
                // still runs.
                try {
                    "HomeFragmentLog".logDebug("当前线程1：${Thread.currentThread()}")
                    val localData = dao.getTop(0)
                    "HomeFragmentLog".logDebug("本地数据：${localData?.id}")
                    localData?.let {
                        val data =
                            JsonUtils.fromJson(localData.content, HomePageDataTotal::class.java)
                        hasLocalData = true
                        emit(BaseResult.SuccessResult(data, true))
                    }
                } catch (e: Throwable) {
                    "HomeFragmentLog".logDebug("Flow 内部错误：${e.message}")
                }
            }
            "HomeFragmentLog".logDebug("当前线程2：${Thread.currentThread()}")
            val data = HomeServiceManager.getHomeTopInfoData()
            "HomeFragmentLog".logDebug("服务器数据：${data?.banner?.size}")
            // Only data that hasValue accepts is saved, so an empty answer leaves the earlier
            // cached copy in place.
            if (hasValue(data)) {
                val localData = HomeTopLocalData(0, JsonUtils.toJson(data), false)
                dao.saveTop(localData)
            }
            // Emitted whether or not it was saved to the cache.
            emit(BaseResult.SuccessResult(data))
        } catch (e: Throwable) {
            val exception = e.toHttpThrowable()
            "HomeFragmentLog".logDebug("请求数据错误：${exception.code}")
            emit(
                BaseResult.ErrorResult(
                    Response(exception.code, exception.msg, hasLocalData)
                )
            )
        }
    }
}
