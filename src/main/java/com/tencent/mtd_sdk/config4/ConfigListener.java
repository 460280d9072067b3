/*
 * Called with each config whose version changed in a successful response.
 */
package com.tencent.mtd_sdk.config4;

public interface ConfigListener {
    void onConfigUpdated(ConfigInfo configInfo);
}
