/*
 * Returns a converter for every request and response type it is asked about, whatever the
 * annotations, so it claims all bodies for any Retrofit instance it is added to. The response
 * converter is given the declared type so that FastJSON can build the right object.
 */
package app.net.json;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * JSON 请求/响应体转换的 Retrofit Converter 工厂，
 * 把 FastJSON 序列化/反序列化委托给 {@link JsonRequestBodyConverter} 和 {@link JsonResponseBodyConverter}。
 */
public class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new JsonRequestBodyConverter<>();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        return new JsonResponseBodyConverter<>(type);
    }
}
