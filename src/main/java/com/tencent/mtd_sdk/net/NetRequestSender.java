/*
 * Adapts the callback-container request interface to a network client. It logs the command id,
 * turns the compress choice into a bit flag, and passes the request to the stored sender cast to
 * NetworkClient, with the listener wrapped in a ResponseCallback.
 */
package com.tencent.mtd_sdk.net;

import android.util.Log;

import com.tencent.mtd_sdk.J.CallbackContainer;
import com.tencent.mtd_sdk.J.CallbackContainer.OnResultListener;
import com.tencent.mtd_sdk.codec.JceStruct;
import com.tencent.mtd_sdk.core.ConfigStore;
import com.tencent.mtd_sdk.core.NetResponse;
import com.tencent.mtd_sdk.transport.NetworkClient;

import java.lang.ref.WeakReference;

/**
 * 网络请求发送器
 */
public class NetRequestSender implements CallbackContainer {
    private static final String TAG = "NetServiceImpl";

    public ConfigStore sender;

    /**
     * The sender must be a NetworkClient at runtime, otherwise sendRequest fails on the cast.
     */
    public NetRequestSender(ConfigStore sender) {
        this.sender = sender;
    }

    @Override
    public WeakReference<NetResponse> sendRequest(int adrPN, JceStruct jceStruct, JceStruct retStruct, boolean isCompress, OnResultListener callback) {
        String msg = "sendNetRequest() called with: cmdId = [" + adrPN + "], req = [" + jceStruct + "], resp = [" + null + "], isLargeData = [" + isCompress + "], callback = [" + callback + "]";
        Log.println(Log.WARN, TAG, "send : cmdId = [" + adrPN + "]");
        int flag = 0;
        // Exactly one bit is set: compressed requests get 0x1 and the rest get 0x2, so isCompress
        // false gives a flag of 2.
        flag |= isCompress ? 0x1:0x2;
        // the response struct is not forwarded; the client is always given null
        return ((NetworkClient) sender).send(adrPN, jceStruct, null, flag, new ResponseCallback(callback));
    }
}
