package com.tencent.mtd_sdk.crypto;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.tencent.mtd_sdk.M.Cipher2;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * AES in the platform key store (AndroidKeyStore): the key never leaves the store. Callers pad
 * the data to whole blocks themselves, so the cipher runs ECB without padding. A failure gives
 * null.
 */
public class PlatformCipher implements Cipher2 {

    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "TMFKMS";
    /**
     * Without padding, input must be a whole number of 16-byte blocks, or doFinal throws and run
     * returns null.
     */
    private static final String TRANSFORMATION = "AES/ECB/NoPadding";

    /**
     * volatile so that the double-checked lock in getInstance sees a fully built instance.
     */
    private static volatile PlatformCipher instance;

    /**
     * The context is not kept; a single instance serves the whole process.
     */
    private PlatformCipher(Context context) {
    }

    public static PlatformCipher getInstance(Context context) {
        if (instance == null) {
            synchronized (PlatformCipher.class) {
                if (instance == null) {
                    instance = new PlatformCipher(context);
                }
            }
        }
        return instance;
    }

    private SecretKey key() throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        // The platform key store takes no load parameter, but it must be loaded before use.
        keyStore.load(null);
        // The key is created once and reused after that, so stored data stays decryptable across
        // restarts.
        if (keyStore.containsAlias(KEY_ALIAS)) {
            return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setRandomizedEncryptionRequired(false)
                .build());
        return generator.generateKey();
    }

    /**
     * synchronized so that two threads cannot both generate the key on first use.
     */
    private synchronized byte[] run(int mode, byte[] content) {
        if (content == null || content.length == 0) {
            // Null or empty input is returned as is, without touching the key store.
            return content;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, key());
            return cipher.doFinal(content);
        } catch (Exception e) {
            // Any failure, including a wrong length, gives null, so callers must check for it.
            return null;
        }
    }

    @Override
    public byte[] encrypt(byte[] content) {
        return run(Cipher.ENCRYPT_MODE, content);
    }

    @Override
    public byte[] decrypt(byte[] content) {
        return run(Cipher.DECRYPT_MODE, content);
    }
}
