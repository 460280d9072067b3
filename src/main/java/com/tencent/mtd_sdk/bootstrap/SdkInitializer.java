/*
 * Observer that, when constructed, builds a report client from the given context and listener and
 * keeps it as its engine.
 */
package com.tencent.mtd_sdk.bootstrap;

import android.content.Context;

import com.tencent.mtd_sdk.J.CallbackContainer;
import com.tencent.mtd_sdk.core.ComponentMarker;
import com.tencent.mtd_sdk.K.Observer2;
import com.tencent.mtd_sdk.report.ReportClient;

/**
 * 持有上报客户端的观察者
 */
public class SdkInitializer implements Observer2 {

    /**
     * Typed as the marker interface, so callers must cast to reach any report client method.
     */
    public ComponentMarker engine;

    public SdkInitializer(Context context, CallbackContainer reportListener) {
        engine = new ReportClient(context, reportListener);
    }

}
