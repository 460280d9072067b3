/*
 * Factory that returns a new GmCipher channel and a new executor helper on every call, with no
 * caching.
 */
package com.tencent.mtd_sdk.crypto;

import com.tencent.mtd_sdk.common.CryptoFactory;
import com.tencent.mtd_sdk.core.Channel;

/**
 * 加密提供者
 */
public class CryptoProvider implements CryptoFactory {
    @Override
    public Channel create() {
        return new GmCipher();
    }

    @Override
    public ExecutorHelper createExecutor() {
        return new ExecutorHelper();
    }
}
