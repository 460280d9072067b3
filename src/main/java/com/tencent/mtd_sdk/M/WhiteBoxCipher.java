/*
 * Process-wide Cipher2 that initializes the WhiteBox library once with the application context. It
 * hands encryption and decryption to WhiteBox.WhiteBoxAESECBEncrypt and WhiteBoxAESECBDecrypt.
 */
package com.tencent.mtd_sdk.M;

import android.content.Context;

import com.tencent.tmf.keymanager.api.WhiteBox;

public class WhiteBoxCipher implements Cipher2 {

    private static WhiteBoxCipher instance = null;

    private WhiteBoxCipher(Context context) {
        WhiteBox.WhiteBoxInit(context.getApplicationContext());
        context = context.getApplicationContext();
    }

    /**
     * The context is used only on the first call; later calls ignore it and return the existing
     * instance.
     */
    public static WhiteBoxCipher getInstance(Context context) {
        if (null == instance) {
            synchronized (WhiteBoxCipher.class) {
                if (null == instance) {
                    instance = new WhiteBoxCipher(context);
                }
            }
        }
        return instance;
    }

    @Override
    public byte[] encrypt(byte[] content) {
        byte[] dst = null;
        // Null or empty input is returned as is, without calling the library.
        if (null == content || content.length <= 0) {
            dst = content;
        } else {
            dst = WhiteBox.WhiteBoxAESECBEncrypt(content);
        }
        return dst;
    }

    @Override
    public byte[] decrypt(byte[] content) {
        byte[] dst = null;
        // Same pass-through as encrypt: null or zero-length input comes back unchanged.
        if (null == content || content.length <= 0) {
            dst = content;
        } else {
            dst = WhiteBox.WhiteBoxAESECBDecrypt(content);
        }
        return dst;
    }
}
