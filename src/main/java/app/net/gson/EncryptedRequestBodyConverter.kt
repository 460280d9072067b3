package app.net.gson

import app.core.main.util.crypto.CryptoUtil
import app.config.AppEnv
import app.crypto.SecureRequest
import e.g.d.e_2
import e.g.d.q_2
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import k.a0
import k.w
import p.h_2

/**
 * 请求体转换器：按配置直接输出 JSON 或加密后输出
 */
class EncryptedRequestBodyConverter<T> constructor(
    private val gson: e_2, private val adapter: q_2<T>,
) :
    h_2<T, a0> {

    companion object {
        val JSON_MEDIA_TYPE: w = w.c.a("application/json; charset=UTF-8")
        private val UTF8: Charset = Charset.forName("UTF-8")
    }

    override fun a(value: T): a0 {
        // Plain JSON is sent when mock is off; the encrypted envelope is only built when mock is
        // on.
        return if (!AppEnv.isMockEnabled()) {
            val buffer = l.e_2()
            val writer = OutputStreamWriter(buffer.T(), UTF8)
            val jsonWriter = gson.p(writer)
            adapter.h(jsonWriter, value)
            jsonWriter.close()
            // The JSON writer is closed before the buffer is read so that all buffered characters
            // are flushed into it.
            return a0.a_4.d(buffer.Z(), JSON_MEDIA_TYPE)

        } else {
            //获取json
            val json = adapter.e(value)
            //获取加密数据
            val secureRequest = SecureRequest()
            // A new 16-character random key is made for each request, so the same body encrypts
            // differently on every call.
            val encryptDataBean = secureRequest.encryptRequest(CryptoUtil.randomString(16), json)
            val map = HashMap<String, String>()
            map["encryptKey"] = encryptDataBean.encryptKey
            map["data"] = encryptDataBean.encryptData
            // The body is sent as a JSON object with exactly two string fields, "encryptKey" and
            // "data".
            a0.a_4.a(gson.r(map), JSON_MEDIA_TYPE)
        }

    }
}
