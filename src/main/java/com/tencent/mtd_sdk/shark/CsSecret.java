package com.tencent.mtd_sdk.shark;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

/**
 * The random session key, encrypted with the server public key. All tags are optional; null fields are left out.
 */
public final class CsSecret extends JceStruct {
    /**
     * Type sample for reading tag 3. It is shared, so it must never be changed.
     */
    public static final byte[] cache_enc = new byte[]{0};

    public int version = 0;
    public int encAlgo = 0;
    public String keyId = "";
    public byte[] enc = null;

    @Override
    public JceStruct newInit() {
        return new CsSecret();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream in) {
        version = in.read(version, 0, false);
        encAlgo = in.read(encAlgo, 1, false);
        keyId = in.readString(2, false);
        enc = in.read(cache_enc, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // version and encAlgo are always written. keyId and enc are left out only when null.
        out.write(version, 0);
        out.write(encAlgo, 1);
        if (keyId != null) {
            out.write(keyId, 2);
        }
        if (enc != null) {
            out.write(enc, 3);
        }
    }
}
