/*
 * Process-wide singleton, reached through InstanceHolder.getInstance, that keeps the SDK
 * configuration and an SdkInitializer and builds network, license and reporting objects from them.
 * init must run first, because every create method and getTaskExecutorHolder read fields of
 * environment and throw NullPointerException while it is null.
 */
package com.tencent.mtd_sdk.H;

import android.content.Context;

import com.tencent.mtd_sdk.net.NetRequestSender;
import com.tencent.mtd_sdk.G.TaskExecutorHolder;
import com.tencent.mtd_sdk.I.SdkCoreConfig;
import com.tencent.mtd_sdk.J.CallbackContainer;
import com.tencent.mtd_sdk.K.Observer2;
import com.tencent.mtd_sdk.bootstrap2.SdkInitializer;
import com.tencent.mtd_sdk.license.LicenseProvider;

public final class ServiceLocator {

    private SdkCoreConfig config;
    private SdkInitializer environment;

    /*
                >>>>>>>>>>>>>>>>>>>>>>>>>>单例<<<<<<<<<<<<<<<<<<<<<<<<<<<
    */
    private ServiceLocator() {
    }

    /**
     * 持有单例对象的静态内部类
     */
    public static class InstanceHolder{
        /**
         * Created when InstanceHolder is first loaded, which the JVM does once and thread-safely.
         */
        private static ServiceLocator instance = new ServiceLocator();
        public static ServiceLocator getInstance(){
            return instance;
        }
    }

    //初始化本类
    public void init(Context context, SdkCoreConfig config){
        // Only the first call takes effect; later calls leave config and environment as they are,
        // even when given another config.
        if (environment == null){
            synchronized (ServiceLocator.class){
                if (environment == null){
                    this.config = config;
                    //初始化相关环境参数到类属性的environment变量
                    environment = new SdkInitializer(context);
                }
            }
        }
    }

    public SdkCoreConfig getConfig() {
        return this.config;
    }

    public LicenseProvider createNetworkRequest(String token) {
        return new LicenseProvider(environment.context, token);
    }

    public CallbackContainer createHttpClient() {
        return new NetRequestSender(environment.store);
    }

    public Observer2 createDataReporter() {
        // Each call builds a new NetRequestSender over the same environment.store.
        return new com.tencent.mtd_sdk.bootstrap.SdkInitializer(environment.context, new NetRequestSender(environment.store));
    }

    public TaskExecutorHolder getTaskExecutorHolder() {
        // Returns the holder owned by the environment, so every caller gets the same one.
        return environment.settings;
    }
}
