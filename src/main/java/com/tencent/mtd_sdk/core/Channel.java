package com.tencent.mtd_sdk.core;

/**
 * The symmetric and asymmetric cipher of the shark channel (crypto/GmCipher).
 */
public interface Channel {
    /**
     * The key comes with each call because the interface has no way to store one.
     */
    byte[] encrypt(byte[] originData, byte[] key);

    byte[] decrypt(byte[] encodedData, byte[] key);

    byte[] process(byte[] data, byte[] key);
}
