/*
 * Supplies the paired token arrays for KeyLoader. Entries at the same index form one swap pair, so
 * the two arrays must stay the same length. The getters return the shared arrays themselves.
 */
package app.crypto.keys;

/**
 * 令牌集合，由 {@link KeyLoader#substituteTokens} 在加载密钥资源时进行替换。
 */
public final class TokenTables {

    public static final String[] plainTokens = new String[]{};

    public static final String[] cipherTokens = new String[]{};

    public static String[] getPlainTokens() {
        return plainTokens;
    }

    public static String[] getCipherTokens() {
        return cipherTokens;
    }
}
