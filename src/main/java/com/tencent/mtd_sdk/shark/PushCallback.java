package com.tencent.mtd_sdk.shark;

import com.tencent.mtd_sdk.codec.JceStruct;
import com.tencent.mtd_sdk.common.PushListener;
import com.tencent.mtd_sdk.common.PushResult;
import com.tencent.mtd_sdk.protocol.AppInfoRecord;
import com.tencent.mtd_sdk.report2.ReportToken;

/**
 * The network's own pushes: 10155 new server list, 15081 refresh the GUID.
 */
public class PushCallback implements PushListener {
    private final SharkNetwork network;

    public PushCallback(SharkNetwork network) {
        this.network = network;
    }

    @Override
    public PushResult<Long, Integer, JceStruct> onPush(int seqNo, long pushId, int cmdId, JceStruct push) {
        // cmdId decides which struct type push is cast to. A push of another type under these ids
        // throws ClassCastException.
        switch (cmdId) {
            case 10155:
                return SharkNetwork.onPushIpList(network, pushId, seqNo, (AppInfoRecord) push);
            case 15081:
                return SharkNetwork.onPushRefreshGuid(network, pushId, seqNo, (ReportToken) push);
            // Commands other than 10155 and 15081 give no result from this listener.
            default:
                return null;
        }
    }
}
