/*
 * Fetches a gateway flag from an encrypted REST service and applies it app-wide. requestData
 * launches a coroutine that awaits getWxCloudData through launchIO, logs the result, then stores a
 * non-null flag in AppEnv and posts an EventBus message; failures reach onError, which logs only
 * the error code.
 */
package com.brimetor.art.app.wxcloud

import androidx.lifecycle.ViewModel
import app.http.ApiResponseHelper
import app.util2.LogTool
import app.config.AppEnv
import app.net.ConfigHolder
import app.net.RestClient
import app.module.art.api.service.OpenRestApiEncrypt
import app.event.EventMessage
import com.syrovio.commonmodule.ext.launch
import com.syrovio.commonmodule.ext.launchIO
import com.brimetor.art.app.wxcloud.data.WxCloudConfigData
import org.greenrobot.eventbus.EventBus

class WxCloudViewModel : ViewModel() {
    companion object{

    }

    /**
     * Builds a fresh service from ConfigHolder's secondary string on every call.
     */
    fun getEncryptApi(): OpenRestApiEncrypt {
        return RestClient.createAltService(ConfigHolder.getSecondaryString(), OpenRestApiEncrypt::class.java)
    }

    private suspend fun getWxCloudData(): WxCloudConfigData? {
        val response = getEncryptApi().getWxGateConfig()
        val data = ApiResponseHelper.extractData(response)
        return data
    }

    fun requestData(){
        launch(block = {
            val data = launchIO {
                getWxCloudData()
            }
            LogTool.logTagged("http_wx_gate_cf","网关配置-成功：" + data?.wxGateWayFalg)
            data?.wxGateWayFalg?.run {
                AppEnv.setWxGateFlag(this)
                EventBus.getDefault().post(EventMessage<Any>(10001028))
            }
        }, onError = {
            val tipsMessage = it.code
            LogTool.logMessageTagged("http_wx_gate_cf","网关配置-错误：" + tipsMessage)
        })
    }
}
