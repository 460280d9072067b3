/*
 * Installs itself as the process-wide default uncaught-exception handler. It turns each uncaught
 * throwable into a crash scan result carrying the stack trace, reports it, and then hands the
 * throwable to the handler that was the default before start3.
 */
package com.tencent.mtd_sdk.detector;

import android.util.Log;

import com.tencent.mtd_sdk.api.MtdType;
import com.tencent.mtd_sdk.api.RiskItem;
import com.tencent.mtd_sdk.api.ScanResult;
import com.tencent.mtd_sdk.api.ThreatInfo;

import java.util.ArrayList;

public class CrashMonitor extends DetectorBase implements Thread.UncaughtExceptionHandler {
    public Thread.UncaughtExceptionHandler previousHandler;

    public CrashMonitor() {
    }

    @Override
    public  void start3() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Skips installing when a CrashMonitor is already the default, so previousHandler never
        // holds a monitor that would report the same crash again.
        if (handler instanceof CrashMonitor) {
            return;
        }
        previousHandler = handler;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public  void stop() {
        // Restores the saved handler only while a CrashMonitor is still the default, so a handler
        // installed later is left in place.
        if (Thread.getDefaultUncaughtExceptionHandler() instanceof CrashMonitor) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
            previousHandler = null;
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        String stackTrack = Log.getStackTraceString(e);
        ScanResult result = new ScanResult(MtdType.CRASH, 87031809);
        ArrayList<RiskItem> riskItems = new ArrayList<>();
        RiskTag tag = new RiskTag("应用无响应");
        riskItems.add(new RiskItem(3, tag, "应用崩溃", stackTrack, new ThreatInfo(ThreatInfo.ThreatType.Crash, ThreatInfo.ThreatLevel.MIDDLE, "发现应用崩溃信息", stackTrack)));
        result.setRiskItems(riskItems);
        report(result);
        // Chaining keeps the usual crash handling. previousHandler is null when no default
        // existed, and then nothing runs after the report.
        if (previousHandler != null) {
            previousHandler.uncaughtException(t, e);
        }
    }
}
