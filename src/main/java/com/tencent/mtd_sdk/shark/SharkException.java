package com.tencent.mtd_sdk.shark;

/**
 * A shark request could not be built (bad key, empty encoding).
 */
public class SharkException extends Exception {
    /**
     * Carries only a message. No error code travels with it.
     */
    public SharkException(String message) {
        super(message);
    }
}
