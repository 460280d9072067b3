/*
 * Identifies a config by id and version; version stays 0 for ids never downloaded.
 */
package com.tencent.mtd_sdk.config4;

public class ConfigHeader {
    public int configId;
    public long version;

    @Override
    public String toString() {
        return "ConfigHeader{" +
                "mConfigId=" + configId +
                ", mVersion=" + version +
                '}';
    }
}
