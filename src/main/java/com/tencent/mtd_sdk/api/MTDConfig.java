package com.tencent.mtd_sdk.api;

import com.tencent.mtd_sdk.I.SdkCoreConfig;

/**
 * 初始化配置：日志开关、license 文件、渠道号等，字段见 SdkCoreConfig
 */
public class MTDConfig extends SdkCoreConfig {
}
