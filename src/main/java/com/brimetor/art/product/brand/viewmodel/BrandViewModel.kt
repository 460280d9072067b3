/*
 * Loads brand page data through GoodsListServiceManager and hands each outcome to observers as a
 * SingleEvent holding a BaseResult. requestBrandData fetches the brand detail and its goods list
 * together, then posts the detail with the list attached to brandData. requestBrandListData
 * fetches only a list into brandListData. A failure posts an ErrorResult carrying the error's code
 * and message to that same event.
 */
package com.brimetor.art.product.brand.viewmodel

import androidx.lifecycle.ViewModel
import app.statusbar.logDebug
import result.BaseResult
import result.Response
import app.http.SingleEvent
import com.syrovio.commonmodule.ext.launch
import com.syrovio.commonmodule.ext.launchAsync
import com.syrovio.commonmodule.ext.launchIO
import com.brimetor.art.product.goods.service.GoodsListServiceManager

/**
 * 品牌详情、列表 viewModel
 *
 */
class BrandViewModel: ViewModel() {

    companion object {

    }

    // 请求品牌页数据回调
    val brandData = SingleEvent<BaseResult>()
    // 请求品牌列表数据回调
    val brandListData = SingleEvent<BaseResult>()


    /**
     * 请求品牌页数据接口
     */
    fun requestBrandData(paramsDetail: Map<String, Any>, paramsList: Map<String, Any>) {
        // Both requests are issued before either is awaited, so the wait is roughly that of the
        // slower request.
        launch(block = {
            // 请求品牌详情接口
            val brandDetailRequest = launchAsync { GoodsListServiceManager.getBrandDetail(paramsDetail) }
            // 请求品牌商品列表接口
            val brandListRequest = launchAsync { GoodsListServiceManager.getBrandList(paramsList) }
            // 品牌详情实体
            val brandDetailData = brandDetailRequest.await()
            // 品牌商品列表
            val listBrandListData = brandListRequest.await()
            brandDetailData?.let {
                // A null detail drops the list result, yet a SuccessResult holding null is still
                // posted.
                it.brandListData = listBrandListData
            }
            logDebug("BrandViewModel", "品牌页, albumId：${brandDetailData?.name}")
            brandData.setValue(BaseResult.SuccessResult(brandDetailData))
            },
            onError = {
                brandData.setValue(BaseResult.ErrorResult(Response(it.code, it.message)))
            }
        )
    }


    /**
     * 请求品牌列表数据接口
     */
    fun requestBrandListData(params: Map<String, Any>) {
        // The launchIO value is used directly as the list, so this waits for the request before
        // logging hashNext and posting.
        launch(block = {
            val brandListInfo = launchIO { GoodsListServiceManager.getBrandList(params) }
            logDebug("BrandViewModel", "品牌页，数据结果, albumId：${brandListInfo?.hashNext}")
            brandListData.setValue(BaseResult.SuccessResult(brandListInfo))
            },
            onError = {
                brandListData.setValue(BaseResult.ErrorResult(Response(it.code, it.message)))
            }
        )
    }



}
