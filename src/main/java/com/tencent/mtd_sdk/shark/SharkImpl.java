/*
 * Front object for one shark instance. The constructor builds the crypto channel, channel manager,
 * IPC sender and gate from a single SharkConfig; start2 brings up the channels; sendShark2 routes
 * each request either over IPC to the main process or to the local channel manager. Callback work
 * runs on HandlerThreads created lazily under this object's monitor: one for inner callbacks, one
 * for outer callbacks and one backing getLooper. The constructor must finish before start2 or any
 * send, because both rely on the managers it creates.
 */
package com.tencent.mtd_sdk.shark;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.tencent.mtd_sdk.config.ConfigReader;
import com.tencent.mtd_sdk.crypto.CryptoProvider;
import com.tencent.mtd_sdk.codec.JceStruct;
import com.tencent.mtd_sdk.rootcheck.ErrorCodes;
import com.tencent.mtd_sdk.core.Channel;
import com.tencent.mtd_sdk.core.FinishListener;
import com.tencent.mtd_sdk.core.NetResponse;
import com.tencent.mtd_sdk.core.SharkConfigHolder.SharkConfig;
import com.tencent.mtd_sdk.core.SharkRequest;
import com.tencent.mtd_sdk.core.SharkSendCallback;

import java.lang.ref.WeakReference;
import java.util.List;

public class SharkImpl {
    private static String TAG = "SharkImpl";
    public SharkConfig config;
    /**
     * Channel管理类
     */
    private ChannelManager channelManager;
    /**
     * 跨进程调度器
     */
    private IpcSender ipcSender;
    private SharkGate gate;
    /**
     * 返回值回调的Looper
     */
    private Looper looper = null;
    private Handler callbackHandler = null;
    private Handler outerCallbackHandler = null;
    /**
     * Created once in the constructor from config.cryptoProvider and returned unchanged by
     * getCryptoChannel.
     */
    private Channel cryptoChannel;
    private boolean callbackEnabled = true;
    private boolean outerEnabled = true;

    /**
     * 发送请求
     * @param callerIdent 调用方标识ID
     * @param reqJceStruct 调用方数据结构体
     * @param rspJceStruct 调用方数据结构体
     */
    public WeakReference<NetResponse> sendShark2(
            int callerPid, int callerSeqLocal, int callerSeq, long callerSessionId, long callerIdent, int serviceCmdId, JceStruct reqJceStruct,
            byte[] enc, JceStruct rspJceStruct, int flag, FinishListener finishListener, SharkSendCallback sharkSendCallback, long totalExecuteTimeOut, long delay, int networkTimeOut) {

        // debugMsg是用于确认信源的额外信息：
        String apiName = null;
        // apiName only feeds the log text; any exception from reading the header is swallowed, so
        // a malformed request still gets sent.
        try {
            if (reqJceStruct != null && reqJceStruct instanceof SharkRequest) {
                apiName = ((SharkRequest) reqJceStruct).header.apiName;
            }
        } catch (Exception ex) {}
        String debugMsg = " cmdId: " + serviceCmdId + " apiName: " + apiName + " callerIdent: " + callerIdent + " myPid: " + Process.myPid() +
                ", call from pid: " + callerPid + " ipcSeqNo: " + callerSeqLocal + " flag: " + flag + " callBackTimeout: " + totalExecuteTimeOut;

        // 需要时通过IPC交给主进程发送
        if (config.ipc2Main && (flag & 0x1000) == 0) {
            Logger.d( TAG, "[shark_order][shark_ipc]sendShark(), ipc to main process." + debugMsg);
            ipcSender.sendShark(callerPid, callerIdent, callerSeq, callerSessionId, serviceCmdId, reqJceStruct, rspJceStruct, flag, finishListener, totalExecuteTimeOut, delay, networkTimeOut);
            return null;
        }

        // 不使用TCP通道时，强制只使用HTTP通道（0x200）：
        if (!config.withTcpChannel) {
            // Without a TCP channel, the HTTP-only bit is added unless 0x800 or 0x200 is already
            // set: flag 0x0 becomes 0x200, while 0x800 stays as it is.
            if (((flag & 0x800) == 0) && ((flag & 0x200) == 0)) {
                flag |= 0x200;
                Logger.w(TAG, "[shark_order][shark_w]sendShark(), auto add CHANNEL_ONLY_HTTP mask and run on this process, flag: " + flag);
            }
        }

        Logger.d( TAG, "[shark_order]sendShark(), run on this channel." + debugMsg);

        return channelManager.sendShark(callerPid, callerSeqLocal, callerSeq, callerSessionId, callerIdent, serviceCmdId, reqJceStruct, enc, rspJceStruct, flag, finishListener, sharkSendCallback,totalExecuteTimeOut, delay, networkTimeOut);
    }

