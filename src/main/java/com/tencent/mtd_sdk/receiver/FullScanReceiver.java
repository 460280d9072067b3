package com.tencent.mtd_sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mtd_sdk.api.ScanReason;

/**
 * Target of the 12 h alarm that ScanScheduler sets: a full scan of every active detector.
 */
public class FullScanReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The dispatcher is looked up at each alarm, so nothing runs before MTD.init.
        AutoScan.run(AutoScan.dispatcher(), ScanReason.TIMING, AutoScan.types(null));
    }
}
