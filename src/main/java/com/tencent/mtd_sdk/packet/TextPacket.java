/*
 * Jce-serialised wrapper around one string at tag 0, read with the flag true and written on every
 * call.
 */
package com.tencent.mtd_sdk.packet;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

public final class TextPacket extends JceStruct {
    public String value = "";


    public TextPacket() {

    }

    @Override
    public JceStruct newInit() {
        return new TextPacket();
    }


    @Override
    public void readFrom(JceInputStream jceinputstream) {
        // Replaces value with whatever the stream yields for tag 0.
        this.value = jceinputstream.readString(0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(value, 0);
    }
}
