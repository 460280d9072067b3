/*
 * Checks that a context and a callback container are present, packs them with a fixed cache name
 * into an SdkConfig, and creates a UnifiedReporter, which attaches to the process-wide
 * ReportManager.
 */
package com.tencent.mtd_sdk.report;

import android.content.Context;

import com.tencent.mtd_sdk.core.ComponentMarker;
import com.tencent.mtd_sdk.core.SdkConfig;
import com.tencent.mtd_sdk.J.CallbackContainer;

import java.text.SimpleDateFormat;

public class ReportClient implements ComponentMarker {
    public UnifiedReporter reporter = null;

    public ReportClient(Context context, CallbackContainer serviceComponent) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 线程不安全
        if (context == null) {
            throw new RuntimeException("context can not be null");
        }

        SdkConfig.Builder builder = new SdkConfig.Builder(context);

        builder.callback = serviceComponent;
        builder.name = "my_unified_cache";

        // Both checks run before SdkConfig is built. A missing context or callback therefore
        // throws, and no reporter or ReportManager is created.
        if (builder.context == null) {
            throw new RuntimeException("context can not be null");
        }
        if (serviceComponent == null) {
            throw new RuntimeException("mNetService can not be null");
        }

        SdkConfig config = new SdkConfig(builder);

        reporter = new UnifiedReporter(config);
    }
}
