package lib.core.base.util.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * Reads the signing certificates of the running package through PackageManager and compares
 * their SHA-1 fingerprint ("AA:BB:..." form) with the expected one. Anything that cannot be read
 * (no package info, no certificate, no digest) counts as a mismatch.
 */
public final class SignatureChecker {

    private final Context context;
    private final String expectedSha1;

    public SignatureChecker(Context context, String expectedSha1) {
        this.context = context;
        this.expectedSha1 = expectedSha1;
    }

    /**
     * True only when one of the package's signing certificates has the expected SHA-1.
     */
    public boolean verify() {
        // A missing context or empty expected value never matches.
        if (context == null || expectedSha1 == null || expectedSha1.isEmpty()) {
            return false;
        }
        // Both sides lose their colons, are trimmed at the ends and are upper-cased, so "aa:bb"
        // and "AABB" compare equal.
        String expected = normalize(expectedSha1);
        Signature[] signatures = readSignatures();
        if (signatures == null) {
            return false;
        }
        for (Signature signature : signatures) {
            if (signature == null) {
                // A null entry is skipped and does not end the check.
                continue;
            }
            String actual = sha1Fingerprint(signature.toByteArray());
            if (actual != null && normalize(actual).equals(expected)) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("PackageManagerGetSignatures")
    @SuppressWarnings("deprecation")
    private Signature[] readSignatures() {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            // API 28 and up use SigningInfo; older versions use the deprecated signatures field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo signingInfo = info == null ? null : info.signingInfo;
                if (signingInfo == null) {
                    return null;
                }
                // With several signers, the current signers are checked. With one signer, the
                // whole certificate history is checked, so an earlier certificate in the rotation
                // also matches.
                return signingInfo.hasMultipleSigners()
                        ? signingInfo.getApkContentsSigners()
                        : signingInfo.getSigningCertificateHistory();
            }
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return info == null ? null : info.signatures;
        } catch (Exception e) {
            // Any lookup failure yields null, which verify treats as a mismatch.
            e.printStackTrace();
            return null;
        }
    }

    private static String sha1Fingerprint(byte[] certificate) {
        if (certificate == null || certificate.length == 0) {
            return null;
        }
        try {
            // Returns null when SHA1 is unavailable, and verify skips that certificate.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(certificate);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                // Colons go only between bytes: a 20-byte digest gives 20 pairs and 19 colons.
                if (i > 0) {
                    builder.append(':');
                }
                builder.append(String.format(Locale.US, "%02X", digest[i] & 0xFF));
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static String normalize(String fingerprint) {
        return fingerprint.replace(":", "").trim().toUpperCase(Locale.US);
    }
}
