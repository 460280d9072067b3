/*
 * Jce-serialised result made of a nested ReportHeader at tag 0 and two strings at tags 1 and 2.
 * Every tag is read with the flag false and written only when its field is non-null, so a fresh
 * instance writes tags 1 and 2 as empty strings but skips tag 0.
 */
package com.tencent.mtd_sdk.packet;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;
import com.tencent.mtd_sdk.report2.ReportHeader;

public final class ReportResult extends JceStruct {
    // Prototype instance used when decoding the nested struct.
    public static ReportHeader cacheHeader = new ReportHeader();


    /**
     * Starts null, which is why writeTo checks it before writing tag 0.
     */
    public ReportHeader header = null;
    public String url = "";
    public String reason = "";

    public ReportResult() {}


    @Override
    public JceStruct newInit() {
        return new ReportResult();
    }


    @Override
    public void readFrom(JceInputStream jceinputstream) {
        // read is given the shared cacheHeader prototype and returns a JceStruct, which is cast
        // back here; an object of any other class would raise ClassCastException.
        this.header = (ReportHeader) jceinputstream.read(cacheHeader, 0, false);
        this.url = jceinputstream.readString(1, false);
        this.reason = jceinputstream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        if (header != null) {
            jceoutputstream.write(header, 0);
        }

        if (null != url) {
            jceoutputstream.write(url, 1);
        }

        if (null != reason) {
            jceoutputstream.write(reason, 2);
        }

    }
}
