package com.tencent.mtd_sdk.M;

/**
 * Byte-array cipher. WhiteBoxCipher returns null or empty input unchanged.
 */
public interface Cipher2 {

    /**
     *
     * @param content 需要加密的数据
     * @return 加密后的数据
     */
    byte[] encrypt(byte[] content);

    /**
     *
     * @param content 需要解密的数据
     * @return 解密后的数据
     */
    byte[] decrypt(byte[] content);
}
