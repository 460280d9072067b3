/*
 * Runs two network requests, a trade password check and an artwork sale, so a screen can observe
 * each outcome. Each method starts a coroutine with launch and calls DiffAlbumServiceManager
 * inside launchIO. It then sets its own LiveData to a SuccessResult holding the reply, or to an
 * ErrorResult built from the HttpThrowable's code and message.
 */
package com.brimetor.art.app.common.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.statusbar.logDebug
import result.BaseResult
import result.Response
import com.syrovio.commonmodule.ext.launch
import com.syrovio.commonmodule.ext.launchIO
import com.syrovio.commonmodule.service.HttpThrowable
import com.brimetor.art.app.diffalbum.service.DiffAlbumServiceManager

class ArtDealViewModel : ViewModel() {


    /********************************请求Live数据********************************************/
    //交易密码校验请求结果
    val pwdCheckResult = MutableLiveData<BaseResult>()
    //藏品购买请求结果
    val sellArtResult = MutableLiveData<BaseResult>()

    /**
     * 请求密码校验接口
     * @param params
     */
    fun checkPwdRequest(params: Map<String, Any>) {
        launch(block = {
            val pwdCheckInfo =
                launchIO { DiffAlbumServiceManager.checkPwdRequest(params) }
            logDebug("ArtDealViewModel", "请求密码接口成功：$pwdCheckInfo")
            pwdCheckResult.value = BaseResult.SuccessResult(pwdCheckInfo)
        }, onError = { it: HttpThrowable ->
            logDebug("ArtDealViewModel", "请求密码接口失败：${it.code}")
            pwdCheckResult.value = BaseResult.ErrorResult(Response(it.code, it.message))
        })
    }

    /**
     * 购买作品接口
     * @param params
     */
    fun sellArtRequest(params: Map<String, Any>) {
        launch({
            // The reply is typed String?, so a null body still reaches observers as a
            // SuccessResult that carries null.
            val diamondExchangeInfo: String? = launchIO {
                DiffAlbumServiceManager.sellArtRequest(params)
            }
            logDebug("ArtDealViewModel", "购买藏品接口成功：$diamondExchangeInfo")
            sellArtResult.value = BaseResult.SuccessResult(diamondExchangeInfo)
        }, { it: HttpThrowable ->
            logDebug("ArtDealViewModel", "购买藏品接口失败：${it.code}")
            // Errors arrive in the same Response(code, message) shape that checkPwdRequest uses,
            // so observers can handle both the same way.
            sellArtResult.value = BaseResult.ErrorResult(Response(it.code, it.message))
        })
    }


    companion object
}
