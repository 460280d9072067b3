/*
 * Feeds string arguments into a component's parameter store and copies the non-empty values it
 * returns into the component's reportData map, keyed by integer id. The store is then reset, and
 * the map is passed to ReportManager to be queued under report id 257.
 */
package com.tencent.mtd_sdk.report;

import android.text.TextUtils;

import com.tencent.mtd_sdk.bootstrap.SdkComponent;
import com.tencent.mtd_sdk.core.BaseComponent;
import com.tencent.mtd_sdk.core.SdkConfig;
import com.tencent.mtd_sdk.log.LogUtils;
import com.tencent.mtd_sdk.K.ParameterStore;
import com.tencent.mtd_sdk.protocol2.StringMap;

import java.util.HashMap;
import java.util.Map;

public class UnifiedReporter {
    public ReportManager manager = null;

    public UnifiedReporter(SdkConfig config) {
        manager = ReportManager.getInstance(config);
    }

    public void report(BaseComponent component, String... data) {
        SdkComponent sdkComponent = (SdkComponent) component;
        sdkComponent.parameterStore.write(data);
        ParameterStore.ParameterEntries parameters = sdkComponent.parameterStore.getParameters();
        if (parameters != null) {
            for (Map.Entry<Integer, String> entry : parameters.entries.entrySet()) {
                int organizationId = entry.getKey();
                String valueString = entry.getValue();
                // The map is created on first use and kept afterwards. Keys from earlier calls
                // therefore stay, and are overwritten only by newer non-empty values.
                if (sdkComponent.reportData == null) {
                    sdkComponent.reportData = new StringMap();
                    sdkComponent.reportData.map = new HashMap<>();
                }
                if (!TextUtils.isEmpty(valueString)) {
                    sdkComponent.reportData.map.put(organizationId, valueString);
                }
            }
        }
        sdkComponent.parameterStore.reset();

        LogUtils.newBuilder("调用UnifiedReport|原始数据: ").append(component.reportData.toString()).toString();

        manager.unifiedReportData(257, component.reportData);
    }
}
