package com.tencent.mtd_sdk.core;

/**
 * Handle of a request in flight.
 */
public interface NetResponse {
    /**
     * Drops the request; its listener is not called afterwards.
     */
    void cancel();
}
