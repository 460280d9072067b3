/*
 * Forwards scan results from detection tasks to a callback and tracks which requested types are
 * still outstanding, so that one progress call goes out per result and a finish call goes out with
 * the collected list.
 */
package com.tencent.mtd_sdk.scan;

import com.tencent.mtd_sdk.api.IScanCallback;
import com.tencent.mtd_sdk.api.MtdType;
import com.tencent.mtd_sdk.api.ScanReason;
import com.tencent.mtd_sdk.api.ScanResult;

import java.util.ArrayList;
import java.util.List;

//扫描进度（回调结果传递的中间层）
public class ScanReporter {
    /**
     * Guards pending and results together, so that the remove, the size read and the add in
     * reportResult happen as one step across threads.
     */
    public final Object lock = new Object();
    public IScanCallback callback;
    public List<MtdType> pending;
    public List<ScanResult> results = new ArrayList();

    public ScanReporter(List<MtdType> tasks, IScanCallback callback) {
        this.callback = callback;
        new ArrayList(tasks);
        this.pending = new ArrayList(tasks);
    }

    public void reportResult(MtdType mtdType, ScanResult result) {
        int size;
        // The callbacks run outside the lock, and the size captured inside it decides the finish
        // call. A report that empties pending triggers onFinish, and so does any report that
        // arrives after pending is already empty. onFinish receives the shared results list
        // itself.
        synchronized (this.lock) {
            this.pending.remove(mtdType);
            size = this.pending.size();
            this.results.add(result);
        }
        if (this.callback != null) {
            this.callback.onProgress(ScanReason.BY_USER, mtdType, result);
        }
        if (size == 0 && this.callback != null) {
            this.callback.onFinish(ScanReason.BY_USER, this.results);
        }
    }
}
