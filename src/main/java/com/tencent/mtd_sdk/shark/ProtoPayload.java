package com.tencent.mtd_sdk.shark;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

/**
 * Payload of a wrapped request (PayloadWrapper). All tags are optional; null fields are left out.
 */
public final class ProtoPayload extends JceStruct {
    /**
     * Gives the decoder the type of tag 0, a byte array.
     */
    public static final byte[] cache_data = new byte[]{0};

    public byte[] data = null;

    @Override
    public JceStruct newInit() {
        return new ProtoPayload();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream in) {
        data = in.read(cache_data, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // With null data, no tag 0 is written at all.
        if (data != null) {
            out.write(data, 0);
        }
    }
}
