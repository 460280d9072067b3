/*
 * Parcelable risk report carrying two ints, the shown risk type and the report type, so it can be
 * passed through an Android Parcel. The Parcel constructor and writeToParcel must read and write
 * the fields in the same order, showRiskType then reportType.
 */
package com.tencent.mtd_sdk.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mtd_sdk.log.LogUtils;

/**
 * 风险报告
 */
public class RiskReport implements Parcelable {

    public int showRiskType;

    /**
     * 上报类型
     */
    public int reportType;

    public RiskReport(Parcel in) {
        this.showRiskType = in.readInt();
        this.reportType = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name when unparcelling, and RiskReportCreator
     * rebuilds each instance through the Parcel constructor above.
     */
    public static final Parcelable.Creator CREATOR = new RiskReportCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(showRiskType);
        dest.writeInt(reportType);
    }

    @Override
    public String toString() {
        return LogUtils.newBuilder("showRiskType = ").append(showRiskType)
                .append(" reportType").append(reportType)
                .toString();
    }
}
