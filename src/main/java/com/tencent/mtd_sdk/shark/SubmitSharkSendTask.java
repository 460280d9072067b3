package com.tencent.mtd_sdk.shark;

import android.os.Handler;

import java.util.ArrayList;

/**
 * Sends one queued shark send: tracks it as in flight, arms its timeout and posts it.
 */
public class SubmitSharkSendTask extends Task {

    /**
     * A send with no answer after this long fails with "sent but no reply".
     */
    private static final long SEND_TIMEOUT_MILLIS = 60 * 1000L;

    private final SharkNetwork network;
    private final String name;
    private final ArrayList<SendItem> sendItems;
    private final SharkNetwork.SharkSend sharkSend;

    public SubmitSharkSendTask(SharkNetwork network, String name, ArrayList<SendItem> sendItems, SharkNetwork.SharkSend sharkSend) {
        this.network = network;
        this.name = name;
        this.sendItems = sendItems;
        this.sharkSend = sharkSend;
    }

    @Override
    public void runTask() {
        java.util.LinkedHashMap sending = SharkNetwork.getSendingMap(network);
        synchronized (sending) {
            // Registered before the timeout and the post, so both can find the send by sharkSeq.
            sending.put(sharkSend.sharkSeq, sharkSend);
        }
        Handler handler = SharkNetwork.getHandler(network);
        // The post below blocks this thread and may try several servers with 15 s timeouts each.
        // These 60 s include that time.
        handler.sendMessageDelayed(handler.obtainMessage(1, sharkSend), SEND_TIMEOUT_MILLIS);
        network.reportSendStatus(sharkSend, 30, 0, sendItems != null ? sendItems.size() : 0);
        Logger.debug("SubmitSharkSendTask", name + ", sharkSeq: " + sharkSend.sharkSeq);
        // false: the send goes over HTTP, not the TCP channel.
        SharkNetwork.getConnector(network).send(false, sharkSend);
    }
}
