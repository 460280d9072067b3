package com.tencent.mtd_sdk.core;

/**
 * Caller-side hook passed along with a shark send (SharkImpl.sendShark2).
 */
public interface SharkSendCallback {
}
