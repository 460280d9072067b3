package com.tencent.mtd_sdk.shark;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mtd_sdk.core.EnvironmentInfo;
import com.tencent.mtd_sdk.packet.TextPacket;
import com.tencent.mtd_sdk.report2.ReportHeader;
import com.tencent.mtd_sdk.report2.ReportRequest;

import java.util.ArrayList;

/**
 * The device GUID the server hands out: registered once (command 1), checked for updates at most
 * once a day or when forced (command 2), kept by the identity store and told to the other
 * processes by broadcast.
 */
public class GuidManager {

    public static final int CMD_REGISTER_GUID = 1;
    public static final int CMD_UPDATE_GUID = 2;

    /**
     * 24 × 60 = 1440 minutes, one day.
     */
    private static final int CHECK_INTERVAL_MINUTES = 24 * 60;

    private final Context context;
    private final SharkNetwork network;
    private final int connectorType;
    /**
     * Volatile, so a GUID saved from a send callback is seen by other threads.
     */
    private volatile String guid;
    /**
     * 0 means never checked, so the first checkUpdate always goes out.
     */
    private volatile long lastCheckTime = 0;

    /**
     * End of a GUID registration: its sequence number, the server's sequence number, the return
     * code and the GUID (null on failure).
     */
    public interface GuidCallback {
        void onGuidFinish(int ret, int netSeqNo, int userRet, String guid);
    }

    public GuidManager(Context context, SharkNetwork network, int connectorType) {
        this.context = context;
        this.network = network;
        this.connectorType = connectorType;
        // Loaded in the constructor, so getGuid works at once. The network's context must already
        // be available here.
        refreshGuid();
    }

    public String getGuid() {
        return guid == null ? "" : guid;
    }

    public boolean isGuidMissing() {
        return TextUtils.isEmpty(guid);
    }

    /**
     * Reloads the GUID from the identity store (the SD card copy when the phone has none).
     */
    public void refreshGuid() {
        // The phone copy wins. The SD card copy is read only when the phone has none.
        String stored = network.getContext().getGuidFromPhone();
        if (TextUtils.isEmpty(stored)) {
            stored = network.getContext().getGuidFromSdCard();
        }
        guid = stored;
    }

    /**
     * Memory, phone and SD card are all updated, so a later refreshGuid reads the same value.
     */
    private void saveGuid(String newGuid) {
        guid = newGuid;
        network.getContext().saveGuidToPhone(newGuid);
        network.getContext().saveGuidToSdCard(newGuid);
    }

    /**
     * The GUID in a command's answer; null when the answer failed.
     */
    private static String parseGuid(int retCode, ArrayList<SCSashimi> sashimis) {
        // Only the first sashimi is read. An empty GUID counts as failure.
        if (retCode != 0 || sashimis == null || sashimis.isEmpty() || sashimis.get(0) == null) {
            return null;
        }
        SCSashimi sashimi = sashimis.get(0);
        if (sashimi.retCode != 0 || sashimi.dataRetCode != 0 || sashimi.data == null) {
            return null;
        }
        TextPacket packet = JceCodec.decode(sashimi.data, new TextPacket(), false);
        return packet == null || TextUtils.isEmpty(packet.value) ? null : packet.value;
    }

    /**
     * Used only when parseGuid gave null. The transport code comes first. -21002600 means no
     * answer came. Then the server's retCode is used. A nonzero data code gives -21300000.
     * Otherwise the data was missing or did not decode, giving -21000700.
     */
    private static int answerCode(int retCode, ArrayList<SCSashimi> sashimis) {
        if (retCode != 0) {
            return retCode;
        }
        if (sashimis == null || sashimis.isEmpty() || sashimis.get(0) == null) {
            return -21002600;
        }
        SCSashimi sashimi = sashimis.get(0);
        if (sashimi.retCode != 0) {
            return sashimi.retCode;
        }
        return sashimi.dataRetCode != 0 ? -21300000 : -21000700;
    }

