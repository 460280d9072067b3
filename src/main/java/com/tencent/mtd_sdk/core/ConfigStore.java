package com.tencent.mtd_sdk.core;

import com.tencent.mtd_sdk.codec.JceStruct;
import com.tencent.mtd_sdk.shark.SharkClient;
import com.tencent.mtd_sdk.shark.SharkImpl;
import com.tencent.mtd_sdk.transport.NetworkClient;

import java.lang.ref.WeakReference;

/**
 * A built shark instance, registered under its instance name and product (SharkConfigHolder).
 */
public class ConfigStore implements NetworkClient, SharkClient {

    public final SharkImpl shark;

    public ConfigStore(SharkImpl shark) {
        this.shark = shark;
    }

    /**
     * Must be called after build(), which creates the instance without starting it.
     */
    public void start(boolean isMainTcpChannel) {
        shark.start2(isMainTcpChannel);
    }

    /**
     * Sent on this process's channel with no overall time limit of its own.
     */
    @Override
    public WeakReference<NetResponse> send(int cmdId, JceStruct req, JceStruct resp, int flag, FinishListener listener) {
        // The handle is held weakly, so get() can return null once the request is collected; check
        // it before calling cancel().
        return shark.sendSharkLocal(cmdId, req, resp, flag, listener, -1L);
    }

    @Override
    public String getGuid() {
        return shark.getGuid();
    }
}
