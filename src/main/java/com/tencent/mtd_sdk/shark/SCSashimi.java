package com.tencent.mtd_sdk.shark;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

/**
 * One command answer or push in a response. All tags are optional; null fields are left out.
 */
public final class SCSashimi extends JceStruct {
    /**
     * Gives the decoder the type of tag 5, a byte array.
     */
    public static final byte[] cache_data = new byte[]{0};

    public int cmdId = 0;
    public int seqNo = 0;
    /**
     * 0 when this sashimi answers no request of ours; PacketCrypt.isPush and isGift then tell push
     * from gift by seqNo.
     */
    public int refSeqNo = 0;
    public int retCode = 0;
    public int dataRetCode = 0;
    public byte[] data = null;

    @Override
    public JceStruct newInit() {
        return new SCSashimi();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream in) {
        cmdId = in.read(cmdId, 0, false);
        seqNo = in.read(seqNo, 1, false);
        refSeqNo = in.read(refSeqNo, 2, false);
        retCode = in.read(retCode, 3, false);
        dataRetCode = in.read(dataRetCode, 4, false);
        data = in.read(cache_data, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // The int tags 0 to 4 are always written, including 0. Only data is left out when null.
        out.write(cmdId, 0);
        out.write(seqNo, 1);
        out.write(refSeqNo, 2);
        out.write(retCode, 3);
        out.write(dataRetCode, 4);
        if (data != null) {
            out.write(data, 5);
        }
    }
}
