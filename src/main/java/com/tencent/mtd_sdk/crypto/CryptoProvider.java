package com.tencent.mtd_sdk.crypto;

import com.tencent.mtd_sdk.transport.ChannelProvider;
import com.tencent.mtd_sdk.transport.CryptoHandler;

/**
 * 加密提供者
 */
public class CryptoProvider implements ChannelProvider {
    @Override
    public CryptoHandler create() {
        // Each call returns a new GmCipher.
        return new GmCipher();
    }

    @Override
    public ExecutorHelper createExecutor() {
        // Each call builds a new ExecutorHelper with its own five-thread pool.
        return new ExecutorHelper();
    }
}
