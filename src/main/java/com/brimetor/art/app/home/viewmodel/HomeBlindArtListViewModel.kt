/*
 * Starts a goods request and routes each emitted result into one of two events: each call builds a
 * new repository, collects its flow in viewModelScope and hands every result to
 * GoodsResultCollector, which picks the event by pageType.
 */
package com.brimetor.art.app.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import result.BaseResult
import app.http.SingleEvent

class HomeBlindArtListViewModel : ViewModel() {

    companion object

    val primaryResult = SingleEvent<BaseResult>()
    val secondaryResult = SingleEvent<BaseResult>()

    fun requestGoodsData(
        isFirstEnterPage: Boolean,
        params: Map<String, Any>,
        pageType: Int,
        currentPage: Int,
    ) {
        // Collection is cancelled with viewModelScope when the view model is cleared.
        viewModelScope.launch {
            HomeBlindArtListRepository()
                .fetchData(isFirstEnterPage, params, pageType, currentPage)
                .collect(GoodsResultCollector(pageType, this@HomeBlindArtListViewModel))
        }
    }
}
