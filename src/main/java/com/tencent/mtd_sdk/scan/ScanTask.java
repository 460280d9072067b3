/*
 * Bundles the settings of one scan run that each SingleDetectTask reads: the batches, whether
 * fresh cached results may be reported directly, the result store and the reporter that receives
 * progress.
 */
package com.tencent.mtd_sdk.scan;

import android.content.Context;

import com.tencent.mtd_sdk.result.ScanResultStore;

import java.util.Collection;

//单项扫描任务的基本配置
public class ScanTask {
    public Collection<ScanConfig> batches;
    public boolean useCache;
    public ScanReporter progress;
    public ScanResultStore resultCache;
    public Context context;

    public ScanTask(Context context, Collection<ScanConfig> scanBatches, boolean useCache, ScanResultStore scanResults, ScanReporter progress) {
        this.batches = scanBatches;
        this.progress = progress;
        this.context = context;
        this.useCache = useCache;
        this.resultCache = scanResults;
    }
}
