package com.tencent.mtd_sdk.protocol;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

/**
 * Answer to a push: the status it was handled with. All tags are optional; null fields are left out.
 */
public final class StatusReply extends JceStruct {
    public int resultCode = 0;

    @Override
    public JceStruct newInit() {
        return new StatusReply();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream in) {
        resultCode = in.read(resultCode, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream out) {
        // resultCode is always written, even when 0, so tag 0 is never left out.
        out.write(resultCode, 0);
    }
}
