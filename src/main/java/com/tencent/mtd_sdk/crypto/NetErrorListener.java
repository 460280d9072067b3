/*
 * Network listener on top of the base listener. It supplies an empty report header and, on a
 * network error, classifies the return code. Its exception, response-error and request-event
 * callbacks do nothing.
 */
package com.tencent.mtd_sdk.crypto;

import com.tencent.mtd_sdk.config.ConfigReader;
import com.tencent.mtd_sdk.rootcheck.ErrorCodes;
import com.tencent.mtd_sdk.report2.ReportHeader;
import com.tencent.mtd_sdk.common.BaseNetListener;

/**
 * 网络错误监听器
 */
public class NetErrorListener extends BaseNetListener {

    public NetErrorListener(String appKey, ConfigReader resPathResolver, int appType, String productVersion, String productVersion2) {
        super(appKey, resPathResolver, appType);
    }

    @Override
    public ReportHeader createReportHeader() {
        return new ReportHeader();
    }

    @Override
    public void onException(Thread thread, Throwable ex, String tmfErrorMessage, byte[] jceStructBytes) {

    }

    @Override
    public void onNetworkError(int cmdId, int retCode) {
        // The return code is first reduced to its category, and every flag below compares that
        // category against fixed category values.
        int errCode = ErrorCodes.getCodeCategory(retCode);
        // Builds a one-line summary of the error; for example, a category of -220000 sets
        // isNoConnect true and every other flag false, and -370000 sets only isNoRoute.
        String ext = "cmdId: " + cmdId +
                " retCode: " + retCode +
                " isNoConnect: " + (errCode == -220000) +
                " isNeedWifiApprove: " + (errCode == -160000) +
                " isNetworkUnreachable: " + (errCode == -450000 || errCode == -540000) +
                " isNoRoute: " + (errCode == -70000 || errCode == -370000 || errCode == -380000) +
                " isPermissionDenied: " + (errCode == -350000 || errCode == -360000 || errCode == -430000);
    }

    @Override
    public void onResponseError(int cmdId, int retCode) {

    }

    @Override
    public void onRequestEvent(int cmdId, int eventId) {

    }
}
