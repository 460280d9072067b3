package com.tencent.mtd_sdk.shark;

import com.tencent.mtd_sdk.common.BaseNetListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows each command through its send and receive steps (logged, and told to the instance's
 * error listener when they fail), and maps hello bytes back to the sends that carried them.
 */
public class SharkGate {
    private final BaseNetListener listener;
    private final SharkImpl shark;
    /**
     * Keyed by one byte, so at most 256 hello bytes can be pending. Registering a byte again
     * replaces the earlier send's sequence number.
     */
    private final Map<Byte, Integer> helloSeqs = new HashMap<>();

    public SharkGate(BaseNetListener listener, SharkImpl shark) {
        this.listener = listener;
        this.shark = shark;
    }

    public void onSendStep(String tag, int cmdId, int seqNo, int step, int retCode, String detail) {
        Logger.debug(tag, "[shark_gate]send step " + step + ", cmdId: " + cmdId + ", seqNo: " + seqNo
                + ", retCode: " + retCode + (detail != null ? ", " + detail : ""));
        if (listener != null) {
            // Every send step reaches the listener, failed or not.
            listener.onRequestEvent(cmdId, step);
        }
    }

    public void onReceiveStep(String tag, int cmdId, int seqNo, int step, int retCode, String detail) {
        Logger.debug(tag, "[shark_gate]receive step " + step + ", cmdId: " + cmdId + ", seqNo: " + seqNo
                + ", retCode: " + retCode + (detail != null ? ", " + detail : ""));
        // Receive steps reach the listener only when they fail. Successes are only logged.
        if (listener != null && retCode != 0) {
            listener.onResponseError(cmdId, retCode);
        }
    }

    /**
     * A status reported before a command goes out.
     */
    public void reportStatus(int seqNo, int cmdId, long value, String detail) {
        Logger.debug("SharkGate", "[shark_gate]status, cmdId: " + cmdId + ", seqNo: " + seqNo + ", value: " + value
                + (detail != null ? ", " + detail : ""));
    }

    public void onRegisterFinish(int retCode, boolean notify) {
        Logger.info("SharkGate", "[shark_gate]register finished, retCode: " + retCode + " on " + shark.getInstanceKey());
        // A failed registration reaches the listener only when notify is set.
        if (notify && listener != null && retCode != 0) {
            listener.onNetworkError(0, retCode);
        }
    }

    public void registerHello(byte helloByte, int sharkSeq) {
        // Every access to helloSeqs goes through its lock.
        synchronized (helloSeqs) {
            helloSeqs.put(helloByte, sharkSeq);
        }
    }

    /**
     * The send that carried this hello byte, or -1.
     */
    public int findSeqByHelloByte(byte helloByte) {
        synchronized (helloSeqs) {
            // Removed on lookup, so each hello byte resolves once. A second lookup gives -1.
            Integer seq = helloSeqs.remove(helloByte);
            return seq == null ? -1 : seq;
        }
    }
}
