/*
 * Holds one network risk finding: a risk report, plus the SSID, BSSID, MAC and coordinates where
 * it was seen; equality depends on the report's risk type alone.
 */
package com.tencent.mtd_sdk.api;

import com.tencent.mtd_sdk.parcel.RiskReport;

public class NetRiskItem {
	public RiskReport mDangerTypeInfo;
	public String mSsid;
	public String mBssid;
	public String mMac;
	public double mLongitude;
	public double mLatitude;

	public NetRiskItem(RiskReport info, String ssid, String bssid, String mac,
			double longitude, double latitude) {
		mDangerTypeInfo = info;
		mSsid = ssid;
		mBssid = bssid;
		mMac = mac;
		mLongitude = longitude;
		mLatitude = latitude;
	}

	@Override
	public boolean equals(Object obj) {
        if (obj instanceof NetRiskItem) {
            NetRiskItem other = (NetRiskItem) obj;
            // Equality needs both reports to be non-null and compares only showRiskType, so items
            // from different networks with the same type are equal, while an item whose report is
            // null equals nothing, not even itself.
            if (mDangerTypeInfo != null && other.mDangerTypeInfo != null) {
                return mDangerTypeInfo.showRiskType == other.mDangerTypeInfo.showRiskType;
            }
            return false;
        }

        return false;
    }

}
