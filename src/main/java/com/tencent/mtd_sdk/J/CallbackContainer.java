package com.tencent.mtd_sdk.J;

import com.tencent.mtd_sdk.codec.JceStruct;

public interface CallbackContainer {
    /**
     * 为异步操作提供结果返回
     */
    interface OnResultListener {
        void onEvent(int result, int type, int content, int httpRspRet, JceStruct jceStruct);
    }
}
