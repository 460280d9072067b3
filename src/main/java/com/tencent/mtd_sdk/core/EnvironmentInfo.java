package com.tencent.mtd_sdk.core;

import android.content.Context;

/**
 * The application context the SDK runs in, set once at start.
 */
public final class EnvironmentInfo {

    private static volatile Context sContext;

    private EnvironmentInfo() {
    }

    public static void init(Context context) {
        // A null context is ignored and keeps any earlier value.
        if (context != null) {
            Context app = context.getApplicationContext();
            // Falls back to the given context when it has no application context, so a non-null
            // init always leaves a value.
            sContext = app != null ? app : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static Context getAppContext() {
        return sContext;
    }

    /**
     * The SDK's broadcasts are limited to this package with Intent.setPackage, so no permission is
     * asked of their receivers.
     */
    public static String getBroadcastPermission() {
        return null;
    }

    public static String getPermission() {
        return null;
    }
}
