/*
 * Fetches user info through DiffAlbumServiceManager and posts success or failure to state as a
 * BaseResult.
 */
package com.brimetor.art.app.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import result.BaseResult
import result.Response
import app.statusbar.logDebug
import com.syrovio.commonmodule.ext.launch
import com.syrovio.commonmodule.ext.launchIO
import com.brimetor.art.app.diffalbum.service.DiffAlbumServiceManager

class UserInfoViewModel: ViewModel() {

    val state = MutableLiveData<BaseResult>()

    companion object {
        const val TAG = "PwdDialogViewModel"
    }

    fun requestUserInfo() {
        launch ({
            val result = launchIO {
                // The empty map means the request carries no caller-supplied parameters.
                DiffAlbumServiceManager.requestUserInfo(mapOf<String,Any>())
            }
            logDebug(TAG,"请求用户信息接口成功："+result)
            state.postValue(BaseResult.SuccessResult(result))

        },{
            logDebug(TAG,"请求用户信息接口失败："+it.code)
            // The failure's code and message become an ErrorResult, so observers handle both
            // outcomes through one LiveData.
            val err = Response(it.code,it.message)
            state.postValue(BaseResult.ErrorResult(err))
        })

    }
}
