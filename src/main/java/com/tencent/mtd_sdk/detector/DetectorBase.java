/*
 * Base for runtime detectors. Subclasses implement start3 and stop, and call report to send a
 * risky ScanResult to the auto scanner's dispatcher as a progress event and then a one-item finish
 * event, both tagged RUNTIME_DETECT.
 */
package com.tencent.mtd_sdk.detector;

import com.tencent.mtd_sdk.api.MTD;
import com.tencent.mtd_sdk.api.ScanReason;
import com.tencent.mtd_sdk.api.ScanResult;
import com.tencent.mtd_sdk.engine.ScanManager;
import com.tencent.mtd_sdk.scan.ScanCallbackDispatcher;

import java.util.ArrayList;

public abstract class DetectorBase {
    abstract public void start3();
    abstract public void stop();

    public final void report(ScanResult scanResult){
        // Results without risk are dropped, so listeners hear only about findings.
        if (!scanResult.hasRisk()) {
            return;
        }

        // The cast means report relies on the MTD service being a ScanManager.
        ScanCallbackDispatcher dispatcher = ((ScanManager) MTD.getMtdService()).autoScanner.dispatcher;
        dispatcher.notifyProgress(ScanReason.RUNTIME_DETECT, scanResult.getScanType(), scanResult);
        {
            ArrayList<ScanResult> results = new ArrayList<>();
            results.add(scanResult);
            dispatcher.notifyFinish(ScanReason.RUNTIME_DETECT, results);
        }
    }
}
