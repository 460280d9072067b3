package com.tencent.mtd_sdk.core;

import android.text.TextUtils;

/**
 * The shark session key: the random key sent to the server and the session id it answered with.
 * status 2 marks a key that was generated or confirmed by an exchange.
 */
public class SecretKeyInfo {
    public int status;
    public String randomKey;
    public String sessionId;

    /**
     * Usable for encryption only once the server has confirmed it with a session id.
     */
    public static boolean isValid(SecretKeyInfo info) {
        // status is not checked, so a status-2 key without a session id still counts as unusable.
        return info != null && !TextUtils.isEmpty(info.randomKey) && !TextUtils.isEmpty(info.sessionId);
    }

    @Override
    public String toString() {
        // The random key is masked so the text can go to logs; the session id is printed as is.
        return "SecretKeyInfo{status=" + status + ", randomKey=" + (randomKey == null ? "null" : "***")
                + ", sessionId=" + sessionId + '}';
    }
}
