package com.tencent.mtd_sdk.shark;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

/**
 * A request as sent: head, the public-key-encrypted secret (first request of a session) and the encrypted body. All tags are optional; null fields are left out.
 */
public final class CSSharkSkin extends JceStruct {
    /**
     * These are type samples passed to the reader for tags 0 to 2. They are static and shared, so
     * they must never be changed.
     */
    public static final CSSharkHead cache_head = new CSSharkHead();
    public static final byte[] cache_secret = new byte[]{0};
    public static final byte[] cache_body = new byte[]{0};

    public CSSharkHead head = null;
    public byte[] secret = null;
    public byte[] body = null;

    @Override
    public JceStruct newInit() {
        return new CSSharkSkin();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream in) {
        head = (CSSharkHead) in.read(cache_head, 0, false);
        secret = in.read(cache_secret, 1, false);
        body = in.read(cache_body, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // Each part is optional. A skin sent without the secret, as after a session's first
        // request, leaves tag 1 out.
        if (head != null) {
            out.write(head, 0);
        }
        if (secret != null) {
            out.write(secret, 1);
        }
        if (body != null) {
            out.write(body, 2);
        }
    }
}
