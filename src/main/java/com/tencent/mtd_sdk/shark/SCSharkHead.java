package com.tencent.mtd_sdk.shark;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

/**
 * Head of a response skin; refSeqNo 0 marks a server push. All tags are optional; null fields are left out.
 */
public final class SCSharkHead extends JceStruct {
    public int refSeqNo = 0;
    public int seqNo = 0;
    public int skinCode = 0;
    /**
     * Bit set; FLAG_COMPRESSED (0x1) means the decrypted body must still be inflated.
     */
    public int flag = 0;

    @Override
    public JceStruct newInit() {
        return new SCSharkHead();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream in) {
        // readFrom and writeTo must keep the same tag numbers. Renumbering one side breaks
        // decoding.
        refSeqNo = in.read(refSeqNo, 0, false);
        seqNo = in.read(seqNo, 1, false);
        skinCode = in.read(skinCode, 2, false);
        flag = in.read(flag, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.write(refSeqNo, 0);
        out.write(seqNo, 1);
        out.write(skinCode, 2);
        out.write(flag, 3);
    }
}
