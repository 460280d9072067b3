package com.tencent.mtd_sdk.shark;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

/**
 * The session the server opened for a random key. All tags are optional; null fields are left out.
 */
public final class ScSecret extends JceStruct {
    public String sessionId = "";
    public long expireTime = 0L;

    @Override
    public JceStruct newInit() {
        return new ScSecret();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream in) {
        sessionId = in.readString(0, false);
        expireTime = in.read(expireTime, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // Tag 0 is left out when sessionId is null. expireTime is always written, 0 included.
        if (sessionId != null) {
            out.write(sessionId, 0);
        }
        out.write(expireTime, 1);
    }
}
