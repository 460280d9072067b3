/*
 * Jce-serialised wrapper around one string at tag 0. readFrom reads it with the flag true, and
 * writeTo writes it unconditionally, using the empty string when it was never set.
 */
package com.tencent.mtd_sdk.report2;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

public final class ReportMessage extends JceStruct {
    public String message = "";


    public ReportMessage() {

    }


    @Override
    public JceStruct newInit() {
        return new ReportMessage();
    }



    @Override
    public void readFrom(JceInputStream jceinputstream) {
        this.message = jceinputstream.readString(0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(message, 0);
    }
}
