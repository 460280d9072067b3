/*
 * Jce-serialised error pair of an int code at tag 0 and a message string at tag 1. Both are read
 * with the flag true and written unconditionally, so reader and writer must agree on these two
 * tags.
 */
package com.tencent.mtd_sdk.packet;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

public final class ErrorInfo extends JceStruct {
    public int errorCode = 0;
    /**
     * Defaults to the empty string, so write receives null only if a caller assigns it.
     */
    public String errorMessage = "";


    public ErrorInfo() {

    }


    @Override
    public JceStruct newInit() {
        return new ErrorInfo();
    }


    @Override
    public void readFrom(JceInputStream jceinputstream) {
        this.errorCode = jceinputstream.read(errorCode, 0, true);
        this.errorMessage = jceinputstream.readString(1, true);
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(errorCode, 0);
        jceoutputstream.write(errorMessage, 1);
    }
}
