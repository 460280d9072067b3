package com.tencent.mtd_sdk.shark;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;
import com.tencent.mtd_sdk.payload.SdkInfo;
import java.util.ArrayList;

/**
 * The body of a request: its commands and the device info (sharkfin). All tags are optional; null fields are left out.
 */
public final class SendRequest extends JceStruct {
    /**
     * The single element gives the decoder the list's element type. cache_sharkFin does the same
     * for tag 3.
     */
    public static final ArrayList<SendItem> cache_sendItems = new ArrayList<SendItem>();
    public static final SdkInfo cache_sharkFin = new SdkInfo();

    static {
        cache_sendItems.add(new SendItem());
    }

    public int sharkSeq = 0;
    public int refSeqNo = 0;
    public ArrayList<SendItem> sendItems = null;
    public SdkInfo sharkFin = null;

    @Override
    public JceStruct newInit() {
        return new SendRequest();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream in) {
        sharkSeq = in.read(sharkSeq, 0, false);
        refSeqNo = in.read(refSeqNo, 1, false);
        // The unchecked cast holds because the prototype list holds SendItem.
        sendItems = (ArrayList<SendItem>) in.read(cache_sendItems, 2, false);
        sharkFin = (SdkInfo) in.read(cache_sharkFin, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // sharkSeq and refSeqNo are always written. sendItems and sharkFin are left out when null.
        out.write(sharkSeq, 0);
        out.write(refSeqNo, 1);
        if (sendItems != null) {
            out.write(sendItems, 2);
        }
        if (sharkFin != null) {
            out.write(sharkFin, 3);
        }
    }
}
