package com.tencent.mtd_sdk.common;

/**
 * Result of a VID request.
 */
public interface VidCallback {
    /**
     * Reports the VID request's error code with its text.
     */
    void onVidResult(int err, String errStr);
}
