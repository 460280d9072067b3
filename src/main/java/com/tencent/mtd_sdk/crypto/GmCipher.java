/*
 * Channel that passes encrypt, decrypt and process straight to the matching GmUtils static method
 * with the same data and key, adding no logic of its own.
 */
package com.tencent.mtd_sdk.crypto;

import com.tencent.mtd_sdk.core.Channel;
import com.tencent.tmf.gm.GmUtils;

/**
 * 国密加密包装器
 */
public class GmCipher implements Channel {

    @Override
    public byte[] encrypt(byte[] originData, byte[] key) {
        return GmUtils.encrypt(originData, key);
    }

    @Override
    public byte[] decrypt(byte[] encodedData, byte[] key) {
        return GmUtils.decrypt(encodedData, key);
    }

    @Override
    public byte[] process(byte[] data, byte[] key) {
        return GmUtils.process(data, key);
    }
}
