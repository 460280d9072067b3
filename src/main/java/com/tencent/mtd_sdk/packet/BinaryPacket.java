/*
 * Jce-serialised record with an int at tag 0 and a byte array at tag 1. Both fields are read with
 * the flag true and written on every call, and readFrom and writeTo must use the same tag numbers
 * for a round trip to work.
 */
package com.tencent.mtd_sdk.packet;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

public final class BinaryPacket extends JceStruct {
    // Prototype array used when decoding the payload field.
    public static byte cachePayload[];
    public int sequence = 0;
    public byte payload[] = null;


    public BinaryPacket() {

    }


    @Override
    public JceStruct newInit() {
        // Returns a blank instance with default field values, not a copy of this one.
        return new BinaryPacket();
    }



    @Override
    public void readFrom(JceInputStream jceinputstream) {
        this.sequence = jceinputstream.read(sequence, 0, true);
        // Passing cachePayload rather than payload means the argument is never null, even though
        // payload starts as null.
        this.payload = jceinputstream.read(cachePayload, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(sequence, 0);
        jceoutputstream.write(payload, 1);
    }

    static {
        // Filled once when the class loads and shared by every instance's readFrom.
        cachePayload = new byte[1];
        cachePayload[0] = 0;
    }
}
