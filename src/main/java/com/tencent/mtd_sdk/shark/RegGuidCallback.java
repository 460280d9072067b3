package com.tencent.mtd_sdk.shark;

/**
 * Result of a GUID registration that the send process made for this one.
 */
public class RegGuidCallback {
    private final SharkNetwork network;

    public RegGuidCallback(SharkNetwork network) {
        this.network = network;
    }

    public void onResult(int retCode) {
        // Only a successful registration rereads the GUID. Listeners hear the result either way.
        if (retCode == 0) {
            network.refreshGuid();
        }
        SharkNetwork.notifyGuidRegisterResult(network, retCode);
    }
}
