/*
 * Posted after a failed response; fetches again with one fewer retry, and the chain stops once the
 * count drops below zero.
 */
package com.tencent.mtd_sdk.config4;

public class RetryTask implements Runnable {
    public final ConfigCallback configCallback;

    public RetryTask(ConfigCallback configCallback) {
        this.configCallback = configCallback;
    }

    @Override
    public void run() {
        configCallback.manager.fetchConfigs(configCallback.retries - 1);
    }
}
