package com.tencent.mtd_sdk.shark;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.mtd_sdk.H.ServiceLocator;
import com.tencent.mtd_sdk.I.SdkCoreConfig;
import com.tencent.mtd_sdk.common.BaseNetListener;
import com.tencent.mtd_sdk.core.EnvironmentInfo;
import com.tencent.mtd_sdk.report2.ReportHeader;

/**
 * The device and app info a VID ticket is registered for.
 */
public final class TicketUtils {

    private TicketUtils() {
    }

    /**
     * The info as it is now, in the listener's header; null without a context.
     */
    @SuppressWarnings("deprecation")
    public static ReportHeader readRealInfo(BaseNetListener store) {
        Context context = EnvironmentInfo.getContext();
        if (store == null || context == null) {
            return null;
        }
        // Starts from the store's header, so any field not set below keeps the store's value.
        ReportHeader header = store.createReportHeader();
        if (header == null) {
            header = new ReportHeader();
        }
        header.guid = store.getGuidFromPhone();
        header.pkgName = context.getPackageName();
        // If the package lookup fails, versionName and versionCode keep what the header already
        // had.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            header.versionName = info.versionName;
            // The int versionCode is deprecated, hence the @SuppressWarnings on this method.
            header.versionCode = info.versionCode;
        } catch (Exception e) {
            // version unknown
        }
        header.sdkVersion = Build.VERSION.SDK_INT;
        header.brand = Build.BRAND;
        header.model = Build.MODEL;
        SdkCoreConfig config = ServiceLocator.InstanceHolder.getInstance().getConfig();
        // Without a config the channel is empty, not null.
        header.channel = config == null ? "" : config.mChannel;
        return header;
    }

    /**
     * True when any field differs.
     */
    public static boolean isChanged(ReportHeader now, ReportHeader saved) {
        // Two nulls count as unchanged. Exactly one null counts as changed.
        if (now == null || saved == null) {
            return now != saved;
        }
        // Only these eight fields count, and TextUtils.equals treats two nulls as equal. Any other
        // header field may differ without being reported.
        return !TextUtils.equals(now.guid, saved.guid)
                || !TextUtils.equals(now.pkgName, saved.pkgName)
                || !TextUtils.equals(now.versionName, saved.versionName)
                || now.versionCode != saved.versionCode
                || now.sdkVersion != saved.sdkVersion
                || !TextUtils.equals(now.brand, saved.brand)
                || !TextUtils.equals(now.model, saved.model)
                || !TextUtils.equals(now.channel, saved.channel);
    }

    public static String describe(ReportHeader header) {
        if (header == null) {
            return "null";
        }
        return "{guid=" + header.guid + ", pkg=" + header.pkgName + ", version=" + header.versionName
                + "(" + header.versionCode + "), sdk=" + header.sdkVersion + ", brand=" + header.brand
                + ", model=" + header.model + ", channel=" + header.channel + "}";
    }
}
