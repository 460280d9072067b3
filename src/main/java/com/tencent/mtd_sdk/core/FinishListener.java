package com.tencent.mtd_sdk.core;

import com.tencent.mtd_sdk.codec.JceStruct;

/**
 * End of one shark request: its sequence number, command, transport and data return codes, and
 * the decoded response (null on failure).
 */
public interface FinishListener {
    /**
     * cmdId is passed back so that one listener can serve several commands.
     */
    void onFinish(int seqNo, int cmdId, int retCode, int dataRetCode, JceStruct resp);
}
