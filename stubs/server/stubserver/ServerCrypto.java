/*
 * Stand-in for the app's server (a local replacement used by the start command and the tests):
 * the server's half of the app's encrypted "mock" mode. A request body {encryptKey, data} holds
 * data encrypted with a random key and that key wrapped with the key pair's public key; the server
 * unwraps it with the private key. An answer goes back the same way, its fresh random key wrapped
 * with the public key (the app unwraps it with the private key). The algorithms are those of the
 * app's CryptoUtil: AES/ECB/PKCS5Padding over a 16-character key, RSA/ECB/PKCS1Padding, Base64;
 * the keys are the project's own pair in src/main/assets.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class ServerCrypto {
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final String AES = "AES/ECB/PKCS5Padding";
    private static final String RSA = "RSA/ECB/PKCS1Padding";
    /** The app's key files (src/main/assets): one pair, used both ways. */
    static final String PRIVATE_KEY = "app_private_key.pem";
    static final String PUBLIC_KEY = "app_public_key.pem";

    private final SecureRandom random = new SecureRandom();
    private PrivateKey requestKey;
    private PublicKey answerKey;

    /** Decrypts a request: unwraps the data key with the private key, then the data with it. */
    String decryptRequest(String encryptKey, String data) {
        try {
            Cipher rsa = Cipher.getInstance(RSA);
            rsa.init(Cipher.DECRYPT_MODE, requestKey());
            String key = new String(rsa.doFinal(Base64.getDecoder().decode(clean(encryptKey))), StandardCharsets.UTF_8);
            Cipher aes = Cipher.getInstance(AES);
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(aes.doFinal(Base64.getDecoder().decode(clean(data))), StandardCharsets.UTF_8);
        } catch (ApiError e) {
            throw e;
        } catch (Exception e) {
            throw new ApiError(ApiError.BAD_REQUEST, "请求解密失败: " + e.getMessage());
        }
    }

    /** Encrypts an answer under a fresh random key wrapped with the public key. */
    JSONObject encryptResponse(String json) {
        try {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                sb.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
            }
            String key = sb.toString();
            Cipher aes = Cipher.getInstance(AES);
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            String data = Base64.getEncoder().encodeToString(aes.doFinal(json.getBytes(StandardCharsets.UTF_8)));
            Cipher rsa = Cipher.getInstance(RSA);
            rsa.init(Cipher.ENCRYPT_MODE, answerKey());
            String wrapped = Base64.getEncoder().encodeToString(rsa.doFinal(key.getBytes(StandardCharsets.UTF_8)));
            JSONObject o = new JSONObject(true);
            o.put("encryptKey", wrapped);
            o.put("data", data);
            return o;
        } catch (Exception e) {
            throw new IllegalStateException("answer encryption failed", e);
        }
    }

    private synchronized PrivateKey requestKey() throws Exception {
        if (requestKey == null) {
            requestKey = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(clean(readKey(PRIVATE_KEY)))));
        }
        return requestKey;
    }

    private synchronized PublicKey answerKey() throws Exception {
        if (answerKey == null) {
            answerKey = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getDecoder().decode(clean(readKey(PUBLIC_KEY)))));
        }
        return answerKey;
    }

    /**
     * Reads one of the app's own key files (src/main/assets): from the directory in the system
     * property stubserver.keys if set, else the class-path resource of that name (at the root or
     * under assets/), else src/main/assets/ under the working directory (the project root).
     */
    private static String readKey(String name) throws IOException {
        String dir = System.getProperty("stubserver.keys");
        if (dir != null && !dir.isEmpty()) {
            return new String(Files.readAllBytes(Paths.get(dir, name)), StandardCharsets.UTF_8);
        }
        for (String res : new String[]{name, "assets/" + name}) {
            try (InputStream in = ServerCrypto.class.getClassLoader().getResourceAsStream(res)) {
                if (in != null) {
                    return new String(Req.readAll(in), StandardCharsets.UTF_8);
                }
            }
        }
        Path p = Paths.get("src", "main", "assets", name);
        if (Files.isRegularFile(p)) {
            return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        }
        throw new ApiError(ApiError.BAD_REQUEST, "服务器找不到密钥文件 " + name);
    }

    /** Drops PEM armour, quotes and white space. */
    private static String clean(String s) {
        if (s == null) {
            return "";
        }
        return s.replaceAll("-----[A-Z ]+-----", "").replace("\"", "").replaceAll("\\s", "");
    }
}
