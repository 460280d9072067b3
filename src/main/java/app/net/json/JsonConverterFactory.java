package app.net.json;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import k.a0;
import k.c0;

import p.h_2;
import p.s;

/**
 * JSON 请求/响应体转换的 Retrofit Converter 工厂，
 * 把 FastJSON 序列化/反序列化委托给 {@link JsonRequestBodyConverter} 和 {@link JsonResponseBodyConverter}。
 */
public class JsonConverterFactory extends h_2.a {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public h_2<?, a0> c(
            Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, s retrofit) {
        // Every request type is converted to FastJSON bytes, whatever its declared type.
        return new JsonRequestBodyConverter<>();
    }

    @Override
    public h_2<c0, ?> d(
            Type type, Annotation[] annotations, s retrofit) {
        // The requested Java type is captured so the response body is parsed into that exact type.
        return new JsonResponseBodyConverter<>(type);
    }
}
