package app.module.art.api.service

import com.brimetor.art.app.wxcloud.data.WxCloudConfigData
import com.syrovio.commonmodule.data.IApiResponse
import retrofit2.http.GET

/**
 * 公共接口（公共 API 地址，请求/响应按加密开关加解密）。
 */
interface OpenRestApiEncrypt {
    /**
     * 网关配置：wxGateWayFalg 为 true 时接口改走 TGW 地址。
     */
    @GET("/nft-web/nft/app/wxGateConfig")
    suspend fun getWxGateConfig(): IApiResponse<WxCloudConfigData>
}
