package com.tencent.mtd_sdk.shark;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network type sent in the sharkfin: the mobile network subtype (TelephonyManager
 * NETWORK_TYPE_*, 1..16 for GPRS to GSM), 0 on Wi-Fi or without a network.
 */
public final class NetworkState {

    public static volatile boolean initialized = false;
    /**
     * Stays 0 until refresh runs, and whenever no mobile network is connected.
     */
    public static volatile int netType = 0;

    private NetworkState() {
    }

    public static void refresh(Context context) {
        // Starting at 0 means Wi-Fi, no connection and a failed lookup all report 0.
        int type = 0;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                type = info.getSubtype();
            }
        } catch (Exception e) {
            Logger.warn("NetworkState", "[shark_w]refresh(): " + e);
        }
        // Written before initialized, so a reader that sees initialized true also sees this
        // netType.
        netType = type;
        initialized = true;
    }
}
