/*
 * Holds one queued report: the row id, the business report id, the send time in seconds (0 while
 * unsent), and the payload as Base64 text of Jce bytes. toString decodes the payload back into a
 * StringMap for logging.
 */
package com.tencent.mtd_sdk.report;

import android.util.Base64;

import com.tencent.mtd_sdk.log.LogUtils;
import com.tencent.mtd_sdk.protocol2.StringMap;
import com.tencent.mtd_sdk.shark.JceCodec;

public class ReportRecord {
    public int recordId;
    public int reportId;

    public long reportTime;

    public String reportData;

    public ReportRecord() {
        // -1 marks a record not yet stored, so the update in saveRecord finds no row and the
        // record is inserted.
        recordId = -1;
    }

    @Override
    public String toString() {
        String b = null;
        try {
            if (reportData != null) {
                byte[] data = reportData.getBytes();
                StringMap requestData = (StringMap) JceCodec.decode(Base64.decode(data, Base64.DEFAULT), new StringMap(), false);
                b = requestData != null ? requestData.toString() : "数据异常";
            } else b = "null";
        } catch (Exception e) {
            b = LogUtils.newBuilder("error: ").append(e.getMessage()).toString();
        }
        return LogUtils.newBuilder("调用统一上报|").append("UnifiedReportRecord [mId=").append(recordId)
                .append(", mReportId=").append(reportId).append(", mReportTime=").append(reportTime)
                .append(", mReportData=").append(b).append("(length=").append(b.length()).append(")]").toString();
    }
}
