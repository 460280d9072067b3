/*
 * Builds one combined focus and recommend result for a goods category screen by calling two
 * service endpoints inside a flowIO block and emitting it once as a success. The status call falls
 * back to zero counts on a null reply or an error. The classify call picks the user's list or the
 * full list by login state and keeps an empty list on error, so neither service failure stops the
 * emit.
 */
package com.brimetor.art.product.goods.viewmodel

import result.BaseResult
import app.storage2.RequestParams
import app.util2.LogTool
import com.syrovio.commonmodule.ext.flowIO
import com.syrovio.commonmodule.ext.toHttpThrowable
import com.brimetor.art.product.beans.ClassifyInfoBean
import com.brimetor.art.product.beans.FocusRecommendGroupData
import com.brimetor.art.product.beans.FocusRecommendStatusData
import com.brimetor.art.product.goods.service.GoodsListServiceManager
import kotlinx.coroutines.flow.Flow

class GoodsCategoryListRepository {
    
    /**
     * 请求关注、推荐、列表引用的数据
     */
    suspend fun fetchFocusRecommendData(clazzParams: Map<String, Any>, isLogin: Boolean): Flow<BaseResult> {
        return flowIO {
            val focusRecommendParams = RequestParams.createParams(false)
            // Only the status request gets these paging values (first page, 20 items); clazzParams
            // is passed through unchanged.
            focusRecommendParams["page"] = 1
            focusRecommendParams["pageSize"] = 20

            // 接口出错时使用默认数据
            val focusRecommendData = try {
                GoodsListServiceManager.instance.getFocusRecommendStatus(focusRecommendParams) ?: FocusRecommendStatusData(0, 0)
            } catch (e: Throwable) {
                toHttpThrowable(e)
                FocusRecommendStatusData(0, 0)
            }
            var recommendAggregateData: List<ClassifyInfoBean> = arrayListOf()
            // Tells consumers which list was fetched: true for the user's own classify list, false
            // for the full list.
            var sortTab = false
            // 接口出错时使用空列表
            try {
                if (isLogin) {
                    sortTab = true
                    recommendAggregateData = GoodsListServiceManager.instance.getUserClassifyListData(clazzParams)
                } else {
                    sortTab = false
                    recommendAggregateData = GoodsListServiceManager.instance.getAllClassifyListData(clazzParams)
                }
            } catch (e: Throwable) {
                // On failure the list stays empty, while sortTab keeps the value set before the
                // call, so a logged-in user still gets true.
                LogTool.log("请求数据错误："+toHttpThrowable(e).code)
            }
            val focusRecommendGroupData = FocusRecommendGroupData(focusRecommendData?.focus, focusRecommendData?.hot, recommendAggregateData, sortTab)
            emit(BaseResult.SuccessResult(focusRecommendGroupData))
        }
    }  
}
