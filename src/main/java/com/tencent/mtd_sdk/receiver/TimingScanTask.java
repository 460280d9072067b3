package com.tencent.mtd_sdk.receiver;

import com.tencent.mtd_sdk.api.ScanReason;
import com.tencent.mtd_sdk.scan.ScanCallbackDispatcher;

/**
 * The periodic auto scan: every active detector, reported as TIMING.
 */
public class TimingScanTask implements Runnable {
    public final ScanCallbackDispatcher dispatcher;

    public TimingScanTask(ScanCallbackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        // Uses the dispatcher given at construction; if that is null, the run does nothing.
        AutoScan.run(dispatcher, ScanReason.TIMING, AutoScan.types(null));
    }
}
