package com.tencent.mtd_sdk.common;

import com.tencent.mtd_sdk.core.Channel;
import com.tencent.mtd_sdk.crypto.ExecutorHelper;

/**
 * Makes the channel cipher and the shared executor of the shark classes (crypto/CryptoProvider).
 */
public interface CryptoFactory {
    /**
     * The cipher used to encrypt and decrypt the shark channel's traffic.
     */
    Channel create();

    ExecutorHelper createExecutor();
}
