/*
 * Plugs the two encrypted converters into Retrofit. For every request and response body type, it
 * looks up a Gson TypeAdapter and wraps it in EncryptedRequestBodyConverter or
 * EncryptedResponseBodyConverter, with one Gson instance shared by both. Instances come only from
 * the companion, because the constructor is private.
 */
package app.net.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * 支持请求加密、响应解密的 Gson 转换器工厂
 */
class GsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    /**
     * Because this never returns null, Retrofit will not consult any converter factory registered
     * after this one for response bodies of any type.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>
        return EncryptedResponseBodyConverter(gson, adapter)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val adapter = gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any>
        return EncryptedRequestBodyConverter(gson, adapter)
    }


    companion object {

        fun create(): GsonConverterFactory {
            return createWithGson()
        }

        /**
         * With no argument, a fresh default Gson is built on each call. An explicit null is
         * rejected with a NullPointerException.
         */
        fun createWithGson(gson: Gson? = Gson()): GsonConverterFactory {
            if (gson == null) throw NullPointerException("gson == null")
            return GsonConverterFactory(gson)
        }
    }
}
