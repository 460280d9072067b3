package com.tencent.mtd_sdk.core;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

/**
 * A request struct that names the API it calls in its header; SharkImpl logs that name.
 */
public class SharkRequest extends JceStruct {
    /**
     * Shared prototype that tells the reader which type tag 0 holds; because it is static,
     * changing it affects every read.
     */
    public static Header cacheHeader = new Header();

    public Header header = null;

    @Override
    public void writeTo(JceOutputStream out) {
        // Without a header nothing is written, so the request goes out empty.
        if (header != null) {
            out.write(header, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream in) {
        header = (Header) in.read(cacheHeader, 0, false);
    }

    public static class Header extends JceStruct {
        public String apiName = "";

        @Override
        public void writeTo(JceOutputStream out) {
            // A null name is left out rather than written.
            if (apiName != null) {
                out.write(apiName, 0);
            }
        }

        @Override
        public void readFrom(JceInputStream in) {
            apiName = in.readString(0, false);
        }
    }
}
