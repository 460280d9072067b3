package com.tencent.mtd_sdk.shark;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Process;

import com.tencent.mtd_sdk.codec.JceStruct;
import com.tencent.mtd_sdk.common.BaseNetListener;
import com.tencent.mtd_sdk.common.PushListener;
import com.tencent.mtd_sdk.common.PushResult;
import com.tencent.mtd_sdk.common.VidCallback;
import com.tencent.mtd_sdk.core.FinishListener;
import com.tencent.mtd_sdk.core.NetResponse;
import com.tencent.mtd_sdk.core.SharkSendCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The channel of one shark instance: it owns the shark network, turns each command send into a
 * network send and its answer back into the caller's struct, and dispatches server pushes to the
 * listeners registered for their commands.
 *
 * The network is only created when start() finds servers to talk to (the config's domain ports or
 * a pushed server list). Without servers the channel is not ready and every send fails at once
 * with "never sent".
 */
public class ChannelManager implements SharkNetwork.SharkChannel, SharkNetwork.PushListener, SharkNetwork.SharkTransport {

    private static final String TAG = "ChannelManager";

    /**
     * The send never went out (same code as SharkNetwork's timeout of an unsent request).
     */
    public static final int ERR_NOT_SENT = -21000020;
    /**
     * Sent, but no answer came in time.
     */
    public static final int ERR_TIMEOUT = -21050000;

    private final Context context;
    private final BaseNetListener configSource;
    private final SharkImpl shark;
    /**
     * Written only in start(), under the instance lock. It is read without a lock by isReady,
     * getGuid and each send, so it must stay volatile.
     */
    private volatile SharkNetwork network;
    private Handler handler;

    private final Map<Integer, PushEntry> pushListeners = new HashMap<>();
    /**
     * Keyed by seqNo. An entry is present only until the request is finished. Whichever of answer,
     * timeout or cancel removes it first decides the outcome, and the others are dropped.
     */
    private final Map<Integer, Request> pending = new HashMap<>();
    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    private static final class PushEntry {
        final long pushId;
        final JceStruct proto;
        final PushListener listener;

        PushEntry(long pushId, JceStruct proto, PushListener listener) {
            this.pushId = pushId;
            this.proto = proto;
            this.listener = listener;
        }
    }

    /**
     * One command in flight; finished exactly once.
     */
    private final class Request implements NetResponse {
        final int seqNo;
        final int cmdId;
        final JceStruct resp;
        final FinishListener listener;

        Request(int seqNo, int cmdId, JceStruct resp, FinishListener listener) {
            this.seqNo = seqNo;
            this.cmdId = cmdId;
            this.resp = resp;
            this.listener = listener;
        }

        @Override
        public void cancel() {
            // Removes the request without calling its listener, so a later answer or timeout for
            // it does nothing.
            synchronized (pending) {
                pending.remove(seqNo);
            }
        }
    }

    public ChannelManager(Context context, BaseNetListener configSource, SharkImpl shark) {
        this.context = context;
        this.configSource = configSource;
        this.shark = shark;
    }

