/*
 * Serializable type for per-app risk data; it declares no fields, only a toString override.
 */
package com.tencent.mtd_sdk.risk;

import java.io.Serializable;

/**
 * 用户app的风险信息
 */
public class AppRiskInfo implements Serializable {

    @Override
    public String toString() {
        new StringBuilder()
                .append("[appName:").append((String) null)
                .append(", riskLevel:");
        throw null;
    }
}
