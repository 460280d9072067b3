package app.net.gson

import e.g.d.e_2
import e.g.d.q_2
import java.lang.annotation.Annotation
import java.lang.reflect.Type
import k.a0
import k.c0
import p.h_2
import p.s

/**
 * 支持请求加密、响应解密的 Gson 转换器工厂
 */
class GsonConverterFactory private constructor(private val gson: e_2) : h_2.a() {

    /**
     * Every response type goes through the decrypting converter, and no annotation can opt a type
     * out.
     */
    override fun d(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: s
    ): h_2<c0, *> {
        val adapter = gson.k(e.g.d.u.a.b(type)) as q_2<Any>
        return EncryptedResponseBodyConverter(gson, adapter)
    }

    /**
     * Every request body type goes through the encrypting converter.
     */
    override fun c(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: s
    ): h_2<*, a0> {
        val adapter = gson.k(e.g.d.u.a.b(type)) as q_2<Any>
        return EncryptedRequestBodyConverter(gson, adapter)
    }


    companion object {

        fun create(): GsonConverterFactory {
            return createWithGson()
        }

        /**
         * Passing null explicitly fails fast with a NullPointerException; leaving the argument out
         * uses a fresh default instance.
         */
        fun createWithGson(gson: e_2? = e_2()): GsonConverterFactory {
            if (gson == null) throw NullPointerException("gson == null")
            return GsonConverterFactory(gson)
        }
    }
}
