/*
 * Loads a license file into memory and turns its contents into plaintext. The constructor reads
 * the whole file into data. decodeLicense treats those bytes as three newline-separated Base64
 * lines. It recovers an AES key by RSA-decrypting the third line with an embedded public key,
 * checks an SHA256withRSA signature over the first line's bytes using the second line, and only if
 * that passes does it AES-decrypt the first line's bytes. LicenseValidator calls
 * decodeLicense(data) and Base64-decodes the string it returns.
 */
package com.tencent.mtd_sdk.license;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.tencent.mtd_sdk.log.LogUtils;

public class LicenseFile {

    /**
     * Whole file contents; stays null if opening or reading the file throws.
     */
    public byte[] data;

    public LicenseFile(File file) {

        LogUtils.newBuilder("loadLicense: licenseFile=").append(file.getAbsolutePath()).append(", exist=")
                .append(file.exists()).toString();

        FileInputStream in = null;
        try {
            in = new FileInputStream(file);

            int len;
            // Reads in 32 KB chunks until read returns -1, so a file of any size is copied fully
            // into the byte stream.
            byte[] buffer = new byte[32768];
            len = in.read(buffer);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while (len != -1) {
                bos.write(buffer, 0, len);
                len = in.read(buffer);
            }

            data = bos.toByteArray();
        } catch (Exception ignore) {

        } finally {
            if (in != null) {
                try {
                    in.close();
                }
                catch (IOException e) {

                }
            }
        }

    }

    /**
     * Expects at least three lines; fewer make the array index throw, which LicenseValidator
     * catches and treats as no license. Returns null when the signature does not verify.
     */
    public final String decodeLicense(byte[] licenseData) {
        // 将许可证字节按照'\n'分割成三段
        String content = new String(licenseData);
        String[] contents = content.split("\n");
        String encryptedAesKeyStr = contents[0].substring(0, contents[0].length());
        String signedDataStr = contents[1].substring(0, contents[1].length());
        // The third line is the RSA-encrypted AES key, not the payload.
        byte[] encryptedBytes = Base64.decode(contents[2].substring(0, contents[2].length()), Base64.DEFAULT);

        byte[] aesKeyBytes = null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAh94pALHfFJIIqgv6wi7G1qrl+nfd9nN2koZ5ceUHtwOuVc/rikMgPwSU5y/xxJUv3CKu2XeIgFKq81FbUFNFvFeinoTrys6Laa7TYCk7Yc9LcNsc3WDYjti7U/81YngKYCeuMctARgD1fGslDz+K1sL2Y6+zzJHb5aYyd/3DNWpyXJSQh5HktNk982lls335qAC6uugTxPUdHiaj4i1HoTyDlKuWnwxRcZTm/ahp8pU8OvTGuZScl1pmInT8zd8L0lAAHSidxDQEcPDOodWaC4gn6+8lLjWEECJzgBjdxb9/raRRVq0AMxyVzQ1DGxZgqSw090Do9XibCsz1qc1goQIDAQAB", Base64.DEFAULT)));
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            // The decrypted bytes are Base64 text of the raw AES key, which is decoded again at
            // the AES step.
            aesKeyBytes = cipher.doFinal(encryptedBytes);
        } catch (Exception ignore) {

        }

        String aesKeyPlain = new String(aesKeyBytes);

        // The first line is used twice: as the data whose signature is checked and, below, as the
        // AES ciphertext.
        byte[] signedData = Base64.decode(encryptedAesKeyStr, Base64.DEFAULT);
        byte[] signedBytes = Base64.decode(signedDataStr, Base64.DEFAULT);

        boolean verified = false;
        try {

            Signature signature = Signature.getInstance("SHA256withRSA");
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAh94pALHfFJIIqgv6wi7G1qrl+nfd9nN2koZ5ceUHtwOuVc/rikMgPwSU5y/xxJUv3CKu2XeIgFKq81FbUFNFvFeinoTrys6Laa7TYCk7Yc9LcNsc3WDYjti7U/81YngKYCeuMctARgD1fGslDz+K1sL2Y6+zzJHb5aYyd/3DNWpyXJSQh5HktNk982lls335qAC6uugTxPUdHiaj4i1HoTyDlKuWnwxRcZTm/ahp8pU8OvTGuZScl1pmInT8zd8L0lAAHSidxDQEcPDOodWaC4gn6+8lLjWEECJzgBjdxb9/raRRVq0AMxyVzQ1DGxZgqSw090Do9XibCsz1qc1goQIDAQAB", Base64.DEFAULT)));
            signature.initVerify(publicKey);
            signature.update(signedData);
            verified = signature.verify(signedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A verification exception also leaves verified false, so the method returns null before
        // the AES key is used.
        if (!verified) {
            return null;
        }

        byte[] decryptedText = null;
        try {
            // ECB mode takes no IV, so the key from the third line is all that decryption needs.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            Key key = new SecretKeySpec(Base64.decode(aesKeyPlain, Base64.DEFAULT), "AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            decryptedText = cipher.doFinal(signedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = new String(decryptedText);
        return result;
    }

}
