package com.tencent.mtd_sdk.shark;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

/**
 * Head of a request skin. All tags are optional; null fields are left out.
 */
public final class CSSharkHead extends JceStruct {
    public int sharkVer = 0;
    public String guid = "";
    public int encryptedType = 0;
    public int seqNo = 0;
    public int refSeqNo = 0;
    public String secretInfo = "";

    @Override
    public JceStruct newInit() {
        return new CSSharkHead();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream in) {
        // Tags 0 to 5 are the wire layout and must stay in step with writeTo. No tag is required,
        // so a shorter head still decodes.
        sharkVer = in.read(sharkVer, 0, false);
        guid = in.readString(1, false);
        encryptedType = in.read(encryptedType, 2, false);
        seqNo = in.read(seqNo, 3, false);
        refSeqNo = in.read(refSeqNo, 4, false);
        secretInfo = in.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // The four ints are always written, zero included. Only guid and secretInfo can be left
        // out, and only when null.
        out.write(sharkVer, 0);
        if (guid != null) {
            out.write(guid, 1);
        }
        out.write(encryptedType, 2);
        out.write(seqNo, 3);
        out.write(refSeqNo, 4);
        if (secretInfo != null) {
            out.write(secretInfo, 5);
        }
    }
}
