/*
 * Sends a diamond exchange and a diamond-balance fetch through DiffAlbumServiceManager: the
 * exchange outcome goes to state as a BaseResult, while the balance is stored in UserSession.
 */
package com.brimetor.art.app.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.main.account.user.session.UserSession
import result.BaseResult
import result.Response
import app.statusbar.logDebug
import com.syrovio.commonmodule.ext.launch
import com.syrovio.commonmodule.ext.launchIO
import com.brimetor.art.app.diffalbum.service.DiffAlbumServiceManager
import com.brimetor.art.product.manager.DiamondManager

class DiamondInfoViewModel :ViewModel(){
    /**
     * Observers get each exchange outcome here; postValue lets either callback set it from any
     * thread.
     */
    val state = MutableLiveData<BaseResult>()
    companion object{
        const val TAG = "DiamondInfoVM"
    }

    /**
     * 确认兑换的请求
     */
    fun diamondExchangeRequest(params:Map<String,Any>){
        launch({
            val result = launchIO {
                DiffAlbumServiceManager.diamondExchangeRequest(params)
            }

            logDebug(TAG,"请求密码接口成功："+result)
            state.postValue(BaseResult.SuccessResult(result))

        },{
            logDebug(TAG,"请求密码接口失败："+it.code)
            // Code and message are copied into a Response so errors reach observers in the same
            // BaseResult form as successes.
            val err = Response(it.code,it.message)
            state.postValue(BaseResult.ErrorResult(err))
        })
    }

    /*我的钻石*/
    fun requestMyDiamondData(){
        launch({
            val result = launchIO {
                DiffAlbumServiceManager.requestMyDiamonds()
            }
            logDebug(TAG,"我的钻石，数据结果："+result)
            // The result is not posted to state, and failures are ignored, so callers see new data
            // only by reading UserSession.
            val pointMap = DiamondManager.getInstance().toPointMap(result)
            UserSession.getInstance().saveDiamondInfo(pointMap)
        },{
        })
    }
}