    public void start2(boolean isMainTcpChannel) {
        Logger.d(TAG, "[shark_kp][shark_init]start(), instanceName: " + config.instanceName);
        // The channel manager always starts; the TCP channel starts only when the caller asks for
        // it and the config has a TCP channel.
        this.channelManager.start();
        if (isMainTcpChannel) {
            Logger.d(TAG, "[shark_kp][shark_init] startTcpChannel()");
            if (config.withTcpChannel) {
                this.channelManager.startTcpChannel();
            }
        }
        Logger.d(TAG, "[shark_kp]start() end, instanceName: " + config.instanceName);
    }

    /**
     * 初始化
     */
    public SharkImpl(SharkConfig config) {
        TAG += "-" + config.instanceName;

        StringBuilder sb = new StringBuilder();
        sb.append("[shark_kp][shark_init]SharkImpl(), \n" +
                "logEnable: ").append(config.logEnable).append("\n" +
                "sharkPkg: ").append(config.sharkPkg).append("\n" +
                "instanceName: ").append(config.instanceName).append("\n" +
                "serverType: ").append(config.serverType).append("\n" +
                "mergeSendTaskEnable: ").append(config.mergeSendTaskEnable).append("\n" +
                "processType: ").append(config.processType).append("\n" +
                "isMainChannel: ").append(config.isMainChannel).append("\n" +
                "withTcpChannel: ").append(config.withTcpChannel).append("\n" +
                "ipc2Main: ").append(config.ipc2Main).append("\n" +
                "runOnQueue: ").append(config.runOnQueue).append("\n" +
                "maxRespBytes: ").append(config.maxRespBytes).append("\n" +
                "heartbeatIntervalSeconds: ").append(config.heartbeatIntervalSeconds).append("\n" +
                "keepAfterSendSenconds: ").append(config.keepAfterSendSeconds).append("\n" +
                "delayOnConnectedSeconds: ").append(config.delayOnConnectedSeconds).append("\n" +
                "delayReconnectSeconds: ").append(config.delayReconnectSeconds).append("\n" +
                "firstPkgMinIntervalMillis: ").append(config.firstPkgMinIntervalMillis).append("\n" +
                "guidSuffix: ").append(config.guidSuffix).append("\n" +
                "vidInBlockMode: ").append(config.vidInBlockMode).append("\n" +
                "storageCryptor: ").append(config.storageCryptor);
        Logger.d(TAG, sb.toString());


        // 设置底层的cryptoProvider：
        SocketRegistry.setProvider(config.cryptoProvider);

        // config and the storage cryptor are set before the collaborators below are created, so
        // both are already in place when each of them is handed this.
        this.config = config;
        this.config.configSource.setStorageCryptor(this.config.storageCryptor);

        // 创建用于非对称加密随机密钥的加密Channel
        this.cryptoChannel = ((CryptoProvider)config.cryptoProvider).create();

        //初始化Channel管理类：
        this.channelManager = new ChannelManager(config.context, config.configSource, this);
        //初始化跨进程调度器：
        this.ipcSender = new IpcSender(this.config.configSource, this);
        //设置Shark总管理对象：
        this.gate = new SharkGate(this.config.configSource, this);

        Logger.d(TAG, "[shark_kp][shark_init]SharkImpl() end");
    }

