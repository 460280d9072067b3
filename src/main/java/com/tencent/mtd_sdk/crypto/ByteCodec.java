package com.tencent.mtd_sdk.crypto;

import com.tencent.mtd_sdk.crypto2.CryptoManager;

import java.io.UnsupportedEncodingException;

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

    /**
     * The text's UTF-8 bytes.
     */
    public static byte[] stringToBytes(String text) throws UnsupportedEncodingException {
        return text == null ? null : text.getBytes("UTF-8");
    }

    /**
     * Bytes of a hex string ("0a1B" gives {0x0a, 0x1b}); null for an odd length or a non-hex
     * character.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            bytes[i] = (byte) ((hi << 4) | lo);
        }
        return bytes;
    }

}
