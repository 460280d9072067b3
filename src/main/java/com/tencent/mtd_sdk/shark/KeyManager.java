/*
 * Manages the session secret for shark requests. A 16-character random key is encrypted with the
 * configured public key and wrapped in a JCE CsSecret to be sent out, and the sessionId from the
 * server's ScSecret is then paired with that key. getSecretPair2 builds the pair once and reuses
 * it until clearSecretKeyIfNeed2 drops it. parseSCSecret2 matches the reply to a key and commits
 * the result through applySecretKey, which updates memory, persists the key and broadcasts it.
 * After construction, the cached pair and the shared key fields are read and written under lock.
 */
package com.tencent.mtd_sdk.shark;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.mtd_sdk.crypto.ByteCodec;
import com.tencent.mtd_sdk.crypto.GmCipher;
import com.tencent.mtd_sdk.core.Channel;
import com.tencent.mtd_sdk.core.EnvironmentInfo;
import com.tencent.mtd_sdk.core.SecretKeyInfo;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

public class KeyManager {
    /**
     * Stays set until clearSecretKeyIfNeed2 sees a matching key, so every exchange until then
     * reuses the same random key and the same encoded bytes.
     */
    private Pair<String, byte[]> cachedPair = null; //随机密钥及其公钥加密后的jce数据
    /**
     * Created once in the constructor and never replaced; writers change its fields in place and
     * getSecretKey copies them out.
     */
    private SecretKeyInfo secretKey = null; //shark交换后的密钥
    /**
     * Guards cachedPair and the fields of secretKey.
     */
    private final Object lock = new Object();
    private SharkNetwork sharkContext;

    public KeyManager(SharkNetwork sharkContext) {
        this.sharkContext = sharkContext;
        this.secretKey = new SecretKeyInfo();
        this.sharkContext.getContext().loadSecretKey(2);
        Logger.w("KeyManager", "[shark_w][secret_key]load(), no record!");
    }

    /**
     * 更新并持久化密钥，同时广播
     */
    private void applySecretKey(SecretKeyInfo secretKey) {
        // 更新变量
        synchronized (lock) {
            // 不能设置为引用，这个对象会变化
            this.secretKey.status = secretKey.status;
            this.secretKey.randomKey = secretKey.randomKey;
            this.secretKey.sessionId = secretKey.sessionId;
        }
        // 持久化
        sharkContext.getContext().saveSecretKey(secretKey);

        // 广播获取到的密钥
        Context context = EnvironmentInfo.getAppContext();
        String sharkPkg = sharkContext.config.config.sharkPkg;
        // Broadcast failures are caught and only logged, so by this point the key is already in
        // memory and persisted even if no receiver hears about it.
        try {
            // The action embeds this app's package name, setPackage limits delivery to that
            // package, and receivers must hold the permission from EnvironmentInfo; the result
            // code k.rc is always 0 here.
            String secretAction = String.format("action.sk.got:%s", context.getPackageName());
            Intent intent = new Intent(secretAction);
            intent.setPackage(context.getPackageName());
            intent.putExtra("k.s.p", sharkPkg);
            intent.putExtra("k.rc", 0);
            intent.putExtra("k.sc.a", secretKey.status);
            intent.putExtra("k.sc.k", secretKey.randomKey);
            intent.putExtra("k.sc.s", secretKey.sessionId);
            context.sendBroadcast(intent, EnvironmentInfo.getBroadcastPermission());
        } catch (Throwable tr) {
            Logger.e("KeyManager", "[shark_e][secret_key][shark_ipc]broadcastSecretKeyGot(): " + tr, tr);
        }
    }

    /**
     * Returns a snapshot taken under lock, so later in-place updates by applySecretKey or
     * clearSecretKeyIfNeed2 do not change the object the caller holds.
     */
    public SecretKeyInfo getSecretKey() {
        synchronized (lock) {
            SecretKeyInfo user_secretKey = this.secretKey;
            SecretKeyInfo copy = new SecretKeyInfo();
            copy.status = user_secretKey.status;
            copy.randomKey = user_secretKey.randomKey;
            copy.sessionId = user_secretKey.sessionId;
            return copy;
        }
    }

