/*
 * Jce-serialised request holding a nested ReportHeader at tag 0 and three strings at tags 1 to 3.
 * Tags 0 and 1 are read with the flag true and always written, while dataKey and extra are read
 * with false and written only when non-null, so both sides must change together.
 */
package com.tencent.mtd_sdk.report2;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

public final class ReportRequest extends JceStruct {
    // Prototype instance used when decoding the nested struct.
    public static ReportHeader cacheHeader = new ReportHeader();

    /**
     * Starts null, and writeTo passes it to write at tag 0 with no null check, so assign a header
     * before writing.
     */
    public ReportHeader header = null;
    public String requestId = "";
    public String dataKey = "";
    public String extra = "";


    public ReportRequest() {}

    @Override
    public JceStruct newInit() {
        return new ReportRequest();
    }


    @Override
    public void readFrom(JceInputStream jceinputstream) {
        // The JceStruct returned for the shared cacheHeader prototype is cast back to
        // ReportHeader.
        this.header = (ReportHeader)jceinputstream.read(cacheHeader, 0, true);
        this.requestId = jceinputstream.readString(1, true);
        this.dataKey = jceinputstream.readString(2, false);
        this.extra = jceinputstream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {

        jceoutputstream.write(header, 0);

        jceoutputstream.write(requestId, 1);

        if (null != dataKey) {
            jceoutputstream.write(dataKey, 2);
        }

        if (null != extra) {
            jceoutputstream.write(extra, 3);
        }
    }
}
