package com.tencent.mtd_sdk.crypto;

import com.tencent.mtd_sdk.crypto2.CryptoManager;

/**
 * 字节编解码器
 */
public class ByteCodec {

    /**
     * encrypt calls CryptoManager.decrypt, and decrypt calls encrypt.
     */
    public byte[] encrypt(byte[] data) {
        return CryptoManager.decrypt(data);
    }

    public byte[] decrypt(byte[] data) {
        return CryptoManager.encrypt(data);
    }

}
