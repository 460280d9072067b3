package com.brimetor.art.app.home.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import result.BaseResult
import app.statusbar.logDebug

/**
 * Routes every result of one fetch to the view model's primary or secondary event, chosen once by
 * the page type.
 */
internal class GoodsResultCollector(
    private val pageType: Int,
    private val model: HomeBlindArtListViewModel,
) : FlowCollector<BaseResult> {
    /**
     * Called for each value the repository flow emits, including a cached value followed by a
     * fresh one.
     */
    override suspend fun emit(value: BaseResult) {
        "HomeFragmentLog".logDebug("ViewModel 中线程，无论请求成功或失败都会显示：${Thread.currentThread()}")
        // Page type 0 goes to the primary result, every other type to the secondary one
        if (pageType == 0) {
            model.primaryResult.value = value
        } else {
            model.secondaryResult.value = value
        }

    }
}
