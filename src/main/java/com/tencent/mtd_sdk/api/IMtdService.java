package com.tencent.mtd_sdk.api;

import java.util.List;

/**
 * 检测服务，由 MTD.getMtdService() 提供
 */
public interface IMtdService {
    /**
     * 主动扫描指定的检测项
     */
    void startScan(List<MtdType> types, boolean useOnline, IScanCallback callback);

    void stopScan(IScanCallback callback);

    /**
     * 自动扫描与被动检测的结果回调
     */
    void registerAutoScanCallback(IScanCallback callback);

    void unRegisterAutoScanCallback(IScanCallback callback);

    void startAutoScan();

    void stopAutoScan();

    /**
     * Switches the passive checks on or off; MtdType marks ANR and CRASH as passive.
     */
    void enablePassiveDetect(boolean enable);
}
