/*
 * Fans scan progress and completion events out to every registered IScanCallback. Each notify
 * method copies the listener set while holding its lock, then calls the callbacks outside the
 * lock. A callback can therefore add or remove listeners without a
 * ConcurrentModificationException, and no lock is held during callback work.
 */
package com.tencent.mtd_sdk.scan;

import com.tencent.mtd_sdk.api.IScanCallback;
import com.tencent.mtd_sdk.api.MtdType;
import com.tencent.mtd_sdk.api.ScanReason;
import com.tencent.mtd_sdk.api.ScanResult;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScanCallbackDispatcher {
    /**
     * Code that adds or removes listeners must synchronize on this set, because the notify methods
     * lock it only while copying; as a HashSet it holds each callback at most once.
     */
    public final Set<IScanCallback> listeners = new HashSet<>();

    public void notifyProgress(ScanReason reason, MtdType type, ScanResult result) {
        final String where = "onProgress() called with: scanReason = [" + reason + "], scanType = [" + type + "], result = [" + result + "]";
        Set<IScanCallback> copy;
        synchronized (this.listeners) {
            copy = new HashSet<>(this.listeners);
        }
        for (IScanCallback callback : copy) {
            callback.onProgress(reason, type, result);
        }
    }

    public void notifyFinish(ScanReason reason, List<ScanResult> results) {
        final String where = "onFinish() called with: scanReason = [" + reason + "], results = [" + results + "]";
        Set<IScanCallback> copy;
        synchronized (this.listeners) {
            copy = new HashSet<>(this.listeners);
        }
        for (IScanCallback callback : copy) {
            callback.onFinish(reason, results);
        }
    }
}
