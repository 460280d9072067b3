/*
 * Describes one detected risk for callers: a numeric level, the ThreatInfo that classifies it,
 * display texts, the source object and a flag for whether it is newly found. All of these except
 * the source can be changed through setters, and equality compares level and source.
 */
package com.tencent.mtd_sdk.api;

import android.text.TextUtils;

import com.tencent.mtd_sdk.log.LogUtils;
import com.tencent.mtd_sdk.risk.AppRiskInfo;

/**
 * 描述单项风险
 */
public class RiskItem {
    /**
     * Levels 0 to 3 match the values of ThreatInfo.ThreatLevel.getLevel, from SAFE up to HIGH, and
     * ScanResult.getMaxRiskLevel takes the largest of them.
     */
    public static final int LEVEL_SAFE = 0;
    public static final int LEVEL_LOW = 1;
    public static final int LEVEL_MIDDLE = 2;
    public static final int LEVEL_HIGH = 3;

    private int mLevel;
    private ThreatInfo mThreatInfo;
    private String mMessage;
    private String mDesc;
    private String mSuggest;
    /**
     * Starts true for every new item; only setNewFoundRisk clears it.
     */
    private boolean mNewFoundRisk = true;
    /**
     * 风险条目的来源数据；根据getThreatInfo()提供的风险类型，可以强制转换
     */
    private Object mOrigin;

    public RiskItem(int level, Object origin, String message, String desc, ThreatInfo threatInfo) {
        mLevel = level;
        mOrigin = origin;
        mMessage = message;
        mDesc = desc;
        mThreatInfo = threatInfo;
    }

    public RiskItem(int level, Object origin, ThreatInfo threatInfo) {
        // Leaves message and description null until the setters run; no constructor sets mSuggest.
        this(level, origin, null, null, threatInfo);
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    /**
     * 风险信息；使用ThreatInfo.getThreatType()来判断风险类型
     */
    public ThreatInfo getThreatInfo() {
        return mThreatInfo;
    }

    public void setThreatInfo(ThreatInfo info) {
        mThreatInfo = info;
    }

    /**
     * 提醒使用者是否安全
     */
    public String getMessage() {
        return mMessage;
    }

    /**
     * 提醒使用者是否安全
     */
    public void setMessage(String message) {
        mMessage = message;
    }

    /**
     * 是否新发现的风险
     */
    public boolean isNewFoundRisk() {
        return mNewFoundRisk;
    }

    public void setNewFoundRisk(boolean isNew) {
        this.mNewFoundRisk = isNew;
    }

    /**
     * 风险条目的来源数据；根据getThreatInfo()提供的风险类型，可以强制转换
     */
    public Object getOrigin() {
        return mOrigin;
    }
    
    public String getSuggest() {
        return mSuggest;
    }

    public void setSuggest(String desc) {
        mSuggest = desc;
    }

    @Override
    public String toString() {
        return LogUtils.newBuilder("RiskItem{mLevel=").append(mLevel).append(", mThreatInfo=").append(mThreatInfo)
                .append(", mMessage='").append(mMessage).append('\'').append(", mDesc='").append(mDesc)
                .append('\'').append(", mSuggest='").append(mSuggest).append('\'')
                .append(", mNewFoundRisk=").append(mNewFoundRisk).append(", mOrigin=")
                .append(mOrigin).append('}').toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RiskItem) {
            RiskItem another = (RiskItem) o;
            if ( mLevel != another.mLevel ) {
                return false;
            }
            // With an AppRiskInfo source, any other item of the same level whose source is also an
            // AppRiskInfo is equal, whatever the two sources hold.
            if (null != mOrigin && mOrigin instanceof AppRiskInfo) {
                if( !(another.mOrigin instanceof AppRiskInfo) ){
                    return false;
                }
                // app risks carry no comparable tag, so both sides compare as null
                return TextUtils.equals(null, null);
            }
            else if (null == mOrigin || mOrigin.equals(another.mOrigin)) {
                // A null source on this side matches whatever source the other item has; otherwise
                // the result is the sources' own equals.
                return true;
            }
        }
        return false;
    }
}
