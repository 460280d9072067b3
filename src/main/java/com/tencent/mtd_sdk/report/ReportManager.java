/*
 * Queues report payloads and uploads them in batches from one background HandlerThread.
 * unifiedReportData serializes a StringMap to Base64 and posts it, and the handler stores it
 * through ReportDatabase and schedules a send 5 seconds later. The send step reads unsent rows,
 * groups them by report id into one EntryList and issues a single network request, with
 * reportState marking it in flight. The network callback posts the outcome back to the handler,
 * which stamps and deletes the sent rows on success, while a delayed timeout message cancels a
 * request that never answers. Sends are spaced at least 60 seconds after the last successful or
 * empty attempt.
 */
package com.tencent.mtd_sdk.report;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.SparseArray;

import com.tencent.mtd_sdk.codec.JceStruct;
import com.tencent.mtd_sdk.core.SdkConfig;
import com.tencent.mtd_sdk.log.LogUtils;
import com.tencent.mtd_sdk.net.NetRequestSender;
import com.tencent.mtd_sdk.protocol2.ConfigBundle;
import com.tencent.mtd_sdk.protocol2.EntryList;
import com.tencent.mtd_sdk.protocol2.StringMap;
import com.tencent.mtd_sdk.J.CallbackContainer;
import com.tencent.mtd_sdk.shark.JceCodec;
import com.tencent.mtd_sdk.core.NetResponse;
import com.tencent.mtd_sdk.shark.SharkClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReportManager {
    /**
     * 启动时触发上报
     */
    private static final int MSG_SHARK_AUTO_REPORT = 1;
    /**
     * 保存数据至数据库
     */
    private static final int MSG_SAVE_REPORT_DATA = 2;
    /**
     * Shark上报
     */
    private static final int MSG_SHARK_UNIFIED_REPORT = 4;
    /**
     * 上报回调
     */
    private static final int MSG_SHARK_CALLBACK = 5;
    /**
     * 发送超时，死亡
     */
    private static final int MSG_SHARK_DIED = 6;

    /**
     * Single shared instance set by getInstance. It is volatile so the double-checked lock there
     * publishes a fully built object.
     */
    public static volatile ReportManager instance = null;

    /**
     * Set to 1 just before a request is sent and back to 0 by MSG_SHARK_CALLBACK or
     * MSG_SHARK_DIED. While it is 1, further send attempts are postponed.
     */
    public int reportState = 0;// 0:未上报，1：上报中
    public ReportDatabase database;
    /**
     * Seconds since the epoch of the last successful or empty send attempt. It starts at 0, so the
     * first attempt is never throttled.
     */
    public int lastReportTime = 0;
    public Handler handler = null;
    public Context context = null;
    public CallbackContainer netService;

    /**
     * Last record handed to the handler, used only to drop an immediate duplicate.
     */
    public ReportRecord lastRecord = null;

    /**
     * Carries a sent batch from the send step to MSG_SHARK_CALLBACK: the send time in seconds, the
     * trigger code, and the records to stamp on success.
     */
    public class SendBatch {
        public int reportTime;
        public int reportCaller;
        public List<ReportRecord> records;
    }

    /**
     * Runs on the ReportService looper, so messages are handled one at a time in queue order.
     */
    public class ReportHandler extends Handler {
        public ReportHandler(Looper looper) {
            super(looper);
        }


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHARK_AUTO_REPORT:
                    // 启动
                    startReport(MSG_SHARK_AUTO_REPORT);
                    break;
                case MSG_SAVE_REPORT_DATA:
                    if (msg.obj != null) {
                        ReportRecord record = ((ReportRecord) msg.obj);
                        // Skips a record whose report id and payload equal the previous record's,
                        // with the payload compared ignoring case. lastRecord is set before
                        // saving, so even a failed save blocks an identical follow-up.
                        if (lastRecord != null && lastRecord.reportId == record.reportId &&
                                lastRecord.reportData.equalsIgnoreCase(record.reportData)) {
                            LogUtils.newBuilder("调用统一上报|MSG_SAVE_REPORT_DATA|插入数据库忽略和上一条重复")
                                    .append(record.toString())
                                    .toString();
                            return;
                        }
                        lastRecord = record;
                        boolean insert = database.saveRecord(record);
                        if (insert) {
                            LogUtils.newBuilder("调用统一上报|MSG_SAVE_REPORT_DATA|插入数据库成功，开始上报")
                                    .append(record.toString())
                                    .toString();
                            // startReport delays the send by 5 seconds and drops any pending send,
                            // so a burst of saves leads to one send 5 seconds after the last save.
                            startReport(MSG_SAVE_REPORT_DATA);
                        } else {
                            LogUtils.newBuilder("调用统一上报|MSG_SAVE_REPORT_DATA|插入数据库失败")
                                    .append(record.toString())
                                    .toString();
                        }
                    }
                    break;
                case MSG_SHARK_UNIFIED_REPORT:
                    int reportCaller = msg.arg1;
                    LogUtils.newBuilder("调用统一上报|").append("MSG_SHARK_UNIFIED_REPORT").append("|").append("开始上报").append(", caller is ").append(reportCaller).toString();

                    final int reportTime = (int) (System.currentTimeMillis() / 1000L);

                    // Example: with lastReportTime 1000 and the time now 1030 the difference is
                    // 30, below 60, so the send is pushed back another 5 seconds until the time
                    // reaches 1060. Math.abs also throttles when the clock has moved back by less
                    // than 60 seconds.
                    if (Math.abs(reportTime - lastReportTime) >= 60) {
                        // 上次上报时间1分钟之前，才能继续上报
                    } else {
                        // 否则延迟5秒后再尝试
                        startReport(reportCaller);
                        return;
                    }

                    if (reportState == 1) {
                        // 正在上报中，不能继续上报，延迟5秒后再尝试
                        startReport(reportCaller);
                        return;
                    }

                    final List<ReportRecord> sendList = database.getSendList();

                    if (sendList.size() > 0) {
                        // 拆分上报数据，数据按统一上报业务id聚类
                        SparseArray<ArrayList<ReportRecord>> dataArray = new SparseArray<>();
                        for (ReportRecord record : sendList) {
                            ArrayList<ReportRecord> array = dataArray.get(record.reportId);
                            if (array == null) {
                                array = new ArrayList<>();
                            }
                            array.add(record);
                            dataArray.put(record.reportId, array);
                        }

                        LogUtils.newBuilder("调用统一上报|")
                                .append("MSG_SHARK_UNIFIED_REPORT")
                                .append("|")
                                .append("聚类后业务个数=")
                                .append(dataArray.size()).toString();

                        EntryList entryList = new EntryList();
                        entryList.entries = new ArrayList<>();
                        // SparseArray keeps its keys in ascending order, so bundles are built in
                        // order of increasing report id.
                        for (int index = 0; index < dataArray.size(); index++) {
                            ConfigBundle bundle = new ConfigBundle();
                            bundle.type = dataArray.keyAt(index);
                            bundle.entries = new ArrayList<>();
                            ArrayList<ReportRecord> recordArrayList = dataArray.valueAt(index);
                            StringBuilder builder = new StringBuilder();
                            builder.append("调用统一上报|")
                                    .append("MSG_SHARK_UNIFIED_REPORT")
                                    .append("|")
                                    .append("----")
                                    .append("业务item ")
                                    .append(index)
                                    .append(", CSReportInfo.reportID is ")
                                    .append(bundle.type)
                                    .append(", record size is ")
                                    .append(recordArrayList.size())
                                    .append("----");
                            for (ReportRecord record : recordArrayList) {
                                try {
                                    byte[] data = record.reportData.getBytes();
                                    // Reverses the encoding done in unifiedReportData: Base64 text
                                    // back to bytes, then Jce decoding into a StringMap. A record
                                    // that fails here is left out of the bundle but stays in
                                    // sendList, so a successful send still stamps and deletes it.
                                    StringMap requestData = (StringMap) JceCodec.decode(Base64.decode(data, Base64.DEFAULT), new StringMap(), false);
                                    bundle.entries.add(requestData);
                                    builder.append("调用统一上报|")
                                            .append("MSG_SHARK_UNIFIED_REPORT")
                                            .append("|")
                                            .append("record is ")
                                            .append(requestData.toString())
                                            .toString();
                                } catch (Exception e) {
                                    builder.append("调用统一上报|")
                                            .append("MSG_SHARK_UNIFIED_REPORT")
                                            .append("|")
                                            .append("组装上报协议转换错误：")
                                            .append(e.getMessage())
                                            .toString();
                                }
                            }
                            builder.toString();
                            // A group whose records all failed to decode adds no bundle.
                            if (bundle.entries.size() > 0) {
                                entryList.entries.add(bundle);
                            }
                        }

                        // When nothing decoded, no request is made and the else branch records
                        // this attempt's time, delaying the next attempt by 60 seconds. Those rows
                        // stay unsent.
                        if (entryList.entries.size() > 0) {
                            // The callback captures this object and posts it back, so
                            // MSG_SHARK_CALLBACK stamps exactly the rows read here.
                            final SendBatch shardElapsedRecord = new SendBatch();
                            shardElapsedRecord.reportTime = reportTime;
                            shardElapsedRecord.reportCaller = reportCaller;
                            shardElapsedRecord.records = sendList;
                            if (netService != null) {
                                // Marks the request as in flight before sending, so any send
                                // trigger during the wait is postponed.
                                reportState = 1;

                                for (ConfigBundle data : entryList.entries) {
                                    StringBuilder builder = new StringBuilder();
                                    for (StringMap object : data.entries) {
                                        if (object != null) {
                                            object.appendTo(builder, 0);
                                        } else {
                                            builder.append("{null}");
                                        }
                                    }
                                    LogUtils.newBuilder("调用统一上报|")
                                            .append("组装的CSReportInfoBat数据，CSReportInfo.reportID is ")
                                            .append(data.type)
                                            .append(", data size is ")
                                            .append(data.entries.size())
                                            .append(", data is ")
                                            .append(builder.toString()).toString();
                                }

                                // The callback container is cast to NetRequestSender for the
                                // request. The call returns a weak handle to the pending response,
                                // which the timeout message uses.
                                WeakReference<NetResponse> response = ((NetRequestSender) netService).sendRequest(
                                        4061,
                                        entryList,
                                        null,
                                        true,
                                        new CallbackContainer.OnResultListener() {
                                            @Override
                                            public void onEvent(int eventId, int requestId, int retCode, int reason, JceStruct result) {
                                                // An answer removes the queued timeout, so
                                                // MSG_SHARK_DIED will not later cancel this request.
                                                removeMessages(MSG_SHARK_DIED);
                                                LogUtils.newBuilder("调用统一上报|").append("MSG_SHARK_UNIFIED_REPORT").append("|")
                                                        .append("上报结束shark retCode=")
                                                        .append(retCode)
                                                        .append("(0代表成功), dataRetCode=")
                                                        .append(reason)
                                                        .append(", GUID=")
                                                        .append(netService != null ? (((NetRequestSender) netService).sender == null ? null : ((SharkClient) ((NetRequestSender) netService).sender).getGuid()) : "empty").toString();

                                                // Only success updates lastReportTime. After a
                                                // failure, the next attempt is throttled against the
                                                // older time.
                                                if (retCode == 0) {
                                                    lastReportTime = reportTime;
                                                }

                                                // Hands the result back to this handler, so the
                                                // database work runs in handleMessage on the
                                                // ReportService looper.
                                                Message message = Message.obtain();
                                                message.what = MSG_SHARK_CALLBACK;
                                                message.arg1 = retCode;
                                                message.obj = shardElapsedRecord;
                                                sendMessage(message);
                                            }
                                        });

                                // 超时未回调则取消请求
                                Message message = Message.obtain();
                                message.what = MSG_SHARK_DIED;
                                message.arg1 = reportTime;
                                message.obj = response;
                                // If no answer comes within 60 seconds, MSG_SHARK_DIED cancels the
                                // request and clears reportState. The rows keep rp_time 0 and go
                                // out with a later send.
                                sendMessageDelayed(message, 60 * 1000);
                            } else {
                                // Without a network service the attempt is retried every 5
                                // seconds, and reportState stays at 0.
                                Message message = Message.obtain();
                                message.what = MSG_SHARK_UNIFIED_REPORT;
                                message.arg1 = reportCaller;
                                handler.sendMessageDelayed(message, 5 * 1000);
                            }
                        } else {
                            lastReportTime = reportTime;
                        }
                    } else {
                        // Having no unsent rows still counts toward the 60-second spacing.
                        lastReportTime = reportTime;
                    }
                    break;
                case MSG_SHARK_CALLBACK:
                    LogUtils.newBuilder("调用统一上报|").append("MSG_SHARK_CALLBACK").append("|")
                            .append("上报结束，msg.obj!=null?")
                            .append(msg.obj != null).toString();
                    if (msg.obj == null) return;
                    final SendBatch result = ((SendBatch) msg.obj);
                    final int retCode = msg.arg1;
                    int reportTimeLocal = result.reportTime;
                    int reportCaller1 = result.reportCaller;
                    List<ReportRecord> sendList1 = result.records;
                    LogUtils.newBuilder("调用统一上报|").append("MSG_SHARK_CALLBACK").append("|")
                            .append("上报结束")
                            .append("，reportTime=").append(reportTimeLocal)
                            .append(", sendList.size()=").append(sendList1 != null ? sendList1.size() : "null")
                            .append(", shark retCode=").append(retCode).append(retCode == 0 ? "(上报成功)" : "(上报失败)")
                            .append(", GUID=").append(netService != null ? (((NetRequestSender) netService).sender == null ? null : ((SharkClient) ((NetRequestSender) netService).sender).getGuid()) : "empty")
                            .append(", task caller is ").append(reportCaller1)
                            .toString();

                    // On success each sent record is stamped with the send time and written back,
                    // and then every stamped row (rp_time not 0) is deleted. Example: three
                    // records sent at second 5000 get reportTime 5000, updateRecords returns 3,
                    // and the delete removes all three.
                    if (retCode == 0) {
                        // 上报成功，把已发送的记录都标记为本次上报时间
                        if (sendList1 != null) {
                            for (ReportRecord record : sendList1) {
                                record.reportTime = reportTimeLocal;
                                LogUtils.newBuilder("调用统一上报|").append("MSG_SHARK_CALLBACK").append("|")
                                        .append("上报结束，已上报record is ")
                                        .append(record.toString())
                                        .toString();

                            }
                            // 设置上报成功的时间
                            int updateResult = database.updateRecords(sendList1);
                            LogUtils.newBuilder("调用统一上报|").append("MSG_SHARK_CALLBACK").append("|")
                                    .append("上报结束，更新已上报数据result=")
                                    .append(updateResult > 0)
                                    .toString();
                            // 清除掉上报过的数据
                            int deleteResult = database.getWritableDatabase().delete(ReportDatabase.rpTbName, ReportDatabase.rpTime + " != 0", null);
                            LogUtils.newBuilder("调用统一上报|").append("MSG_SHARK_CALLBACK").append("|")
                                    .append("上报结束，清除已上报数据result=")
                                    .append(deleteResult > 0)
                                    .toString();
                        }
                    }
                    // Cleared whatever the result, so the next trigger can proceed.
                    reportState = 0;
                    // A batch of 200 or more may mean more rows are waiting, so another send is
                    // queued with trigger code 3. After a success the 60-second throttle still
                    // applies: with lastReportTime T, the check 5 seconds later fails and is
                    // retried every 5 seconds until 60 seconds after T.
                    if (sendList1 != null && sendList1.size() >= 200) {
                        // 需要继续上报
                        startReport(3);
                    }
                    break;
                case MSG_SHARK_DIED:
                    // Clears any other timeout still queued.
                    removeMessages(MSG_SHARK_DIED);
                    Object object = msg.obj;
                    if (object != null) {
                        // The weak reference may already be cleared, in which case there is
                        // nothing to cancel. reportState is reset either way.
                        WeakReference<NetResponse> shark = (WeakReference<NetResponse>) object;
                        NetResponse request = shark.get();
                        if (request != null) {
                            request.cancel();
                        }
                    }
                    reportState = 0;
                    LogUtils.newBuilder("调用统一上报|")
                            .append("MSG_SHARK_DIED")
                            .append("|")
                            .append("上报超时，")
                            .append("reprotTime=")
                            .append(msg.arg1).toString();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A null config throws. Otherwise the callback container becomes the network service,
     * config.name names the SQLite database file, and a dedicated ReportService thread is started
     * and is not stopped here.
     */
    public ReportManager(SdkConfig config) {
        if (config == null) {
            throw new RuntimeException("config can not be null");
        }
        context = config.context;
        netService = config.callback;
        database = new ReportDatabase(context, config.name);

        HandlerThread handlerThread = new HandlerThread("ReportService");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        handler = new ReportHandler(looper);
        // Queues a startup send attempt, which startReport turns into a send 5 seconds later.
        handler.sendEmptyMessage(MSG_SHARK_AUTO_REPORT);
    }

    /**
     * Only the call that creates the instance uses its config. Later calls return the existing
     * instance whatever config they pass.
     */
    public static ReportManager getInstance(SdkConfig config) {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager(config);
                }
            }
        }
        return instance;
    }

    /**
     * 序列化上报数据并交给处理线程保存
     */
    void unifiedReportData(int reportId, StringMap reportData) {
        // A null payload is dropped: the message built here is discarded and nothing is queued.
        if (reportData == null) {
            new StringBuilder().append("调用统一上报|unifiedReportData|reportId is ")
                    .append(reportId).append(", but reportRecord is null").toString();
            return;
        }
        ReportRecord record = new ReportRecord();
        record.reportId = reportId;
        // Serialized on the calling thread to Jce bytes, then to Base64 text. recordId stays -1
        // and reportTime 0, which is how the database marks a new, unsent record.
        record.reportData = Base64.encodeToString(JceCodec.encode(reportData), Base64.DEFAULT);

        LogUtils.newBuilder("调用统一上报|unifiedReportData|").append("record is ").append(record.toString()).toString();

        Message message = Message.obtain();
        message.what = MSG_SAVE_REPORT_DATA;
        message.obj = record;
        // Saving happens on the handler thread, so this returns without touching the database.
        handler.sendMessage(message);
    }

    private void startReport(int type) {

        LogUtils.newBuilder("调用统一上报|startReport|").append("触发上报，caller is ").append(type).toString();

        // 触发上报
        handler.removeMessages(MSG_SHARK_UNIFIED_REPORT);
        Message message = Message.obtain();
        message.what = MSG_SHARK_UNIFIED_REPORT;
        message.arg1 = type;
        handler.sendMessageDelayed(message, 5 * 1000);
    }
}
