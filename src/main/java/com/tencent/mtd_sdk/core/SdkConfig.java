/*
 * Copies context, callback and name from a builder into a config object. The builder's constructor
 * takes only the context, so callback and name must be set on its public fields before the config
 * is created.
 */
package com.tencent.mtd_sdk.core;

import android.content.Context;

import com.tencent.mtd_sdk.J.CallbackContainer;

/**
 * SDK 配置类
 */
public class SdkConfig {

    public Context context;
    public CallbackContainer callback;
    public String name;

    public SdkConfig(Builder builder) {
        this.context = builder.context;
        this.callback = builder.callback;
        this.name = builder.name;
    }

    /**
     * 配置构建器类，用于构建SdkConfig配置。
     */
    public static class Builder {
        public Context context;
        public CallbackContainer callback;
        public String name;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
