package com.tencent.mtd_sdk.bootstrap2;

import android.content.Context;

import com.tencent.mtd_sdk.G.TaskExecutorHolder;
import com.tencent.mtd_sdk.config.ConfigReader;
import com.tencent.mtd_sdk.common.ErrorCodes;
import com.tencent.mtd_sdk.crypto2.CryptoManager;
import com.tencent.mtd_sdk.env.ConfigStore;
import com.tencent.mtd_sdk.env.EnvironmentInfo;

public class SdkInitializer {

    public Context context;
    public TaskExecutorHolder settings;
    public ConfigStore store;

    /**
     * Crypto and environment setup run before the config reader is registered, and the store is
     * fetched only after registration so it reflects that reader.
     */
    public SdkInitializer(Context ctx) {
        context = ctx;
        settings = new TaskExecutorHolder();
        CryptoManager.init(ctx);
        EnvironmentInfo.init(ctx);
        ErrorCodes.setConfigReader(new ConfigReader());
        store = ErrorCodes.getConfigStore();
    }

}
