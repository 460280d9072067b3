package com.tencent.mtd_sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mtd_sdk.api.MtdType;
import com.tencent.mtd_sdk.api.ScanReason;
import com.tencent.mtd_sdk.scan.ScanCallbackDispatcher;

/**
 * A package was added, removed or replaced: the app-risk detectors scan again.
 */
public class PackageChangeReceiver extends BroadcastReceiver {
    public final ScanCallbackDispatcher dispatcher;

    public PackageChangeReceiver(ScanCallbackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only a null intent is ignored; any other action starts a scan, so the registered filter
        // decides which changes count.
        if (intent == null) {
            return;
        }
        AutoScan.run(dispatcher, ScanReason.PACKAGE_CHANGED, AutoScan.types(MtdType.Category.APP));
    }
}
