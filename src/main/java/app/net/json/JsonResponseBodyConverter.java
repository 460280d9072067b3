/*
 * Reads a whole response body as a UTF-8 string and parses it with FastJSON into the Type captured
 * at construction.
 */
package app.net.json;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final Type javaType;

    public JsonResponseBodyConverter(Type javaType) {
        this.javaType = javaType;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The source is closed after reading. If readUtf8 throws, close is skipped and the
        // IOException goes back to Retrofit.
        BufferedSource source = Okio.buffer(value.source());
        String s = source.readUtf8();
        source.close();
        return com.alibaba.fastjson.JSON.parseObject(s, javaType);
    }
}
