package com.tencent.mtd_sdk.shark;

/**
 * Result of a VID ticket registration that the send process made for this one.
 */
public class RegTicketCallback {
    private final SharkNetwork network;

    public RegTicketCallback(SharkNetwork network) {
        this.network = network;
    }

    public void onResult(int retCode) {
        // Only a successful registration rereads the ticket. Listeners hear the result either way.
        if (retCode == 0) {
            network.refreshTicket();
        }
        SharkNetwork.notifyTicketRegisterResult(network, retCode);
    }
}