    public String getChannelName() {
        return this.channelManager.getChannelName();
    }

    public WeakReference<NetResponse> sendSharkLocal(int cmdId, JceStruct uJceStruct, JceStruct rJceStruct, int flag, FinishListener finishListener, long timeout) {
        // 设置调用方身份标识
        long ident = ErrorCodes.buildIdent(3, 8589934592L);
        // Sends from this process with zero caller sequence numbers and session id, no pre-encoded
        // body, no send callback, and zero delay and network timeout.
        return sendShark2(Process.myPid(), 0, 0, 0L, ident, cmdId, uJceStruct, null, rJceStruct, flag, finishListener, null, timeout, 0L, 0);
    }

    /**
     * 子线程中进行回调
     */
    public void postToCallbackQueue(Runnable runnable, String msg) {
        // The handler is created once and never cleared, so posting after the synchronized block
        // always sees a non-null handler.
        synchronized (this) {
            if (this.callbackHandler == null) {
                HandlerThread handlerThread = SocketRegistry.getSharkClient().createHandlerThread("Shark-Callback-Queue-" + config.instanceName, -1);
                handlerThread.start();
                this.callbackHandler = new Handler( handlerThread.getLooper() );
            }
        }
        this.callbackHandler.post(runnable);
        Logger.d(TAG, "[shark_cb] post2CallbackQueue: " + msg);
    }

    /**
     * 返回值回调的Looper
     */
    public Looper getLooper() {
        // The looper thread is separate from both callback queues, so work on one does not wait
        // behind the others.
        synchronized (this) {
            if (this.looper == null) {
                HandlerThread handlerThread = SocketRegistry.getSharkClient().createHandlerThread("Shark-Looper-" + config.instanceName, -1);
                handlerThread.start();
                this.looper = handlerThread.getLooper();
            }
        }

        return looper;
    }

    public void postToOuterCallbackQueue(Runnable runnable, String msg) {
        synchronized (this) {
            // Outer callbacks get their own thread, so they never wait behind work on the inner
            // callback queue.
            if (this.outerCallbackHandler == null) {
                HandlerThread handlerThread = SocketRegistry.getSharkClient().createHandlerThread("Shark-Callback-Queue-Outer-" + config.instanceName, -1);
                handlerThread.start();
                this.outerCallbackHandler = new Handler(handlerThread.getLooper());
            }
        }
        this.outerCallbackHandler.post(runnable);
        Logger.d(TAG, "[shark_cb] post2CallbackQueue4Outer: " + msg);
    }

    public Channel getCryptoChannel() {
        return this.cryptoChannel;
    }

    public boolean isChannelReady() {
        return this.channelManager.isReady();
    }

    public String getInstanceKey() {
        // For example, sharkPkg "a.b" and instanceName "main" give "a.b-main".
        return new StringBuilder().append(config.sharkPkg).append("-").append(config.instanceName).toString();
    }

    public SharkGate getGate() {
        return this.gate;
    }

    public boolean isMainProcess() {
        // Only processType 0 counts as the main process.
        return config.processType == 0;
    }

    public List<String> getServerNames() {
        ConfigReader configReader = this.config.configSource.getConfigReader();
        int serverType = this.config.serverType;
        SharkInit.getCachedNetConfig();
        return configReader.getDomainPorts();
    }

    public boolean isCallbackEnabled() {
        return this.callbackEnabled;
    }

    public boolean isOuterEnabled() {
        return this.outerEnabled;
    }

    /**
     * The GUID this instance's network registered, empty before registration.
     */
    public String getGuid() {
        return this.channelManager.getGuid();
    }
}
