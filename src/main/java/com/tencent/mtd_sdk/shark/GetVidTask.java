package com.tencent.mtd_sdk.shark;

import com.tencent.mtd_sdk.common.OpenIdListener;
import com.tencent.mtd_sdk.common.VidCallback;

/**
 * Passes the result of an open id (VID) request to the caller's callback.
 */
public class GetVidTask implements OpenIdListener {
    private final SharkNetwork network;
    private final VidCallback callback;

    public GetVidTask(SharkNetwork network, VidCallback callback) {
        this.network = network;
        this.callback = callback;
    }

    @Override
    public void onResult(int retCode, String openId) {
        // Only a success with an id is stored on the phone. The callback gets every result,
        // failures included, with the raw code.
        if (retCode == 0 && openId != null) {
            network.getContext().saveVidToPhone(openId);
        }
        if (callback != null) {
            callback.onVidResult(retCode, openId);
        }
    }
}
