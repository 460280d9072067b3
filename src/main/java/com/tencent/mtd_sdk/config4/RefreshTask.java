/*
 * Posted by scheduleRefresh; reruns it, which either fetches or posts another delay.
 */
package com.tencent.mtd_sdk.config4;

public class RefreshTask implements Runnable {
    public final ConfigManager manager;

    public RefreshTask(ConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.scheduleRefresh();
    }
}
