package com.tencent.mtd_sdk.shark;


import com.tencent.mtd_sdk.codec.JceStruct;
import com.tencent.mtd_sdk.common.BaseNetListener;
import com.tencent.mtd_sdk.core.FinishListener;

/**
 * Hands a send to the main process's channel. The app runs in one process, so the main channel
 * is the one of this instance: the send goes out here, marked not to be handed on again.
 */
public class IpcSender {
    private final BaseNetListener configSource;
    private final SharkImpl shark;

    public IpcSender(BaseNetListener configSource, SharkImpl shark) {
        this.configSource = configSource;
        this.shark = shark;
    }

    /**
     * The argument order differs from sendShark2: callerIdent is second here and fifth there.
     * callerSeqLocal is fixed at 0, and no pre-encoded bytes are passed, so req is always encoded.
     */
    public void sendShark(int callerPid, long callerIdent, int callerSeq, long callerSessionId, int cmdId, JceStruct req,
                          JceStruct resp, int flag, FinishListener listener, long timeout, long delay, int networkTimeout) {
        // flag | 0x1000 is the mark that stops the send being handed on again. The other flag bits
        // pass through.
        shark.sendShark2(callerPid, 0, callerSeq, callerSessionId, callerIdent, cmdId, req, null, resp, flag | 0x1000,
                listener, null, timeout, delay, networkTimeout);
    }
}
