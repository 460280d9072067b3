package com.tencent.mtd_sdk.api;

import java.util.List;

/**
 * 扫描回调：每项结果先回调 onProgress，全部完成后回调 onFinish
 */
public interface IScanCallback {
    void onProgress(ScanReason reason, MtdType scanType, ScanResult result);

    void onFinish(ScanReason reason, List<ScanResult> results);
}
