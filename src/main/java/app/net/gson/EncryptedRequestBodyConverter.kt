/*
 * Turns a Retrofit request object into a JSON request body and picks the format on every call from
 * AppEnv.isMockEnabled(). When that returns false, the object is streamed through Gson's
 * JsonWriter into an okio buffer as UTF-8 JSON. When it returns true, the object's JSON is handed
 * to SecureRequest.encrypt, and the result is sent as a two-field JSON object.
 * EncryptedResponseBodyConverter reads those same key names back.
 */
package app.net.gson

import app.core.main.util.crypto.CryptoUtil
import app.config.AppEnv
import app.crypto.SecureRequest
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

/**
 * 请求体转换器：按配置直接输出 JSON 或加密后输出
 */
class EncryptedRequestBodyConverter<T> constructor(
    private val gson: Gson, private val adapter: TypeAdapter<T>,
) :
    Converter<T, RequestBody> {

    companion object {
        val JSON_MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
        private val UTF8: Charset = Charset.forName("UTF-8")
    }

    override fun convert(value: T): RequestBody {
        return if (!AppEnv.isMockEnabled()) {
            val buffer = okio.Buffer()
            val writer = OutputStreamWriter(buffer.outputStream(), UTF8)
            val jsonWriter = gson.newJsonWriter(writer)
            adapter.write(jsonWriter, value)
            // Closing flushes the OutputStreamWriter's pending characters into the buffer. Reading
            // the ByteString before this step could give a truncated body.
            jsonWriter.close()
            return buffer.readByteString().toRequestBody(JSON_MEDIA_TYPE)

        } else {
            //获取json
            val json = adapter.toJson(value)
            //获取加密数据
            val secureRequest = SecureRequest()
            // A new CryptoUtil.randomString(16) value is generated for every request body, so no
            // two requests share the first argument to encrypt.
            val encryptDataBean = secureRequest.encrypt(CryptoUtil.randomString(16), json)
            val map = HashMap<String, String>()
            map["encryptKey"] = encryptDataBean.encryptKey
            map["data"] = encryptDataBean.encryptData
            gson.toJson(map).toRequestBody(JSON_MEDIA_TYPE)
        }

    }
}
