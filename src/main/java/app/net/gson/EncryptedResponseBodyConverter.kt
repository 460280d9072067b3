/*
 * Turns a Retrofit response body into the target type and switches on AppEnv.isMockEnabled() on
 * every call. When it is false, the body is streamed straight into the Gson adapter, and any
 * exception propagates to Retrofit. When it is true, the whole body is read as text, the
 * encryptKey and data fields are pulled out and passed to SecureRequest.decrypt, and the decrypted
 * JSON is parsed. A failure while parsing the final JSON is logged and gives a null result instead
 * of an exception.
 */
package app.net.gson

import app.util2.LogTool
import app.config.AppEnv
import app.crypto.SecureRequest
import com.syrovio.netmodule.bean.EncryptDataBean
import com.google.gson.stream.JsonToken
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * 响应体转换器：按配置直接解析，或先解密再解析
 */
open class EncryptedResponseBodyConverter<T> internal constructor(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
)
    : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T? {
        var temp: T?
        if (!AppEnv.isMockEnabled()) {
            value.use {
                val jsonReader = gson.newJsonReader(it.charStream())
                // The use block closes the body even when the adapter throws.
                temp = adapter.read(jsonReader)
                // 检查是否已读到文档末尾
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    //  json文档内有多余的内容，此处不做处理.
                }
                return temp
            }
        } else {
            // 进行解密
            // 读取响应数据
            val responseString = value.string()
            //msg解析数据
            var encryptKey = ""
            // The decrypt step below runs only when both fields end up non-empty. If data is
            // missing, encryptKey may already be set, but data stays empty.
            var encryptData = ""
            var parseException: Exception? = null
            try {
                // 使用Gson解析JSON
                val jsonObject = gson.fromJson(responseString, JsonObject::class.java)
                // The string content of each JsonElement is used; a missing key raises an error
                // that is caught below.
                encryptKey = jsonObject.get("encryptKey").asString
                encryptData = jsonObject.get("data").asString
            } catch (e: Exception) {
                parseException = e
            }
            if (parseException != null) {
                LogTool.d("http_gson", "响应数据-解析异常：$parseException")
                parseException.printStackTrace()
            }
            //msg解密数据
            var encryptDataBean: EncryptDataBean? = null
            if (encryptKey.isNotEmpty() && encryptData.isNotEmpty()) {
                encryptDataBean = SecureRequest().decrypt(encryptKey, encryptData)
            }
            //msg解析最终数据
            return try {
                if (encryptDataBean?.encryptData != null) {
                    temp = adapter.fromJson(encryptDataBean.encryptData)
                    temp
                } else {
                    // Nothing was decrypted: the response text is read as plain JSON.
                    adapter.fromJson(responseString)
                }
            } catch (e: Exception) {
                LogTool.d("http_gson", "响应数据-处理异常 = $e")
                null
            } finally {
                // value.string() has already consumed the body. This close covers every return
                // path of the decrypting branch, including the null return.
                value.close()
            }
        }
    }
}
