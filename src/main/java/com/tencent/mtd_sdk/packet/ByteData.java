/*
 * Jce-serialised pair of an int size at tag 0 and a byte array at tag 1. Size is read with the
 * flag true and always written; the array is read with false and written only when non-null, so an
 * instance whose bytes is null writes tag 0 alone.
 */
package com.tencent.mtd_sdk.packet;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

public final class ByteData extends JceStruct {
    // Prototype array used when decoding the byte field.
    public static byte cacheBytes[];
    public int size = 0;
    public byte bytes[] = null;

    public ByteData() { }

    @Override
    public JceStruct newInit() {
        return new ByteData();
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        this.size = jceinputstream.read(size, 0, true);
        this.bytes = jceinputstream.read(cacheBytes, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(size, 0);
        // Skipping tag 1 here matches the false flag used for it in readFrom.
        if (this.bytes != null) {
            jceoutputstream.write(bytes, 1);
        }
    }

    static {
        cacheBytes = new byte[1];
        cacheBytes[0] = 0;
    }
}
