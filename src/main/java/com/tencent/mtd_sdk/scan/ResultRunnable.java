/*
 * Runnable type constructed from a hijack scan result and a second scan result.
 */
package com.tencent.mtd_sdk.scan;

import com.tencent.mtd_sdk.api.ScanResult;

public class ResultRunnable implements Runnable {
    public ResultRunnable(ScanResult hijackResult, ScanResult result) {
    }

    @Override
    public void run() {

    }
}
