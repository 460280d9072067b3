/*
 * Builds one unified report record and hands it to the reporting channel obtained from
 * ServiceLocator. report fills numbered fields of a UnifiedReportBean with fixed text and numbers,
 * the current time, and the host app's package name, version name and label. It then wraps the
 * bean in an SdkComponent and passes it with an empty data array to the channel's reporter. The
 * casts at the end require the created reporter to be an SdkInitializer whose engine is a
 * ReportClient; any other implementation fails with ClassCastException.
 */
package com.tencent.mtd_sdk.api;

import android.content.Context;

import com.tencent.mtd_sdk.bean.UnifiedReportBean;
import com.tencent.mtd_sdk.core.ComponentMarker;
import com.tencent.mtd_sdk.K.ParameterStore;
import com.tencent.mtd_sdk.K.Observer2;
import com.tencent.mtd_sdk.H.ServiceLocator;
import com.tencent.mtd_sdk.report.ReportClient;
import com.tencent.mtd_sdk.bootstrap.SdkComponent;
import com.tencent.mtd_sdk.bootstrap.SdkInitializer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Report2ServerUtils {

    public static void report(final String apkPath, final String getRiskName) {
        Observer2 reporter = ServiceLocator.InstanceHolder.getInstance().createDataReporter();
        ParameterStore bean = new UnifiedReportBean();
        bean.put(1, "testuser");
        bean.put(2, "info.certMd5");
        bean.put(3, String.valueOf(1234));
        bean.put(4, "softName");
        bean.put(5, "versionName");
        bean.put(6, String.valueOf(123));
        bean.put(7, String.valueOf(123));
        bean.put(8, "apkPath");
        bean.put(9, String.valueOf(1));
        bean.put(10, String.valueOf(123));
        bean.put(11, String.valueOf(123));
        bean.put(12, String.valueOf(1));
        bean.put(13, String.valueOf(2));
        bean.put(14, "getRiskName");
        bean.put(15, "getRiskDescription");
        bean.put(16, "officialPkgName");
        bean.put(17, "officialCertMd5");
        bean.put(18, String.valueOf(1));
        bean.put(19, String.valueOf(1));
        String appName = "";
        bean.put(20, "");
        // The timestamp uses the default time zone and locale, in the form yyyy-MM-dd HH:mm:ss.
        bean.put(21, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        bean.put(22, "2");
        bean.put(23, MTD.getContext().getPackageName());
        Context context = MTD.getContext();
        String appVersion = "";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ex) {
            // version stays empty
        }
        bean.put(24, appVersion);
        bean.put(25, "APP安全检测");
        // Field 26 joins four values with colons, giving softName:123:123:getRiskName.
        bean.put(26, new StringBuilder().append("softName").append(":").append(123).append(":").append(123).append(":")
                .append("getRiskName").toString());
        MTD.getContext();
        bean.put(27, null);
        bean.put(28, new StringBuilder().append("softName").append(":").append("testuser").toString());
        bean.put(29, String.valueOf(1));
        Context context1 = MTD.getContext();
        try {
            // An app whose label is a plain string rather than a resource has labelRes 0, so
            // getString throws and the catch leaves appName empty.
            int labelRes = context1.getPackageManager().getPackageInfo(context1.getPackageName(), 0).applicationInfo.labelRes;
            appName = context1.getResources().getString(labelRes);
        } catch (Exception ex) {
            // app name stays empty
        }
        bean.put(37, appName);
        // An empty data array is sent, so only the bean carries content.
        String[] datas = new String[0];
        SdkInitializer unifiedReporter = (SdkInitializer) reporter;
        String logMessage = "reportUnifiedData() called with: bean = [" + bean + "], datas = [" + datas + "]";
        ComponentMarker channel = unifiedReporter.engine;
        SdkComponent task = new SdkComponent(bean);
        ((ReportClient) channel).reporter.report(task, datas);
    }
}