    /**
     * 生成经公钥加密的随机密钥
     * @param to shark请求
     */
    public Pair<String, byte[]> getSecretPair2(SharkNetwork.SharkSend to) throws SharkException {
        // When a pair already exists its random key is reused; only a non-null userSecret has its
        // randomKey overwritten, and a null userSecret stays null on this path.
        synchronized (lock) {
            if (cachedPair != null) {
                if (to.userSecret != null) {
                    if (to.userSecret.randomKey == null) {
                        Logger.d("KeyManager", "[shark_debug]getSecretPair(), sharkSend.secretKey.randomKey == null! sharkSeq: " + to.sharkSeq);
                    }
                    to.userSecret.randomKey = cachedPair.first;
                }
                return cachedPair;
            }
            //生成16位随机字符串：
            StringBuffer sb = new StringBuffer();
            String key = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
            SecureRandom random = new SecureRandom();
            // Each of the 16 characters is drawn uniformly from the 62 letters and digits above
            // with SecureRandom.
            for (int i = 0; i < 16; i++) {
                sb.append(key.charAt(random.nextInt(key.length())));
            }
            String randomKey = sb.toString();

            int serverType = sharkContext.config.config.serverType;

            //组织结构体：
            CsSecret csSecret = new CsSecret();
            csSecret.version = 1;
            csSecret.encAlgo = 1;
            // keyId comes from the same config reader that supplies the public key used by
            // asymmetricEncrypt2.
            csSecret.keyId = sharkContext.config.config.configSource.getConfigReader().getPublicKeyId();
            // asymmetricEncrypt2 throws SharkException on any failure, so nothing is cached and no
            // state changes when encryption fails.
            csSecret.enc = asymmetricEncrypt2(randomKey);

            //输出公钥加密的结果：
            {
                StringBuilder sb0 = new StringBuilder();
                sb0.append("[secret_key]getSecretPair(), 公钥加密新生成的随机密钥：" + "\n");
                // The plaintext key is masked in the log; only the encrypted bytes are printed.
                sb0.append("randomKey\t\t\t: " + "***" + "\n");
                sb0.append("csSecret.ver\t\t: " + csSecret.version + "\n");
                sb0.append("csSecret.eAlgo\t\t: " + csSecret.encAlgo + "\n");
                sb0.append("csSecret.keyId\t\t: " + csSecret.keyId + "\n");
                //输出enc:
                String consoleEnc = null;
                if (csSecret.enc == null || csSecret.enc.length == 0) {
                    consoleEnc = null;
                } else {
                    StringBuffer buff = new StringBuffer(csSecret.enc.length);
                    String sTmp;
                    for (int i = 0; i < csSecret.enc.length; i++) {
                        // Masking with 0xFF stops sign extension: byte -1 becomes 255, printed as
                        // "FF", while byte 10 gives "a", which is padded to "0A".
                        sTmp = Integer.toHexString(csSecret.enc[i] & 0xFF);
                        if (sTmp.length() < 2) buff.append(0);
                        buff.append(sTmp.toUpperCase());
                    }
                    consoleEnc = buff.toString();
                }
                sb0.append("csSecret.enc\t\t: " + consoleEnc);
                Logger.d("KeyManager", sb0.toString());
            }

            byte[] jce = JceCodec.encode(csSecret);
            // Throwing here leaves cachedPair null, so the next call generates a fresh key instead
            // of reusing a broken pair.
            if (jce == null || jce.length == 0) {
                throw new SharkException("getSecret(), jce bytes of CSSecret is empty: " + jce);
            }

            // 更新密钥缓存
            synchronized (lock) {
                // Status 2 is the same value parseSCSecret2 writes; sessionId is cleared, so until
                // a server reply is parsed the shared key has a random key but no session.
                this.secretKey.status = 2;
                this.secretKey.randomKey = randomKey;
                this.secretKey.sessionId = null;
            }

            // The request gets its own copy, so it keeps the key it was sent with even if the
            // shared fields change later.
            to.userSecret = this.getSecretKey();

            cachedPair = new Pair<String, byte[]>(randomKey, jce);
            return cachedPair;
        }
    }

    /**
     * 用于非对称加密随机密钥。
     */
    private byte[] asymmetricEncrypt2(String randomKey) throws SharkException {
        int serverType = sharkContext.config.config.serverType;

        String publicKey = sharkContext.config.config.configSource.getConfigReader().getPublicKey();
        Logger.i("KeyManager", "[secret_key] asymmetricEncrypt(), publicKey: " + publicKey);

        // A null key or one of any length other than 128 characters fails before any encryption is
        // attempted.
        if (publicKey == null || publicKey.length() != 128) {
            throw new SharkException("SM2 public key must be 128 chars! actually: " + publicKey);
        }

        byte[] enc = null;
        try {
            byte[] randomKey_bcd = ByteCodec.stringToBytes(randomKey);
            byte[] publicKey_bcd = ByteCodec.hexToBytes(publicKey);
            Channel cryptoChannel =  sharkContext.config.getCryptoChannel();
            if (randomKey_bcd == null || randomKey_bcd.length == 0) {
                enc = randomKey_bcd;
            } else {
                // The crypto channel must be a GmCipher; a ClassCastException is caught by neither
                // handler and propagates to the caller.
                GmCipher gmCipher = (GmCipher) cryptoChannel;
                try {
                    // A failure inside encrypt is logged and leaves enc null, which the check
                    // below turns into a SharkException.
                    enc = gmCipher.encrypt(randomKey_bcd, publicKey_bcd);
                } catch (Throwable localThrowable) {
                    Logger.e("DataHelper", "[shark_e]asymmetricEncrypt(), exception: " + localThrowable, localThrowable);
                }
            }
        } catch (UnsupportedEncodingException ex1) {
        }

        if (enc == null || enc.length == 0) {
            throw new SharkException("asymmetricEncrypt(), encrypted result is empty: " + enc);
        }

        return enc;
    }

