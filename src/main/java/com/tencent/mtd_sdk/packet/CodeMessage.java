/*
 * Jce-serialised record of an int level at tag 0 and a string at tag 1, both read with the flag
 * true and written on every call.
 */
package com.tencent.mtd_sdk.packet;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

public final class CodeMessage extends JceStruct {
    public int level = 0;
    /**
     * Starts as the empty string, so a fresh instance never hands null to write.
     */
    public String text = "";


    public CodeMessage() {

    }


    @Override
    public JceStruct newInit() {
        return new CodeMessage();
    }


    @Override
    public void readFrom(JceInputStream jceinputstream) {
        this.level = jceinputstream.read(level, 0, true);
        this.text = jceinputstream.readString(1, true);
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(level, 0);
        jceoutputstream.write(text, 1);
    }
}
