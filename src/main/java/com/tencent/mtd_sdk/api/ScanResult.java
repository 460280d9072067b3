/*
 * Carries the outcome of one scan: the requested MtdType, a status code laid out as in StatusCode,
 * the risk items found, the scan time and whether the result came from a cache. hasRisk reads only
 * the main code in the top byte, and getMaxRiskLevel folds the items' levels into one number.
 */
package com.tencent.mtd_sdk.api;

import com.tencent.mtd_sdk.log.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 扫描结果
 */
public class ScanResult {
    /**
     * 风险
     */
    private List<RiskItem> mRiskItems;
    /**
     * 扫描的请求类型
     */
    private MtdType mScanType;
    /**
     * 状态码
     */
    private int mStatusCode;
    /**
     * 扫描时间
     */
    private long mScanTime;
    /**
     * 是否来自缓存
     */
    private boolean mFromCache;

    public ScanResult(MtdType scanType, int statusCode) {
        this(scanType, statusCode, (RiskItem) null);
    }
    
    public ScanResult(MtdType scanType, int statusCode, RiskItem item) {
        this.mScanType = scanType;
        this.mStatusCode = statusCode;
        // A null item leaves the list null rather than empty, so getRiskItems can return null.
        if (item != null) {
            mRiskItems = new ArrayList<RiskItem>();
            mRiskItems.add(item);
        }
    }

    public ScanResult(MtdType scanType, int statusCode, List<RiskItem> items) {
        this.mScanType = scanType;
        this.mStatusCode = statusCode;
        // The caller's list is stored by reference, so later changes to it show up here.
        this.mRiskItems = items;
    }

    public MtdType.Category getCategoryId() {
        return MtdType.Util.getCategory(mScanType);
    }

    public int getMaxRiskLevel() {
        // Starting at 0 makes a null or empty list report LEVEL_SAFE, and levels below 0 never
        // lower it; items at levels 1, 3 and 2 give 3.
        int maxLevel = 0;
        if (mRiskItems != null) {
            for (RiskItem item : mRiskItems) {
                if (item.getLevel() > maxLevel) {
                    maxLevel = item.getLevel();
                }
            }
        }
        return maxLevel;
    }

    public List<RiskItem> getRiskItems() {
        return mRiskItems;
    }

    public long getScanTime() {
        return mScanTime;
    }

    public MtdType getScanType() {
        return mScanType;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public boolean hasRisk() {
        // Clearing the low 24 bits keeps only the main code: 0x0504_0001 >> 24 is 5, and << 24
        // gives 0x0500_0000, which equals STATUS_DANGER_FLAG, so the result is true; STATUS_SAFE
        // leaves 0x0400_0000 and gives false.
        return (mStatusCode >> StatusCode.MAIN_CODE_LEVEL) << StatusCode.MAIN_CODE_LEVEL == StatusCode.STATUS_DANGER_FLAG;
    }

    public boolean isFromCache() {
        return mFromCache;
    }

    public void setFromCache(boolean fromCache) {
        mFromCache = fromCache;
    }

    public void setRiskItems(List<RiskItem> riskItems) {
        this.mRiskItems = riskItems;
    }

    public void setScanTime(long scanTime) {
        this.mScanTime = scanTime;
    }

    public void setScanType(MtdType scanType) {
        this.mScanType = scanType;
    }

    public void setStatusCode(int statusCode) {
        this.mStatusCode = statusCode;
    }

    @Override
    public String toString() {
        // mScanTime is 0 until setScanTime is called, and 0 prints as the epoch start in the local
        // time zone.
        return LogUtils.newBuilder("ScanResult{mScanType=").append(mScanType)
                .append(", mStatusCode=").append(mStatusCode)
                .append(", mScanTime=").append(
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(mScanTime)))
                .append(", mFromCache=").append(mFromCache).append(", mRiskItems=")
                .append(mRiskItems).append('}').toString();
    }
}
