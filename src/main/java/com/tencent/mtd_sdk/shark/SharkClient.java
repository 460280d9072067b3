package com.tencent.mtd_sdk.shark;

/**
 * The shark instance as its users see it: the GUID it registered under.
 */
public interface SharkClient {
    String getGuid();
}
