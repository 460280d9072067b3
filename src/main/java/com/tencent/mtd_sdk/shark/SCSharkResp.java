package com.tencent.mtd_sdk.shark;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;
import java.util.ArrayList;

/**
 * The decrypted body of a response. All tags are optional; null fields are left out.
 */
public final class SCSharkResp extends JceStruct {
    /**
     * The single element gives the decoder the list's element type, which the erased generic
     * cannot.
     */
    public static final ArrayList<SCSashimi> cache_sashimis = new ArrayList<SCSashimi>();

    static {
        cache_sashimis.add(new SCSashimi());
    }

    public ArrayList<SCSashimi> sashimis = null;
    public int serverSeqNo = 0;
    public int refSeqNo = 0;

    @Override
    public JceStruct newInit() {
        return new SCSharkResp();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream in) {
        // The unchecked cast holds because the prototype list holds SCSashimi.
        sashimis = (ArrayList<SCSashimi>) in.read(cache_sashimis, 0, false);
        serverSeqNo = in.read(serverSeqNo, 1, false);
        refSeqNo = in.read(refSeqNo, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream out) {
        if (sashimis != null) {
            out.write(sashimis, 0);
        }
        // The two ints are always written. sashimis is left out when null.
        out.write(serverSeqNo, 1);
        out.write(refSeqNo, 2);
    }
}
