package com.tencent.mtd_sdk.shark;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of access point the device uses now: 0 none or unknown, 1 Wi-Fi, 2 mobile data.
 */
public final class ApnUtil {

    public static final int APN_UNKNOWN = 0;
    public static final int APN_WIFI = 1;
    public static final int APN_MOBILE = 2;

    private ApnUtil() {
    }

    /**
     * Any failure, a missing service included, is logged and reads as 0. A connected network that
     * is neither Wi-Fi nor mobile also gives 0.
     */
    public static int getApn(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A network that is present but not connected counts as none.
            if (info == null || !info.isConnected()) {
                return APN_UNKNOWN;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return APN_WIFI;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return APN_MOBILE;
            }
        } catch (Exception e) {
            Logger.warn("ApnUtil", "[shark_w]getApn(): " + e);
        }
        return APN_UNKNOWN;
    }
}
