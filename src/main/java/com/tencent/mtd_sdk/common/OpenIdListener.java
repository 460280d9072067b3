package com.tencent.mtd_sdk.common;

/**
 * Result of an open id (VID) request: 0 and the id, or an error code and null.
 */
public interface OpenIdListener {
    /**
     * openId is meaningful only when retCode is 0.
     */
    void onResult(int retCode, String openId);
}
