package com.tencent.mtd_sdk.shark;

import com.tencent.mtd_sdk.core.EnvironmentInfo;
import com.tencent.mtd_sdk.crypto.PlatformCipher;
import com.tencent.tmf.keymanager.api.KeyStore;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Default cipher of the shark storage (StorageCrypt): AES with the given key, or, with no key,
 * with the app's key in the platform key store. Null on any failure.
 */
public final class CryptHelper {

    private CryptHelper() {
    }

    /**
     * The key is MD5-hashed to 16 bytes, so any key length gives an AES-128 key. PKCS5 always
     * pads: 20 bytes of input give 32 out, and 16 give 32.
     */
    private static byte[] aes(int mode, byte[] data, byte[] key) throws Exception {
        byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"));
        return cipher.doFinal(data);
    }

    /**
     * Null data gives null. Any exception is logged and also gives null, so null can mean either
     * case.
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data == null) {
            return null;
        }
        try {
            if (key != null) {
                return aes(Cipher.ENCRYPT_MODE, data, key);
            }
            // Data is padded with block size 16 before the platform cipher, and decrypt strips it
            // with unpad. Bytes from the keyed path and from the key-store path cannot be read by
            // the other.
            return PlatformCipher.getInstance(EnvironmentInfo.getContext()).encrypt(KeyStore.pad(data, 16));
        } catch (Exception e) {
            Logger.warn("CryptHelper", "[shark_w]encrypt(): " + e);
            return null;
        }
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        if (data == null) {
            return null;
        }
        try {
            if (key != null) {
                return aes(Cipher.DECRYPT_MODE, data, key);
            }
            return KeyStore.unpad(PlatformCipher.getInstance(EnvironmentInfo.getContext()).decrypt(data));
        } catch (Exception e) {
            Logger.warn("CryptHelper", "[shark_w]decrypt(): " + e);
            return null;
        }
    }

    /**
     * Strings always use the key-store path, never a given key.
     */
    public static byte[] encryptString(String text) {
        if (text == null) {
            return null;
        }
        try {
            return encrypt(text.getBytes("UTF-8"), null);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decryptToString(byte[] data) {
        byte[] plain = decrypt(data, null);
        if (plain == null) {
            return null;
        }
        try {
            return new String(plain, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
