package com.brimetor.art.uc.myart.viewmodel

import app.lifecycle.scope.a0
import app.lifecycle.scope.t
import result.BaseResult
import result.Response
import app.statusbar.hasValue
import app.statusbar.logDebug
import com.syrovio.commonmodule.ext.launch
import com.syrovio.commonmodule.ext.launchIO
import com.brimetor.art.uc.myart.service.GoodsListServiceManager

/**
 * 商品列表页面的ViewModel
 */
class UserArtInfoViewModel: a0() {
	companion object {
		private const val TAG = "UserArtInfoViewModel"
	}

	val resultData = t<BaseResult>()

	fun requestGoodsData(params: Map<String, Any>){
		launch(this, block = {
			val response = launchIO {
				GoodsListServiceManager.getUserArtInfoData(params)
			}
			logDebug(TAG, "商品列表页，数据结果：${response?.userName}")
			if(response.hasValue()){
				resultData.k(BaseResult.SuccessResult(response))
			}else{
				// An empty or null response is reported as an error with code -1, so observers see
				// one error path for both failures and empty data.
				resultData.k(BaseResult.ErrorResult(Response(-1, "")))
			}
		}, error = {
			resultData.k(BaseResult.ErrorResult(Response(it.code, it.message)))
		})
	}
}
