/*
 * Stores byte secrets in the private SharedPreferences file "TMFKMSP" as Base64 text, each value
 * encrypted under a string alias. Before encryption, putEncrypted pads the bytes to a 16-byte
 * multiple with pad. getDecrypted reverses the steps: decode, decrypt, then unpad. The cipher is
 * fixed once, when the single shared instance is created: WhiteBoxCipher if fallback was requested
 * or the SDK is below JELLY_BEAN_MR2, otherwise PlatformCipher. Every public method is
 * synchronized, so writes and reads on the one instance run one at a time.
 */
package com.tencent.tmf.keymanager.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.mtd_sdk.M.Cipher2;
import com.tencent.mtd_sdk.crypto.PlatformCipher;
import com.tencent.mtd_sdk.M.RandomStringGenerator;
import com.tencent.mtd_sdk.M.WhiteBoxCipher;

import java.io.UnsupportedEncodingException;

public class KeyStore implements KeyManager {
    private static volatile KeyStore instance;
    /**
     * Written on every getInstance call, but it is read only in the constructor, so only the flag
     * passed to the call that creates the instance affects which cipher is chosen.
     */
    private static boolean useFallback = false;

    public static KeyStore getInstance(Context context, boolean ifUseFallback) {
        useFallback = ifUseFallback;
        // Double-checked locking on the volatile field makes concurrent first callers share one
        // instance; later calls return it whatever Context they pass.
        if (instance == null)
            synchronized (KeyStore.class) {
                if (instance == null)
                    instance = new KeyStore(context);
            }
        return instance;
    }

    private Context context;
    private Cipher2 cipher;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private KeyStore(Context ctx) {
        // The application context is kept so the singleton does not hold on to an Activity.
        this.context = ctx.getApplicationContext();
        if (useFallback || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            this.cipher = WhiteBoxCipher.getInstance(ctx);
        } else {
            this.cipher = PlatformCipher.getInstance(ctx);
        }

        this.prefs = this.context.getSharedPreferences("TMFKMSP", Context.MODE_PRIVATE);
        // One editor is created here and reused for every write.
        this.editor = this.prefs.edit();
    }

    /**
     * Strips the trailing padding added by {@link #pad(byte[], int)}.
     */
    public static synchronized byte[] unpad(byte[] data) {
        if (null == data || 0 == data.length)
            return null;

        byte[] result = null;
        final int byteCount = data.length;

        // Accepts the data as padded if its last two bytes match, or if the last byte is 1 (a
        // single padding byte). Otherwise it returns null. Example: 32 bytes ending in twelve
        // bytes of value 12 become the first 20 bytes.
        if (data[byteCount - 1] == data[byteCount - 2] || 0x01 == data[byteCount - 1]) {
            result = new byte[byteCount - data[byteCount - 1]];
            for (int i = 0; i < byteCount - data[byteCount - 1]; i++) {
                result[i] = data[i];
            }
        }

        return result;
    }

    /**
     * Pads to a multiple of the block size; each padding byte holds the padding length.
     */
    public static synchronized byte[] pad(byte[] data, int blockSize) {
        if (null == data || 0 == data.length)
            return null;

        byte[] result;
        // A length that is already a multiple still gets a full block. With blockSize 16, 20 bytes
        // get 12 bytes of value 12, making 32, and 16 bytes get 16 bytes of value 16, also making
        // 32.
        int paddingLength = blockSize - (data.length % blockSize);
        final int paddedSize = paddingLength + data.length;
        result = new byte[paddedSize];

        for (int i = 0; i < paddedSize; i++) {
            if (i < data.length) {
                result[i] = data[i];
            } else {
                result[i] = (byte) paddingLength;
            }
        }

        return result;
    }

    public synchronized boolean putInt(String keyAlias, int keyValue) {
        boolean result = false;

        RandomStringGenerator generator = new RandomStringGenerator.Builder()
                .withDigits(true)
                .withLowercase(true)
                .withUppercase(true)
                .build();
        // The int is passed to the generator; the resulting string, not the number itself, is what
        // gets encrypted and stored.
        final String nonce = generator.generate((keyValue));
        try {
            final byte[] safeBytes = nonce.getBytes("UTF-8");
            result = this.putEncrypted(keyAlias, safeBytes);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    public synchronized boolean putEncrypted(String keyAlias, byte[] keyData) {
        boolean result = false;

        // Empty or null input makes pad return null, so nothing is written and the method returns
        // false.
        byte[] paddedData = pad(keyData, 16);
        if (null == paddedData)
            return result;

        byte[] data = cipher.encrypt(paddedData);
        if (null == data)
            return result;

        String keyValue = Base64.encodeToString(data, Base64.DEFAULT);
        if (!TextUtils.isEmpty(keyValue)) {
            // Writes only when the alias has no stored value yet. An existing value is never
            // overwritten and the method returns false.
            String cachedValue = prefs.getString(keyAlias, "");

            if (TextUtils.isEmpty(cachedValue)) {
                editor.putString(keyAlias, keyValue);
                // commit writes to disk synchronously, so the result reflects a completed write.
                editor.commit();
                result = true;
            }
        }

        return result;
    }

    public synchronized byte[] getDecrypted(String keyAlias) {
        byte[] result = null;

        // An absent or empty entry returns null without touching the cipher.
        String cachedValue = prefs.getString(keyAlias, null);
        if (!TextUtils.isEmpty(cachedValue)) {
            byte[] decodedValue = Base64.decode(cachedValue, Base64.DEFAULT);
            byte[] decryptedValue = cipher.decrypt(decodedValue);

            // Returns null when the decrypted bytes do not end in padding that unpad accepts.
            result = unpad(decryptedValue);
        }

        return result;
    }

}
