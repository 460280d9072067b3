package com.tencent.mtd_sdk.core;

import android.content.Context;

import com.tencent.mtd_sdk.common.BaseNetListener;
import com.tencent.mtd_sdk.common.CryptoFactory;
import com.tencent.mtd_sdk.crypto.ByteCodec;
import com.tencent.mtd_sdk.shark.Logger;
import com.tencent.mtd_sdk.shark.SharkImpl;
import com.tencent.mtd_sdk.shark.StorageCrypt;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds shark instances and keeps each one under its instance name and product.
 */
public final class SharkConfigHolder {

    /**
     * Every access synchronizes on the map itself because HashMap is not thread-safe.
     */
    private static final Map<String, ConfigStore> STORES = new HashMap<>();

    private SharkConfigHolder() {
    }

    private static String key(String instanceName, String product) {
        // A null name or product becomes the text "null" in the key.
        return instanceName + "|" + product;
    }

    public static SharkConfig newConfig(Context context) {
        return new SharkConfig(context);
    }

    /**
     * The instance built under this name and product, or null before build().
     */
    public static ConfigStore getConfigStore(String instanceName, String product) {
        synchronized (STORES) {
            return STORES.get(key(instanceName, product));
        }
    }

    /**
     * Counts of push registrations and IP-list pushes of one instance.
     */
    public static class PushStats {
        public int registered;
        public int ipListPushes;

        /**
         * Increments are synchronized so that concurrent callers lose no count.
         */
        public synchronized void onRegister() {
            registered++;
        }

        public synchronized void onIpListPush() {
            ipListPushes++;
        }
    }

    /**
     * Settings of one shark instance. The defaults describe a single-process app whose main
     * process sends over HTTP.
     */
    public static class SharkConfig {
        public final Context context;

        // set by the caller
        public boolean enableLog;
        public int mode;
        public String instanceName;
        public String product;
        public BaseNetListener errorListener;
        public CryptoFactory cryptoProvider;
        public boolean enabled;
        public ByteCodec codec;

        // read by the shark classes
        public boolean logEnable;
        public String sharkPkg;
        public int serverType = 0;
        public boolean mergeSendTaskEnable = false;
        public int processType = 0;
        public boolean isMainChannel = true;
        public boolean withTcpChannel = false;
        public boolean ipc2Main = false;
        public boolean runOnQueue = true;
        /**
         * 3 * 1024 * 1024 = 3,145,728 bytes.
         */
        public int maxRespBytes = 3 * 1024 * 1024;
        /**
         * 270 s = 4.5 minutes.
         */
        public int heartbeatIntervalSeconds = 270;
        public int keepAfterSendSeconds = 60;
        public int delayOnConnectedSeconds = 0;
        public int delayReconnectSeconds = 5;
        public long firstPkgMinIntervalMillis = 0L;
        public String guidSuffix = "";
        public boolean vidInBlockMode = false;
        public StorageCrypt storageCryptor;
        public BaseNetListener configSource;
        public int connectorType = 0;
        public boolean registerPush = true;
        public PushStats pushStats = new PushStats();
        public boolean isSendProcess = true;
        public String processKey;
        public String channel;

        public SharkConfig(Context context) {
            this.context = context;
            // The package name seeds sharkPkg, processKey and channel, so context must be
            // non-null.
            this.sharkPkg = context.getPackageName();
            this.processKey = this.sharkPkg;
            this.channel = this.sharkPkg;
        }

        /**
         * Creates the instance (not yet started) and registers it; a second build under the same
         * name and product replaces the first.
         */
        public ConfigStore build() {
            // Copied only at build time, so changing enableLog later has no effect on logEnable.
            logEnable = enableLog;
            // Logger.setEnabled is static, so one instance with logging on turns it on for all;
            // build never turns it off.
            if (enableLog) {
                Logger.setEnabled(true);
            }
            // Each build gets a new StorageCrypt that uses whatever codec is set at that moment.
            storageCryptor = new StorageCrypt();
            storageCryptor.setCipher(codec);
            // The error listener also serves as the config source.
            configSource = errorListener;
            // SharkImpl reads this config, so every field must be set before build().
            ConfigStore store = new ConfigStore(new SharkImpl(this));
            synchronized (STORES) {
                // Replaces any earlier store under this key; the old one is not stopped here.
                STORES.put(key(instanceName, product), store);
            }
            return store;
        }
    }
}
