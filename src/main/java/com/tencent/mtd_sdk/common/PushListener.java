package com.tencent.mtd_sdk.common;

import com.tencent.mtd_sdk.codec.JceStruct;

/**
 * Receives a server push of a registered command; a non-null result is sent back as the answer.
 */
public interface PushListener {
    /**
     * Return null to send no answer; first should carry the push id.
     */
    PushResult<Long, Integer, JceStruct> onPush(int seqNo, long pushId, int cmdId, JceStruct push);
}
