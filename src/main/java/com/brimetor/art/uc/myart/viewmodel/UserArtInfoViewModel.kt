/*
 * Requests a user's art info with the given params inside launch, then posts a SuccessResult or
 * ErrorResult to resultData for observers.
 */
package com.brimetor.art.uc.myart.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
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
class UserArtInfoViewModel: ViewModel() {
	companion object {
		private const val TAG = "UserArtInfoViewModel"
	}

	/**
	 * Updated through postValue, so the coroutine may write it from off the main thread.
	 */
	val resultData = MutableLiveData<BaseResult>()

	fun requestGoodsData(params: Map<String, Any>){
		// Errors thrown in block go to the error lambda, which forwards their code and message.
		launch(this, block = {
			val response = launchIO {
				GoodsListServiceManager.getUserArtInfoData(params)
			}
			logDebug(TAG, "商品列表页，数据结果：${response?.userName}")
			if(response.hasValue()){
				resultData.postValue(BaseResult.SuccessResult(response))
			}else{
				// An empty response is reported as error code -1.
				resultData.postValue(BaseResult.ErrorResult(Response(-1, "")))
			}
		}, error = {
			resultData.postValue(BaseResult.ErrorResult(Response(it.code, it.message)))
		})
	}
}
