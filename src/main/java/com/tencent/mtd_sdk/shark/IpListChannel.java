package com.tencent.mtd_sdk.shark;

import com.tencent.mtd_sdk.protocol.AppInfoRecord;

/**
 * A channel that takes the server list the server pushes (command 10155).
 */
public interface IpListChannel {
    /**
     * serverSeqNo is the server's sequence number of the push that carried the list.
     */
    void onPushIpList(long pushId, int serverSeqNo, AppInfoRecord ipList);
}
