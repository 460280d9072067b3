package com.tencent.mtd_sdk.J;

import com.tencent.mtd_sdk.codec.JceStruct;
import com.tencent.mtd_sdk.core.NetResponse;

import java.lang.ref.WeakReference;

/**
 * Command-based request channel. ServiceLocator.createHttpClient returns a NetRequestSender as
 * this type.
 */
public interface CallbackContainer {
    /**
     * Sends one command; the listener gets the result. The returned handle can cancel it.
     */
    WeakReference<NetResponse> sendRequest(int cmdId, JceStruct req, JceStruct resp, boolean isCompress, OnResultListener callback);

    /**
     * 为异步操作提供结果返回
     */
    interface OnResultListener {
        void onEvent(int result, int type, int content, int httpRspRet, JceStruct jceStruct);
    }
}
