package com.tencent.mtd_sdk.crypto2;

import android.content.Context;

import com.tencent.mtd_sdk.M.WhiteBoxCipher;

/**
 * The SDK's storage cipher: the white-box AES (M/WhiteBoxCipher). init only records the context;
 * the cipher is set up on first use.
 */
public final class CryptoManager {

    private static volatile Context sContext;

    private CryptoManager() {
    }

    public static void init(Context context) {
        // A null context throws here.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static WhiteBoxCipher cipher() {
        if (sContext == null) {
            // Every encrypt and decrypt call fails until init has run.
            throw new IllegalStateException("CryptoManager.init() has not been called");
        }
        return WhiteBoxCipher.getInstance(sContext);
    }

    public static byte[] encrypt(byte[] data) {
        return cipher().encrypt(data);
    }

    public static byte[] decrypt(byte[] data) {
        return cipher().decrypt(data);
    }
}
