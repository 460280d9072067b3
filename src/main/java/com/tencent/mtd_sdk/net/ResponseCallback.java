/*
 * Finish listener that logs each completed request at warning level and forwards its sequence
 * number, command id, both result codes and the response struct unchanged to the wrapped result
 * listener.
 */
package com.tencent.mtd_sdk.net;

import android.util.Log;

import com.tencent.mtd_sdk.J.CallbackContainer.OnResultListener;
import com.tencent.mtd_sdk.codec.JceStruct;
import com.tencent.mtd_sdk.core.FinishListener;

/**
 * 网络响应回调适配器
 */
public class ResponseCallback implements FinishListener {
    private static final String TAG = "NetServiceImpl";

    public final OnResultListener callback;

    public ResponseCallback(OnResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFinish(int eventId, int cmdId, int resultCode, int responseCode, JceStruct object) {
        String msg = "onFinish() called with: seqNo = [" + eventId + "], cmdId = [" + cmdId + "], retCode = [" + resultCode + "], dataRetCode = [" + responseCode + "], resp = [" + object + "]";
        // The log line leaves out the response struct and prints only the numeric fields.
        Log.println(Log.WARN, TAG, "onFinish : seqNo = [" + eventId + "], cmdId = [" + cmdId + "], retCode = [" + resultCode + "], dataRetCode = [" + responseCode + "]");
        // With a null listener the result is only logged, never delivered.
        if (callback != null) {
            callback.onEvent(eventId, cmdId, resultCode, responseCode, object);
        }
    }
}
