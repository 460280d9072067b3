/*
 * Reads key material from asset files whose names come from string resources, then rewrites it by
 * swapping paired tokens from TokenTables. Both loaders follow the same read-then-substitute path
 * and differ only in the resource id. DataCipher uses the primary key for decryption and the
 * secondary key for encryption.
 */
package app.crypto.keys;

import android.text.TextUtils;

import app.res.ResIds;
import app.statusbar.ContextUtilsKt;
import app.util.crypto.StreamReader;
import app.util3.StringUtils;

/**
 * 从打包资源中加载并解码密钥。
 */
public final class KeyLoader {

    /**
     * 将 {@code input} 中每个明文令牌与对应的密文令牌互换。
     */
    public static String substituteTokens(String input) {
        // Null or empty input becomes an empty string rather than null.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        String[] plainTokens = TokenTables.getPlainTokens();
        String[] cipherTokens = TokenTables.getCipherTokens();
        String placeholder = StringUtils.getStringResource(ResIds.placeholderResId);
        // Each pair is swapped in three passes through a placeholder, so neither replacement
        // undoes the other. With the pair ("A","B") and placeholder "P", "AB" becomes "PB", then
        // "PA", then "BA". This relies on cipherTokens being at least as long as plainTokens and
        // on the placeholder not occurring in the input.
        for (int i = 0, n = plainTokens.length; i < n; i++) {
            String plainToken = plainTokens[i];
            String cipherToken = cipherTokens[i];
            input = input
                    .replace(plainToken, placeholder)
                    .replace(cipherToken, plainToken)
                    .replace(placeholder, cipherToken);
        }
        return input;
    }

    /**
     * 从 assets 加载主密钥并解码密文令牌。
     */
    public static String loadPrimaryKey() {
        // Returns null if the asset cannot be opened or read; callers get that null rather than an
        // exception.
        String stringFromFilePrivateKey = null;
        try {
            stringFromFilePrivateKey = StreamReader.readString(ContextUtilsKt.getAppContext().getResources().getAssets().open(StringUtils.getStringResource(ResIds.primaryResId)));
            stringFromFilePrivateKey = substituteTokens(stringFromFilePrivateKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringFromFilePrivateKey;
    }

    /**
     * 从 assets 加载备用密钥并解码密文令牌。
     */
    public static String loadSecondaryKey() {
        String stringFromFilePrivateKey = null;
        try {
            stringFromFilePrivateKey = StreamReader.readString(ContextUtilsKt.getAppContext().getResources().getAssets().open(StringUtils.getStringResource(ResIds.secondaryResId)));
            stringFromFilePrivateKey = substituteTokens(stringFromFilePrivateKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringFromFilePrivateKey;
    }
}
