/*
 * Jce-serialised pair of an int count at tag 0 and a string at tag 1, both read with the flag
 * false. writeTo leaves out count when it is 0 and text when it is null, so a default instance
 * writes only tag 1, holding an empty string.
 */
package com.tencent.mtd_sdk.payload;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

public final class Extra extends JceStruct {

    public int count = 0;
    public String text = "";


    public Extra() {}


    @Override
    public JceStruct newInit() {
        return new Extra();
    }


    @Override
    public void readFrom(JceInputStream jceinputstream) {
        this.count = jceinputstream.read(count, 0, false);
        this.text = jceinputstream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        if (0 != count) {
            jceoutputstream.write(count, 0);
        }

        if (null != text) {
            jceoutputstream.write(text, 1);
        }
    }
}