    public void registerGuid(final GuidCallback callback) {
        ReportHeader header = network.getContext().getCurrentHeader();
        final SendItem item = new SendItem();
        item.cmdId = CMD_REGISTER_GUID;
        item.seqNo = SeqGenerator.getInstance().next();
        item.payload = JceCodec.encode(header);
        if (item.payload == null) {
            // An encode failure is reported before any send, with server sequence number 0.
            callback.onGuidFinish(item.seqNo, 0, -20001500, null);
            return;
        }
        ArrayList<SendItem> items = new ArrayList<>();
        items.add(item);
        network.sendGuidRequest(items, new SharkNetwork.SendCallback() {
            @Override
            public void onSendResult(boolean isTcpChannel, int retCode, int serverSeqNo, ArrayList<SCSashimi> sashimis) {
                String newGuid = parseGuid(retCode, sashimis);
                if (newGuid != null) {
                    saveGuid(newGuid);
                    // A fresh registration counts as a check, so unforced checkUpdate calls wait a
                    // day after it.
                    lastCheckTime = System.currentTimeMillis();
                    callback.onGuidFinish(item.seqNo, serverSeqNo, 0, newGuid);
                } else {
                    callback.onGuidFinish(item.seqNo, serverSeqNo, answerCode(retCode, sashimis), null);
                }
            }
        });
    }

    /**
     * Asks the server whether the GUID changed, with the token of a refresh push when there is
     * one. Without a GUID nothing is checked: registration comes first.
     */
    public void checkUpdate(boolean force, String token) {
        // A check never replaces registration. Nothing is sent until a GUID exists.
        if (isGuidMissing()) {
            return;
        }
        long now = System.currentTimeMillis();
        // Without force, a check within the last 1440 minutes blocks another. For example, a check
        // at 08:00 holds off unforced checks until 08:00 the next day.
        if (!force && lastCheckTime > 0 && !com.tencent.mtd_sdk.rootcheck.ErrorCodes.isTimeout(now, lastCheckTime, CHECK_INTERVAL_MINUTES)) {
            return;
        }
        // Stamped before sending, so a failed or unanswered check still waits the full interval.
        lastCheckTime = now;
        ReportRequest request = new ReportRequest();
        request.header = network.getContext().getCurrentHeader();
        request.requestId = getGuid();
        request.dataKey = token;
        SendItem item = new SendItem();
        item.cmdId = CMD_UPDATE_GUID;
        item.seqNo = SeqGenerator.getInstance().next();
        item.payload = JceCodec.encode(request);
        // An encode failure is silent, and the interval is already used.
        if (item.payload == null) {
            return;
        }
        ArrayList<SendItem> items = new ArrayList<>();
        items.add(item);
        network.sendShark(false, 0, now, items, new SharkNetwork.SendCallback() {
            @Override
            public void onSendResult(boolean isTcpChannel, int retCode, int serverSeqNo, ArrayList<SCSashimi> sashimis) {
                String newGuid = parseGuid(retCode, sashimis);
                // Only a different GUID is saved and broadcast. Failures and an unchanged GUID do
                // nothing, and no caller is told.
                if (newGuid != null && !newGuid.equals(guid)) {
                    Logger.info("GuidManager", "[shark_guid]checkUpdate(), guid changed: " + newGuid);
                    saveGuid(newGuid);
                    sendGuidBroadcast(context, network.config.config.processKey, 0, newGuid);
                }
            }
        });
    }

    /**
     * Asks the send process to register a GUID for this process.
     */
    public static void requestRegisterGuid(Context context, String processKey) {
        try {
            // The package name is in the action and set as the target package, and receivers must
            // hold the broadcast permission, so only this app's receivers get it.
            Intent intent = new Intent(String.format("action.reg.guid:%s", context.getPackageName()));
            intent.setPackage(context.getPackageName());
            intent.putExtra("k.s.p", processKey);
            context.sendBroadcast(intent, EnvironmentInfo.getBroadcastPermission());
        } catch (Throwable e) {
            // A failed broadcast is only logged; the caller sees no error.
            Logger.error("GuidManager", "[shark_e][shark_guid][shark_ipc]requestRegisterGuid(): " + e, e);
        }
    }

    /**
     * Tells the app's processes the result of a GUID registration.
     */
    public static void sendGuidBroadcast(Context context, String processKey, int retCode, String guid) {
        try {
            Intent intent = new Intent(String.format("action.guid.got:%s", context.getPackageName()));
            intent.setPackage(context.getPackageName());
            intent.putExtra("k.s.p", processKey);
            intent.putExtra("k.rc", retCode);
            // The GUID extra is null when registration failed.
            intent.putExtra("k.guid", guid);
            context.sendBroadcast(intent, EnvironmentInfo.getBroadcastPermission());
        } catch (Throwable e) {
            Logger.error("GuidManager", "[shark_e][shark_guid][shark_ipc]sendGuidBroadcast(): " + e, e);
        }
    }
}
