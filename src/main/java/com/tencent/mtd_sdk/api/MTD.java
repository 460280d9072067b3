package com.tencent.mtd_sdk.api;

import android.content.Context;

import com.tencent.mtd_sdk.H.ServiceLocator;
import com.tencent.mtd_sdk.engine.ScanManager;
import com.tencent.mtd_sdk.shark.Logger;

/**
 * SDK 入口：init 之后通过 getMtdService() 使用检测服务
 */
public final class MTD {

    private static volatile Context sContext;
    private static volatile IMtdService sMtdService;

    private MTD() {
    }

    /**
     * Sets up the service locator (config, environment, executors) and the scan service once;
     * later calls keep the first config.
     */
    public static void init(Context context, MTDConfig config) {
        // These checks run before the lock, so a bad call fails even after init has run.
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        if (config == null) {
            throw new IllegalArgumentException("config can not be null");
        }
        synchronized (MTD.class) {
            // sMtdService is written last, so a non-null value means setup has finished; both
            // fields are volatile for readers outside the lock.
            if (sMtdService != null) {
                return;
            }
            // The application context is kept so that a passed Activity is not held by a static
            // field; the given context is used when there is none.
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            sContext = appContext;
            Logger.setEnabled(config.mEnableLog);
            Logger.i("MTD", "init(), config: " + config);
            ServiceLocator.InstanceHolder.getInstance().init(appContext, config);
            sMtdService = new ScanManager(appContext);
        }
    }

    /**
     * Null until init has run.
     */
    public static IMtdService getMtdService() {
        return sMtdService;
    }

    public static Context getContext() {
        return sContext;
    }
}
