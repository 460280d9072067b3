package app.net.json;

import java.io.IOException;

import k.a0;
import k.w;

import p.h_2;

public class JsonRequestBodyConverter<T> implements h_2<T, a0> {

    public static final w mediaType = w.g("application/json; charset=UTF-8");

    @Override
    public a0 a(T value) throws IOException {
        // The body is always sent as UTF-8 JSON bytes produced by FastJSON.
        return a0.d(mediaType, e.b.b.a.toJSONBytes(value));
    }
}
