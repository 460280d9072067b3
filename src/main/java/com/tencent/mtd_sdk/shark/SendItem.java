package com.tencent.mtd_sdk.shark;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

/**
 * One command of a request. All tags are optional; null fields are left out.
 */
public final class SendItem extends JceStruct {
    /**
     * Gives the decoder the type of tag 3, a byte array.
     */
    public static final byte[] cache_payload = new byte[]{0};

    public int cmdId = 0;
    public int seqNo = 0;
    public int refSeqNo = 0;
    public byte[] payload = null;

    @Override
    public JceStruct newInit() {
        return new SendItem();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream in) {
        cmdId = in.read(cmdId, 0, false);
        seqNo = in.read(seqNo, 1, false);
        refSeqNo = in.read(refSeqNo, 2, false);
        payload = in.read(cache_payload, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // The three int tags are always written, including 0. payload is left out when null.
        out.write(cmdId, 0);
        out.write(seqNo, 1);
        out.write(refSeqNo, 2);
        if (payload != null) {
            out.write(payload, 3);
        }
    }
}
