/*
 * Serializes any value to JSON bytes with FastJSON and wraps them in a request body tagged with
 * the shared application/json UTF-8 media type.
 */
package app.net.json;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    public static final MediaType mediaType = MediaType.get("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(T value) throws IOException {
        return RequestBody.create(mediaType, com.alibaba.fastjson.JSON.toJSONBytes(value));
    }
}
