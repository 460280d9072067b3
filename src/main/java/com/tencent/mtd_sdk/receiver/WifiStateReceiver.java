package com.tencent.mtd_sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.tencent.mtd_sdk.api.MtdType;
import com.tencent.mtd_sdk.api.ScanReason;
import com.tencent.mtd_sdk.scan.ScanCallbackDispatcher;

/**
 * Wi-Fi connected: the network-risk detectors scan again.
 */
public class WifiStateReceiver extends BroadcastReceiver {
    public final ScanCallbackDispatcher dispatcher;

    public WifiStateReceiver(ScanCallbackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored even if they are registered.
        if (intent == null || !WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        // This action also fires on disconnects and while connecting; only a connected network
        // starts a scan.
        if (info == null || !info.isConnected()) {
            return;
        }
        AutoScan.run(dispatcher, ScanReason.NETWORK_CHANGED, AutoScan.types(MtdType.Category.NETWORK));
    }
}
