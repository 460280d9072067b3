package com.tencent.mtd_sdk.shark;

import com.tencent.mtd_sdk.common.BaseNetListener;

/**
 * The server a channel talks to now ("host:port"), and the side that builds the bytes it sends.
 */
public class ChannelHost {
    /**
     * Volatile, so a server switch made on one thread is seen by senders on other threads without
     * a lock.
     */
    public volatile String address;

    public ChannelHost(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return "ChannelHost{" + address + '}';
    }

    /**
     * Builds the bytes of a send for the channel (SharkNetwork).
     */
    public interface ChannelListener {
        byte[] createSendBytes(SharkNetwork.SharkSend sharkSend, boolean isTcpChannel, String guid, BaseNetListener identityStore);
    }
}
