/*
 * JCE struct that pairs raw bytes under tag 0 with a ProtoPayload under tag 1. Both tags are
 * optional: writeTo omits null fields, and readFrom passes zeroByte and defaultPayload as the
 * prototype values with the required flag set to false, so an absent tag does not fail the read.
 */
package com.tencent.mtd_sdk.shark;

import com.tencent.mtd_sdk.codec.JceInputStream;
import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.codec.JceStruct;

/**
 * 包含字节数据与payload的jce结构体
 */
public final class PayloadWrapper extends JceStruct {
    public byte[] bytes = null;
    public ProtoPayload payload = null;

    public PayloadWrapper() {
    }

    @Override
    public JceStruct newInstance() {
        return new PayloadWrapper();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        bytes = jceInputStream.read(PayloadWrapper.zeroByte, 0, false);
        payload = (ProtoPayload) jceInputStream.read(PayloadWrapper.defaultPayload, 1,
                false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (null != bytes)
            jceOutputStream.write(bytes, 0);
        if (payload != null) {
            jceOutputStream.write(payload, 1);
        }
    }

    public static byte[] zeroByte = new byte[1];

    static {
        zeroByte[0] = 0;
    }

    public static ProtoPayload defaultPayload = new ProtoPayload();
}