    /**
     * Created lazily on the shark looper, so timeouts and delayed sends run on that thread.
     * Synchronized so only one handler is ever made.
     */
    private synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(shark.getLooper());
        }
        return handler;
    }

    /**
     * Creates the network when there are servers to talk to.
     */
    public synchronized void start() {
        // Repeated calls are no-ops. The lock keeps two callers from creating two networks.
        if (network != null) {
            return;
        }
        // Servers come either from the shark's server names or from a cached net config. With
        // neither, isReady stays false.
        if (shark.getServerNames().isEmpty() && SharkInit.getCachedNetConfig().isEmpty()) {
            Logger.w(TAG, "[shark_init]start(), no server configured, channel stays closed");
            return;
        }
        network = new SharkNetwork(context, configSource, this, this, this, shark);
        network.onInitFinish2();
    }

    /**
     * The channel sends over HTTP only.
     */
    public void startTcpChannel() {
        Logger.w(TAG, "[shark_init]startTcpChannel(), no TCP channel, sends go over HTTP");
    }

    public String getChannelName() {
        return shark.getInstanceKey();
    }

    public boolean isReady() {
        return network != null;
    }

    public String getGuid() {
        SharkNetwork net = network;
        return net == null ? "" : net.getGuid();
    }

    /**
     * The request is put in pending before any timer or send starts, so an early answer or timeout
     * finds it. The returned reference is weak: pending, not the caller's handle, keeps the
     * request alive until it is finished.
     */
    public WeakReference<NetResponse> sendShark(int callerPid, int callerSeqLocal, int callerSeq, long callerSessionId, long callerIdent,
                                                int cmdId, JceStruct req, byte[] enc, JceStruct resp, int flag,
                                                FinishListener listener, SharkSendCallback sharkSendCallback,
                                                long totalTimeout, long delay, int networkTimeout) {
        final SendItem item = new SendItem();
        item.cmdId = cmdId;
        // A fresh seqNo per send. It keys pending, and the answer must carry it as refSeqNo.
        item.seqNo = SeqGenerator.getInstance().next();
        // Pre-encoded bytes win over req. When both are null, or req fails to encode, the send
        // finishes with -20001500.
        item.payload = enc != null ? enc : JceCodec.encode(req);
        final Request request = new Request(item.seqNo, cmdId, resp, listener);
        synchronized (pending) {
            pending.put(item.seqNo, request);
        }
        // The total timeout counts from this call and includes any delay. A value of 0 or less
        // sets no timer. The timer is never removed; if it fires after the request is finished, it
        // finds nothing in pending.
        if (totalTimeout > 0) {
            handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish(request, ERR_TIMEOUT, 0, null);
                }
            }, totalTimeout);
        }
        Runnable send = new Runnable() {
            @Override
            public void run() {
                SharkNetwork net = network;
                // Checked when the send runs, not when it is queued, so a delayed send can use a
                // network created in the meantime.
                if (net == null || item.payload == null) {
                    finish(request, item.payload == null ? -20001500 : ERR_NOT_SENT, 0, null);
                    return;
                }
                ArrayList<SendItem> items = new ArrayList<>();
                items.add(item);
                // One item per batch. The answer is picked out of the returned sashimis by its
                // refSeqNo.
                net.sendShark(false, 0, System.currentTimeMillis(), items, new SharkNetwork.SendCallback() {
                    @Override
                    public void onSendResult(boolean isTcpChannel, int retCode, int serverSeqNo, ArrayList<SCSashimi> sashimis) {
                        SCSashimi answer = null;
                        if (sashimis != null) {
                            for (SCSashimi sashimi : sashimis) {
                                if (sashimi != null && sashimi.refSeqNo == item.seqNo) {
                                    answer = sashimi;
                                    break;
                                }
                            }
                        }
                        // A transport error wins. Success with no matching sashimi gives
                        // -21002600. Otherwise the server's own two codes are passed on.
                        if (retCode != 0) {
                            finish(request, retCode, 0, null);
                        } else if (answer == null) {
                            finish(request, -21002600, 0, null);
                        } else {
                            finish(request, answer.retCode, answer.dataRetCode, answer.data);
                        }
                    }
                });
            }
        };
        // Without a delay the send starts on the caller's thread.
        if (delay > 0) {
            handler().postDelayed(send, delay);
        } else {
            send.run();
        }
        return new WeakReference<NetResponse>(request);
    }

    /**
     * Only the first call for a request gets past the removal. The listener then runs on the
     * shark's callback queue, not on the network or timer thread.
     */
    private void finish(final Request request, final int retCode, final int dataRetCode, final byte[] data) {
        synchronized (pending) {
            if (pending.remove(request.seqNo) == null) {
                return;
            }
        }
        if (request.listener == null) {
            return;
        }
        shark.postToCallbackQueue(new Runnable() {
            @Override
            public void run() {
                JceStruct resp = null;
                int dataCode = dataRetCode;
                // Decoding happens only when both codes are 0 and there is both a prototype and
                // data. If decoding fails, the listener gets resp null with data code -21000700.
                if (retCode == 0 && dataRetCode == 0 && request.resp != null && data != null) {
                    // newInit gives each answer its own struct, so the caller's prototype is never
                    // filled.
                    resp = JceCodec.decode(data, request.resp.newInit(), false);
                    if (resp == null) {
                        dataCode = -21000700;
                    }
                }
                request.listener.onFinish(request.seqNo, request.cmdId, retCode, dataCode, resp);
            }
        }, "cmdId: " + request.cmdId + " seqNo: " + request.seqNo + " retCode: " + retCode);
    }

    /**
     * Pushes of the command go to the listener, decoded into the prototype's struct.
     */
    public void registerSharkPush(long pushId, int cmdId, JceStruct proto, int flag, PushListener listener, boolean overwrite) {
        // One listener per command. Without overwrite, the first registration is kept and later
        // ones are ignored.
        synchronized (pushListeners) {
            if (!overwrite && pushListeners.containsKey(cmdId)) {
                return;
            }
            pushListeners.put(cmdId, new PushEntry(pushId, proto, listener));
        }
    }

    /**
     * The listener is looked up under the lock but called outside it. The struct passed on is null
     * when there is no data or prototype, or the data does not decode.
     */
    private PushResult<Long, Integer, JceStruct> dispatch(int serverSeqNo, SCSashimi sashimi) {
        PushEntry entry;
        synchronized (pushListeners) {
            entry = pushListeners.get(sashimi.cmdId);
        }
        if (entry == null) {
            Logger.w(TAG, "[shark_push_w]no listener for push cmdId: " + sashimi.cmdId);
            return null;
        }
        JceStruct push = null;
        if (sashimi.data != null && entry.proto != null) {
            push = JceCodec.decode(sashimi.data, entry.proto.newInit(), false);
        }
        return entry.listener.onPush(sashimi.seqNo, serverSeqNo, sashimi.cmdId, push);
    }

    /**
     * A push; the listener's answer, when it gives one, is sent back.
     */
    public void onPush(boolean isTcpChannel, int serverSeqNo, SCSashimi sashimi) {
        PushResult<Long, Integer, JceStruct> result = dispatch(serverSeqNo, sashimi);
        // result.second is sent as the command and result.third as its struct. The reply has no
        // listener and no timeout, so its outcome is not reported.
        if (result != null && result.second != null) {
            sendShark(Process.myPid(), 0, 0, 0L, 0L, result.second, result.third, null, null, 0, null, null, 0L, 0L, 0);
        }
    }

    /**
     * Data the server handed out unasked; delivered like a push, never answered.
     */
    public void onGotGift(boolean isTcpChannel, int serverSeqNo, SCSashimi sashimi) {
        dispatch(serverSeqNo, sashimi);
    }

    private void listen(String actionFormat, BroadcastReceiver receiver) {
        // The action is the format with the package name filled in. For example,
        // "action.guid.got:%s" for package com.example.app becomes
        // "action.guid.got:com.example.app".
        IntentFilter filter = new IntentFilter(String.format(actionFormat, context.getPackageName()));
        try {
            // From API 33 an export flag can be given. Not exported, the receiver cannot be
            // reached by other apps.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
            synchronized (receivers) {
                // A receiver is kept only once registered. If registration fails, the error is
                // logged and the callback never fires.
                receivers.add(receiver);
            }
        } catch (Exception e) {
            Logger.e(TAG, "[shark_e][shark_ipc]listen " + actionFormat + ": " + e, e);
        }
    }

    /**
     * The send process's GUID registration result goes to the callback.
     */
    public void setGuidCallback(final RegGuidCallback callback) {
        listen("action.guid.got:%s", new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // A missing "k.rc" reads as -1.
                callback.onResult(intent.getIntExtra("k.rc", -1));
            }
        });
    }

    /**
     * The send process's ticket registration result goes to the callback.
     */
    public void setTicketCallback(final RegTicketCallback callback) {
        listen("action.tk.got:%s", new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                callback.onResult(intent.getIntExtra("k.rc", -1));
            }
        });
    }

    /**
     * The VID the send process got goes to the callback.
     */
    public void setVidCallback(final VidCallback callback) {
        listen("action.vid.got:%s", new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The VID is null when the intent carries none.
                callback.onVidResult(intent.getIntExtra("k.rc", -1), intent.getStringExtra("k.vid"));
            }
        });
    }
}