    /**
     * 解析shark服务下发的SCSecret，并保存新密钥
     */
    public SecretKeyInfo parseSCSecret2(byte[] enc, SecretKeyInfo secretKey) {
        ScSecret scSecret = new ScSecret();
        // Returns null without storing anything on a decode failure, an empty sessionId or when no
        // random key can be found.
        scSecret = JceCodec.decode(enc, scSecret, false);
        if (scSecret == null) {
            Logger.e("KeyManager", "[shark_e][secret_key_k] parseSCSecret(), decode SCSecret from jce got null!");
            return null;
        }

        if (TextUtils.isEmpty(scSecret.sessionId)) {
            Logger.e("KeyManager", "[shark_e][secret_key_k] parseSCSecret(), SCSecret.sessionId is empty: " + scSecret.sessionId);
            return null;
        }

        String randomKey = null;
        boolean isRandomKeyFoundFromReq = false;
        // The request's own key wins over the cache: if a request went out with key A and the
        // cache was later replaced by key B, a reply for that request is still paired with A.
        if (secretKey == null || secretKey.randomKey == null) {
            synchronized (lock) {
                if (cachedPair != null && cachedPair.first != null) {
                    randomKey = cachedPair.first;
                } else {
                    Logger.e("KeyManager", "[shark_e][secret_key_k] parseSCSecret(), cannot find randomKey for" + " new sessionId: " + scSecret.sessionId);
                    return null;
                }
            }
        } else {
            randomKey = secretKey.randomKey;
            isRandomKeyFoundFromReq = true;
        }

        StringBuilder sb0 = new StringBuilder();
        sb0.append("[secret_key_k] parseSCSecret(): " + "\n");
        sb0.append("SCSecret.sessionId\t\t\t: " + scSecret.sessionId + "\n");
        sb0.append("SCSecret.expire_time\t\t: " + scSecret.expireTime + "\n");
        sb0.append("for randomKey\t\t\t\t: " + "***" + "\n");
        sb0.append("isRandomKeyFoundFromReq\t: " + isRandomKeyFoundFromReq);
        Logger.d("KeyManager", sb0.toString());

        SecretKeyInfo mySecretKey = new SecretKeyInfo();
        mySecretKey.status = 2;
        mySecretKey.randomKey = randomKey;
        mySecretKey.sessionId = scSecret.sessionId;

        // The returned object is separate from the shared one, because applySecretKey copies its
        // fields in.
        applySecretKey(mySecretKey);

        return mySecretKey;
    }

    /**
     * 清除对应的SecretKey
     */
    public void clearSecretKeyIfNeed2(SecretKeyInfo reqSecretKey, int sharkSeq) {
        // Nothing is cleared for a null request or a request without a random key.
        if (null == reqSecretKey || TextUtils.isEmpty(reqSecretKey.randomKey)) return;

        boolean clearPersistent = false;
        synchronized (lock) {
            String curRandomKey = secretKey.randomKey;
            if (!TextUtils.isEmpty(curRandomKey)) {
                // Only the key the failed request used is cleared; a newer key already in place is
                // kept, and status is left as it was.
                if (curRandomKey.equals(reqSecretKey.randomKey)) {
                    Logger.w("KeyManager", "[shark_w][secret_key_k]clearSecretKeyIfNeed(), 过期的就是当前的密钥，清掉: " + secretKey + " sharkSeq: " +
                            sharkSeq);
                    // 过期的就是当前的密钥，清掉
                    clearPersistent = true;
                    secretKey.randomKey = null;
                    secretKey.sessionId = null;
                }
            }

            // The cache is checked on its own, since its key can differ from the current key when
            // a reply was paired with the request's key.
            if (cachedPair != null && cachedPair.first != null) {
                if (cachedPair.first.equals(reqSecretKey.randomKey)) {
                    // 同时清除内存中的的缓存，使下次交换密钥时生成新的randomKey
                    Logger.d("KeyManager", "[shark_w][secret_key_k]clearSecretKeyIfNeed(), 同时清除内存中的的缓存，使下次交换密钥时生成新的randomKey, 清掉的randomKey为: "
                            + "***" + " sharkSeq: " + sharkSeq);
                    cachedPair = null;
                }
            }
        }

        // The persistent copy is removed outside the lock and only when the in-memory key matched.
        if (clearPersistent) {
            // 清掉持久化的对象
            sharkContext.getContext().removeSecretKey(2);
        }
    }
}
