package app.core.main.util.crypto;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求加解密与 JSON 工具。
 * <p>
 * 数据用随机生成的 16 位密钥做 AES/ECB/PKCS5Padding 加密；该密钥再用 RSA 公钥
 * （RSA/ECB/PKCS1Padding）加密后随数据一起传输，对端用私钥解出密钥再解数据。
 * 密文均为 Base64（NO_WRAP）。密钥文本为 PEM 或纯 Base64：公钥 X.509，私钥 PKCS#8。
 */
public final class CryptoUtil {

    /**
     * 62 ASCII letters and digits. Each is one UTF-8 byte, so 16 characters make a 16-byte key.
     */
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final String AES_TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /**
     * One generator shared by all calls.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtil() {
    }

    /**
     * 生成指定长度的随机字符串（字母与数字）。
     */
    public static String randomString(int length) {
        // A length of 0 gives an empty string. A negative length throws from the StringBuilder
        // constructor.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 生成 AES 随机密钥（16 位即 AES-128）。
     */
    public static String randomKey(int length) {
        // AES takes only 16, 24 or 32 key bytes; any other length makes encryptData and
        // decryptData throw InvalidKeyException.
        return randomString(length);
    }

    /**
     * AES 加密，返回 Base64 密文。
     */
    public static String encryptData(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        // The key's UTF-8 bytes are the AES key itself, with no derivation. ECB takes no IV, so
        // the same data and key always give the same ciphertext.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // PKCS5 padding always adds 1 to 16 bytes: 20 input bytes -> 32 ciphertext bytes -> 44
        // Base64 characters.
        byte[] out = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * AES 解密 Base64 密文。
     */
    public static String decryptData(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // With a wrong key or altered ciphertext, doFinal throws BadPaddingException in most
        // cases.
        byte[] out = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }

    /**
     * 用 RSA 公钥加密 AES 密钥，返回 Base64 密文。
     */
    public static String encryptKey(String secretKey, String publicKey) throws Exception {
        // PKCS#1 v1.5 padding takes 11 bytes, so a 2048-bit key encrypts at most 245 bytes; a
        // 16-byte AES key fits easily.
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodeKeyText(publicKey)));
        Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] out = cipher.doFinal(secretKey.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * 用 RSA 私钥解出 AES 密钥。
     */
    public static String decryptKey(String secretKey, String privateKey) throws Exception {
        // The body must be PKCS#8. A PKCS#1 RSA private key body is refused by generatePrivate.
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(decodeKeyText(privateKey)));
        Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] out = cipher.doFinal(Base64.decode(secretKey, Base64.NO_WRAP));
        return new String(out, StandardCharsets.UTF_8);
    }

    /**
     * PEM 文本去掉首尾标记行后按 Base64 解码；纯 Base64 文本直接解码。
     */
    private static byte[] decodeKeyText(String keyText) {
        StringBuilder body = new StringBuilder();
        // Takes both \n and \r\n line ends. Every line starting with "-----" is dropped, wherever
        // it stands.
        for (String line : keyText.split("\\r?\\n")) {
            if (!line.startsWith("-----")) {
                body.append(line.trim());
            }
        }
        // Text that is not valid Base64 throws IllegalArgumentException.
        return Base64.decode(body.toString(), Base64.NO_WRAP);
    }

    public static JSONObject parseObject(String text) {
        return JSON.parseObject(text);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static <T> T parseObject(String text, Type type) {
        return JSON.parseObject(text, type);
    }

    public static <T> T parseObject(String text, TypeReference<T> type) {
        return JSON.parseObject(text, type);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
