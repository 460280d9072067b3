package app.net.json;

import java.io.IOException;
import java.lang.reflect.Type;

import k.c0;

import l.g_2;
import l.n_2;

import p.h_2;

public class JsonResponseBodyConverter<T> implements h_2<c0, T> {

    public final Type javaType;

    public JsonResponseBodyConverter(Type javaType) {
        this.javaType = javaType;
    }

    @Override
    public T a(c0 value) throws IOException {
        g_2 source = n_2.b(value.v());
        // The whole body is read into memory before parsing.
        String s = source.z0();
        // The source is not closed if reading throws.
        source.close();
        return e.b.b.a.parseObject(s, javaType);
    }
}
