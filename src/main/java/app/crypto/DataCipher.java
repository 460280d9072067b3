/*
 * Encrypts and decrypts payloads through CryptoUtil, using keys loaded by KeyLoader, and returns
 * both key and data in an EncryptDataBean. decrypt first recovers the real session key with the
 * primary key, then decrypts the data with it. encrypt encrypts the data with the caller's key,
 * then encrypts that key with the secondary key. Neither method throws; failures are only logged.
 */
package app.crypto;

import app.crypto.keys.KeyLoader;
import app.core.main.util.crypto.CryptoUtil;
import app.util2.LogTool;

import com.syrovio.netmodule.bean.EncryptDataBean;

/**
 * 负责数据的加密（encrypt）与解密（decrypt）操作。
 */
public class DataCipher {

    /**
     * 解密响应数据。
     */
    public EncryptDataBean decrypt(String secretKey, String data) {
        // Starting from the inputs has two effects. If the key step fails, the original key and
        // data come back unchanged. If only the data step fails, the decrypted key comes back with
        // the still-encrypted data.
        String realKey = secretKey;
        String ed = data;
        try {
            String decryptKey = KeyLoader.loadPrimaryKey();
            realKey = CryptoUtil.decryptKey(secretKey, decryptKey);

            ed = CryptoUtil.decryptData(data, realKey);
        } catch (Exception e) {
            e.printStackTrace();
            LogTool.log("decrypt error: " + e.getMessage());
        }
        return new EncryptDataBean(realKey, ed);
    }


    /**
     * 加密数据。
     */
    public EncryptDataBean encrypt(String secretKey, String data) {
        // Starting from null means any failure yields a bean whose key and data are both null.
        String realKey = null;
        String encryptedData = null;
        try {
            String publicKey = KeyLoader.loadSecondaryKey();
            String cipherData = CryptoUtil.encryptData(data, secretKey);
            String cipherKey = CryptoUtil.encryptKey(secretKey, publicKey);
            encryptedData = cipherData;
            realKey = cipherKey;
        } catch (Exception e) {
            e.printStackTrace();
            LogTool.log("encrypt error：" + e.getMessage());
        }
        return new EncryptDataBean(realKey, encryptedData);
    }
}
