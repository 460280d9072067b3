package app.net.gson

import app.util2.LogTool
import app.config.AppEnv
import app.crypto.SecureRequest
import com.syrovio.netmodule.bean.EncryptDataBean
import com.google.gson.stream.JsonToken
import e.g.d.e_2
import e.g.d.m_2
import e.g.d.q_2
import k.c0
import p.h_2

/**
 * 响应体转换器：按配置直接解析，或先解密再解析
 */
open class EncryptedResponseBodyConverter<T> internal constructor(
    private val gson: e_2,
    private val adapter: q_2<T>
)
    : h_2<c0, T> {

    override fun a(value: c0): T? {
        var temp: T?
        if (!AppEnv.isMockEnabled()) {
            // use closes the body even if the adapter throws, and extra content after the value is
            // ignored.
            value.use {
                val jsonReader = gson.o(it.b())
                temp = adapter.d(jsonReader)
                // 检查是否已读到文档末尾
                if (jsonReader.l0() != JsonToken.END_DOCUMENT) {
                    //  json文档内有多余的内容，此处不做处理.
                }
                return temp
            }
        } else {
            // 进行解密
            // 读取响应数据
            val responseString = value.z()
            //msg解析数据
            var encryptKey = ""
            var encryptData = ""
            var parseException: Exception? = null
            try {
                // 使用Gson解析JSON
                val jsonObject = gson.i(responseString, m_2::class.java)
                // The JsonElement toString is used, so string values keep their surrounding
                // quotes; a missing key raises an error that is caught below.
                encryptKey = jsonObject.p("encryptKey").toString()
                encryptData = jsonObject.p("data").toString()
            } catch (e: Exception) {
                parseException = e
            }
            // A parse failure is only logged, and the method goes on with empty key and data.
            if (parseException != null) {
                LogTool.d("http_gson", "响应数据-解析异常：$parseException")
                parseException.printStackTrace()
            }
            //msg解密数据
            var encryptDataBean: EncryptDataBean? = null
            // Decryption is skipped unless both fields are non-empty, so a failed parse never
            // reaches decryptResponse.
            if (encryptKey.isNotEmpty() && encryptData.isNotEmpty()) {
                encryptDataBean = SecureRequest().decryptResponse(encryptKey, encryptData)
            }
            //msg解析最终数据
            return try {
                if (encryptDataBean?.encryptData != null) {
                    temp = adapter.b(encryptDataBean.encryptData)
                    temp
                } else {
                    // Unchecked cast: when nothing was decrypted, the raw response text is
                    // returned as T; this only fits when T is String.
                    responseString as? T
                }
            } catch (e: Exception) {
                LogTool.d("http_gson", "响应数据-处理异常 = $e")
                // Conversion errors return null instead of throwing, so callers must handle a null
                // body.
                null
            } finally {
                // The text was already read with z(), and the body is closed here on every path.
                value.close()
            }
        }
    }
}
