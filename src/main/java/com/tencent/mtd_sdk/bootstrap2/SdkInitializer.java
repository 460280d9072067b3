/*
 * Sets up SDK-wide state for a context: the crypto and environment helpers are initialised first.
 * ErrorCodes is then loaded from a fresh ConfigReader, and only after that is its SDK config read
 * into store.
 */
package com.tencent.mtd_sdk.bootstrap2;

import android.content.Context;

import com.tencent.mtd_sdk.G.TaskExecutorHolder;
import com.tencent.mtd_sdk.config.ConfigReader;
import com.tencent.mtd_sdk.rootcheck.ErrorCodes;
import com.tencent.mtd_sdk.crypto2.CryptoManager;
import com.tencent.mtd_sdk.core.ConfigStore;
import com.tencent.mtd_sdk.core.EnvironmentInfo;

public class SdkInitializer {

    public Context context;
    public TaskExecutorHolder settings;
    public ConfigStore store;

    public SdkInitializer(Context ctx) {
        context = ctx;
        settings = new TaskExecutorHolder();
        CryptoManager.init(ctx);
        EnvironmentInfo.init(ctx);
        ErrorCodes.initialize(new ConfigReader());
        store = ErrorCodes.getSdkConfig();
    }

}
