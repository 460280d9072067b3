/*
 * Raw Parcelable.Creator for RiskReport: createFromParcel delegates to the Parcel constructor, and
 * newArray allocates a typed RiskReport array.
 */
package com.tencent.mtd_sdk.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class RiskReportCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new RiskReport(source);
    }
    @Override
    public Object[] newArray(int size) {
        return new RiskReport[size];
    }
}
