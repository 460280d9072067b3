package com.tencent.mtd_sdk.shark;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

/**
 * JCE structs to and from bytes, with UTF-8 strings.
 */
public final class JceCodec {

    private static final String CHARSET = "UTF-8";

    private JceCodec() {
    }

    /**
     * Null when the struct is null or cannot be written.
     */
    public static byte[] encode(JceStruct struct) {
        // Any failure while writing is logged and gives null, the same as a null struct.
        if (struct == null) {
            return null;
        }
        try {
            JceOutputStream out = new JceOutputStream();
            // Strings are written as UTF-8, and decode reads them back the same way. Both sides
            // must use the same charset.
            out.charset = CHARSET;
            struct.writeTo(out);
            return out.toByteArray();
        } catch (Exception e) {
            Logger.warn("JceCodec", "[shark_w]encode " + struct.getClass().getSimpleName() + " failed: " + e);
            return null;
        }
    }

    /**
     * Fills the given struct from the data and returns it. Bad data gives null, or throws when
     * strict is set.
     */
    public static <T extends JceStruct> T decode(byte[] data, T struct, boolean strict) {
        // Null input gives null with nothing logged.
        if (data == null || struct == null) {
            return null;
        }
        try {
            JceInputStream in = new JceInputStream(data);
            in.setServerEncoding(CHARSET);
            // The struct passed in is filled in place and returned. After a failure it may be
            // partly filled, so callers pass a fresh one, such as from newInit, for each decode.
            struct.readFrom(in);
            return struct;
        } catch (RuntimeException e) {
            if (strict) {
                throw e;
            }
            Logger.warn("JceCodec", "[shark_w]decode " + struct.getClass().getSimpleName() + " failed: " + e);
            return null;
        }
    }
}
