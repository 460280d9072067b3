package com.tencent.mtd_sdk.transport;

import com.tencent.mtd_sdk.codec.JceStruct;
import com.tencent.mtd_sdk.core.FinishListener;
import com.tencent.mtd_sdk.core.NetResponse;

import java.lang.ref.WeakReference;

/**
 * Sends one command with its request struct; the listener gets the decoded response.
 */
public interface NetworkClient {
    /**
     * The response is held weakly, so a caller may find the reference cleared and must keep its
     * own strong reference if it needs one.
     */
    WeakReference<NetResponse> send(int cmdId, JceStruct req, JceStruct resp, int flag, FinishListener listener);
}
