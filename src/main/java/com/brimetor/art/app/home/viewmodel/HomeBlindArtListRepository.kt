/*
 * Builds a flow of BaseResult for one of two home lists chosen by pageType: 0 selects the art list
 * cached under row id 1, any other value the blind list under row id 2. On first entry to page 1
 * it first emits any non-empty cached JSON, flagged as local. It then requests the server, and for
 * page 1 it writes the response back to that row before emitting it. Cache read errors are only
 * logged, while request failures become an ErrorResult that records whether a local entry was
 * found.
 */
package com.brimetor.art.app.home.viewmodel

import app.util.JsonUtils
import app.statusbar.hasValue
import app.statusbar.logDebug
import result.BaseResult
import result.Response
import app.home.room.db.AppDatabaseHolder
import com.syrovio.commonmodule.ext.flowIO
import com.syrovio.commonmodule.ext.toHttpThrowable
import com.brimetor.art.app.home.data.ArtGoodsDetailData
import com.brimetor.art.app.home.data.HomeArtListData
import com.brimetor.art.app.home.data.local.HomeTopLocalData
import com.brimetor.art.app.home.service.HomeServiceManager
import kotlinx.coroutines.flow.Flow

class HomeBlindArtListRepository {
    suspend fun fetchData(
        isFirstEnterPage: Boolean, params: Map<String, Any>,
        pageType: Int, currentPage: Int
    ): Flow<BaseResult> = flowIO {
        // This is set once a non-empty cached entry is found for page 1, before it is parsed, and
        // it is reported as localHasData if the request later fails.
        var hasLocal = false
        val homeTopDao = AppDatabaseHolder.database.getCacheDao()
        if (isFirstEnterPage) {
            try {
                logDebug("HomeFragmentLog", "当前线程1：${Thread.currentThread()}")
                // pageType 0 reads row 1 and any other value reads row 2, matching the ids written
                // in the request branch below.
                val localData = if (pageType == 0) homeTopDao.getTop(1) else homeTopDao.getTop(2)
                logDebug(
                    "HomeFragmentLog",
                    "${if (pageType == 0) "数字藏品" else "盲盒"}的本地数据：${localData?.content?.length}"
                )
                if (localData?.content.hasValue()) {
                    if (currentPage == 1) {//首页才能获取本地数据
                        hasLocal = true
                        // listData tells which shape the stored JSON has: true for a bare list of
                        // ArtGoodsDetailData, as saved by the blind branch, and false for a
                        // HomeArtListData object.
                        if (localData!!.listData) {
                            val list = JsonUtils.parseList(
                                localData!!.content,
                                ArtGoodsDetailData::class.java
                            )
                            emit(BaseResult.SuccessResult(data = list, isLocalData = true))
                        } else {
                            val dto = JsonUtils.fromJson(
                                localData!!.content,
                                HomeArtListData::class.java
                            )
                            emit(BaseResult.SuccessResult(data = dto, isLocalData = true))
                        }
                    }
                }
            } catch (e: Throwable) {
                // Cache failures are swallowed here so the network request below still runs.
                logDebug("HomeFragmentLog", "Flow 内部错误：${e.message}")
            }
        }
        try {
            logDebug("HomeFragmentLog", "当前线程2：${Thread.currentThread()}")
            if (pageType == 0) {
                val data = HomeServiceManager.getHomeArtListData(params)
                logDebug("HomeFragmentLog", "服务器数据-数字藏品：${data?.list?.size}")
                if (currentPage == 1) {
                    if (data.hasValue()) {
                        homeTopDao.saveTop(
                            HomeTopLocalData(
                                id = 1,
                                content = JsonUtils.toJson(data),
                                listData = false
                            )
                        )
                    } else {
                        // An empty response clears the cached content, so the hasValue check above
                        // skips the cache on the next first entry.
                        homeTopDao.saveTop(HomeTopLocalData(id = 1, content = "", listData = false))
                    }
                }
                emit(BaseResult.SuccessResult(data = data, isLocalData = false))
            } else {
                val data = HomeServiceManager.getBlindArtListData(params)
                logDebug("HomeFragmentLog", "服务器数据-盲盒：${data?.size}")
                if (currentPage == 1) {
                    if (data.hasValue()) {
                        homeTopDao.saveTop(
                            HomeTopLocalData(
                                id = 2,
                                content = JsonUtils.toJson(data),
                                listData = true
                            )
                        )
                    } else {
                        homeTopDao.saveTop(HomeTopLocalData(id = 2, content = "", listData = true))
                    }
                }
                emit(BaseResult.SuccessResult(data = data, isLocalData = false))
            }
        } catch (e: Throwable) {
            // Any failure in this block, including a cache write, is emitted as an error result
            // instead of being thrown from the flow.
            val throwable = e.toHttpThrowable()
            logDebug("HomeFragmentLog", "请求数据错误：${throwable.code}")
            emit(
                BaseResult.ErrorResult(
                    error = Response(
                        code = throwable.code,
                        message = throwable.msg,
                        localHasData = hasLocal
                    )
                )
            )
        }
    }

    companion object
}
