/*
 * Holds this process's ticket and a common ticket in memory, mirrors them from the store behind
 * controller.getContext(), and fetches new tickets from the server. registerTicket2 fetches only
 * while no ticket is held. updateTicketIfNeeded fetches again when a flag, the check interval or a
 * change in the reported header allows it, and a push with cmd 15021 calls it. Each fetch goes
 * through fetchTicket2, which sends command 5010 and saves a successful ticket before calling
 * back. onTicketFinish then broadcasts the result within the app package and reports it.
 * getOpenId2 chains a fetch with a command 5011 request that exchanges the ticket for an open id.
 */
package com.tencent.mtd_sdk.shark;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mtd_sdk.codec.JceStruct;
import com.tencent.mtd_sdk.packet.BinaryPacket;
import com.tencent.mtd_sdk.packet.ByteData;
import com.tencent.mtd_sdk.packet.CodeMessage;
import com.tencent.mtd_sdk.packet.ErrorInfo;
import com.tencent.mtd_sdk.packet.ReportResult;
import com.tencent.mtd_sdk.packet.TextPacket;
import com.tencent.mtd_sdk.rootcheck.ErrorCodes;
import com.tencent.mtd_sdk.log.LogUtils;
import com.tencent.mtd_sdk.payload.Extra;
import com.tencent.mtd_sdk.report2.ReportCode;
import com.tencent.mtd_sdk.report2.ReportHeader;
import com.tencent.mtd_sdk.common.BaseNetListener;
import com.tencent.mtd_sdk.core.EnvironmentInfo;
import com.tencent.mtd_sdk.core.FinishListener;
import com.tencent.mtd_sdk.common.OpenIdListener;
import com.tencent.mtd_sdk.common.PushListener;
import com.tencent.mtd_sdk.common.PushResult;

import java.util.ArrayList;

/**
 * 1.用于启动时判断是否需要注册到后台：
 *    还没有ticket则是必须要重新注册
 *    版本更新后也需要重新注册，检测前后两次的版本号信息
 * 2.注册前先判断注册间隔
 * 3.根据返回的注册结果保存ticket信息
 *
 */
public class VidManager {

	/**
	 * Supplies the storage context through getContext, the config, the reporting gate and the send
	 * path for ticket requests.
	 */
	private SharkNetwork controller;

	/**
	 * 自己的ticket
	 */
	private volatile String ticket = "";

	/**
	 * 通用ticket
	 */
	private volatile String commonTicket = "";

	/**上次检测注册的时间*/
	private volatile long lastCheckTime = 0;

	/**
	 * Loads the stored tickets into the fields before the VidTicketCallback is registered, so the
	 * fields already hold the stored values at that point.
	 */
	public VidManager(SharkNetwork controller) {
		this.controller = controller;

		refresh2();
		
		this.controller.getContext().registerListener(new VidTicketCallback(this));
	}

    /**
     * 处理Ticket，广播结果并上报
     */
    public int onTicketFinish(int code, int seq, int retCode, String ticket) {

        // The code is normalized once, and that value is both broadcast and returned, so
        // getOpenId2 makes its decision on the normalized code.
        retCode = ErrorCodes.normalizeErrorCode(retCode);
        Logger.info("VidManagerV2", "[shark_vid]handleOnTicketFinish, send broadcast, retCode: " + retCode);

        final Context context = EnvironmentInfo.getContext();
        String processChannel = controller.config.config.channel;
        try {

            // The action name is scoped to this app's package. The intent is also limited to that
            // package and to the permission from EnvironmentInfo, so only receivers in this app
            // that hold the permission get the ticket.
            String key = String.format("action.tk.got:%s", context.getPackageName());

            Intent intent = new Intent(key);
            intent.setPackage(context.getPackageName());
            intent.putExtra("k.s.p", processChannel);
            intent.putExtra("k.rc", retCode);
            intent.putExtra("k.tk", ticket);
            context.sendBroadcast(intent, EnvironmentInfo.getPermission());

        } catch (Throwable e) {
            // A failed broadcast is only logged; the reporting below still runs and the code is
            // still returned.
            Logger.error("VidManagerV2", "[shark_w][shark_vid][shark_ipc]broadcastTicketGot(): " + e, e);
        }

        // report
        controller.config.getGate().onReceiveStep("VidManagerV2", seq, code, 62, retCode, null);
        controller.config.getGate().onRegisterFinish(code, true);

        return retCode;
    }

    /**
     * Wraps the request twice: the ReportResult is encoded into a ByteData with size 1, and that
     * ByteData is encoded again. It is sent as command 5010, and the reply is unwrapped twice, as
     * a BinaryPacket and then a TextPacket, to reach the ticket. Each branch here and in the send
     * callback calls callback.onResult once. The arguments are the sequence number, then 5010,
     * then either 0 with the ticket or a nonzero code with null.
     */
    private void fetchTicket2(final ReportResult result, final TicketCallback callback) {
        // One sequence number from VidConfig is reused in the request, the status report and every
        // callback.
        final int seqNo = VidConfig.get().getSeqNo();

        ByteData csVidBase = new ByteData();
        csVidBase.size = 1;
        csVidBase.bytes = JceCodec.encode(result);

        Logger.info("VidManagerV2", "[shark_vid]-----------------------------------");
        Logger.info("VidManagerV2", "[shark_vid]fetchTicket(), csVidBase.ver: " + csVidBase.size
                + " csVidBase.buffer: " + (null == csVidBase.bytes ? "null" : LogUtils.newBuilder("").append(csVidBase.bytes.length).toString()));
        Logger.info("VidManagerV2", "[shark_vid]fetchTicket(),   commonTicket: " + result.url);
        Logger.info("VidManagerV2", "[shark_vid]fetchTicket(),   myTicket    : " + result.reason);
        Logger.info("VidManagerV2", "[shark_vid]fetchTicket(),   csRegist    : " + TicketUtils.describe(result.header));

        // Jce encode
        if (csVidBase.bytes == null) {
            Logger.warn("VidManagerV2", "[shark_vid]getCSVIDBase(), jceStructToUTF8ByteArray(CSVIDBaseAndroidStruct) got null!");
            // An encoding failure ends the fetch before anything is sent, and the result is
            // reported as -20001500.
            callback.onResult(seqNo, 5010, -20001500, null);
            return;
        }

        byte[] csVidBaseBuffer = JceCodec.encode(csVidBase);
        if (csVidBaseBuffer == null) {
            Logger.warn("VidManagerV2", "[shark_w][shark_vid]fetchTicket(), jceStructToUTF8ByteArray(CSVIDBase) got null!");
            callback.onResult(seqNo, 5010, -20001500, null);
            return;
        }

        // fetch ticket
        SendItem request = new SendItem();
        request.cmdId = 5010;
        request.seqNo = seqNo;
        request.payload = csVidBaseBuffer;

        final ArrayList<SendItem> csSashimis = new ArrayList<SendItem>();
        csSashimis.add(request);

        // The status for this sequence number is reported before the request goes out.
        controller.config.getGate().reportStatus(request.seqNo, 5010, -1L, null);

        // The reply is checked in this order: the transport code, a null or empty list, a null
        // first item, the item's retCode, its dataRetCode, null data, and then both decode layers.
        // The first check that fails sets the code passed on, and only the first SCSashimi is
        // read.
        controller.sendTicketRequest(csSashimis, new SharkNetwork.SendCallback() {

            @Override
            public void onSendResult(boolean handled, int retCode, int queueTag, ArrayList<SCSashimi> scSashimis) {
                // A transport error code is passed through unchanged.
                if (0 != retCode) {
                    Logger.error("VidManagerV2", "[shark_e][shark_vid]fetchTicket(), retCode: " + retCode);
                    callback.onResult(seqNo, 5010, retCode, null);
                    return;
                }

                Logger.info("VidManagerV2", "[shark][shark_vid]fetchTicket(), retCode: " + retCode);

                if (null == scSashimis) {
                    Logger.error("VidManagerV2", "[shark_e][shark_vid]fetchTicket(), null == scSashimis");
                    callback.onResult(seqNo, 5010, -21002600, null);
                    return;
                }

                if (scSashimis.size() <= 0) {
                    Logger.error("VidManagerV2", "[shark_e][shark_vid]fetchTicket(), scSashimis.size() <= 0");
                    callback.onResult(seqNo, 5010, -21002600, null);
                    return;
                }

                SCSashimi scSashimi = scSashimis.get(0);

                if (null == scSashimi) {
                    Logger.error("VidManagerV2", "[shark_e][shark_vid]fetchTicket(), scSashimi is null");
                    callback.onResult(seqNo, 5010, -21002600, null);
                    return;
                }

                // The item's own retCode is passed through as it is.
                if (scSashimi.retCode != 0) {
                    Logger.error("VidManagerV2", LogUtils.newBuilder("[shark_e][shark_vid]fetchTicket(), mazu error: ").append(scSashimi.retCode).toString());
                    callback.onResult(seqNo, 5010, scSashimi.retCode, null);
                    return;
                }

                // A nonzero dataRetCode is replaced by -21300000, so the caller does not see the
                // original value.
                if (scSashimi.dataRetCode != 0) {
                    Logger.error("VidManagerV2", LogUtils.newBuilder("[shark_e][shark_vid]fetchTicket(), dataRetCode: ").append(scSashimi.dataRetCode).toString());
                    callback.onResult(seqNo, 5010, -21300000, null);
                    return;
                }

                byte[] data = scSashimi.data;
                if (null == data) {
                    Logger.error("VidManagerV2", "[shark_e][shark_vid]fetchTicket(), null == respData");
                    callback.onResult(seqNo, 5010, -21000005, null);
                    return;
                }

                Logger.info("VidManagerV2", LogUtils.newBuilder("[shark_vid]fetchTicket() rs.data.length: ").append(scSashimi.data.length).toString());

                // body -> scVidBase.buffer
                BinaryPacket scVidBase = JceCodec.decode(data, new BinaryPacket(), false);
                // A failed decode of either layer and a missing payload all report -21000700.
                if (null == scVidBase) {
                    Logger.error("VidManagerV2", "[shark_e][shark_vid]fetchTicket(), decode jce failed: SCVIDBase");
                    callback.onResult(seqNo, 5010, -21000700, null);
                    return;
                }

                byte[] buffer = scVidBase.payload;
                if (null == buffer) {
                    Logger.warn("VidManagerV2", "[shark_w][shark_vid]fetchTicket(), scVidBase.buffer == null!");
                    callback.onResult(seqNo, 5010, -21000700, null);
                    return;
                }

                // buffer -> scVidBaseStruct
                TextPacket scVidBaseStruct = JceCodec.decode(buffer, new TextPacket(), false);
                // An empty ticket string counts as a parse failure, so a success result always
                // carries a non-empty ticket.
                if (null == scVidBaseStruct || TextUtils.isEmpty(scVidBaseStruct.value)) {
                    Logger.warn("VidManagerV2", LogUtils.newBuilder("[shark_w][shark_vid]fetchTicket(), parse ticket from scVidBase.buffer failed, ")
                            .append(null != scVidBaseStruct ? LogUtils.newBuilder("scVidBaseStruct.ticket is empty: ").append(scVidBaseStruct.value).toString() : "scVidBaseStruct == null").toString());
                    callback.onResult(seqNo, 5010, -21000700, null);
                    return;
                }

                // 最终的ticket
                String myTicket = scVidBaseStruct.value;

                Logger.debug("VidManagerV2", "[shark_vid]fetchTicket(), succ, ticket: " + myTicket);
                // The ticket is saved before the callback. When a caller sees code 0, the
                // in-memory ticket, the saved result and both stored tickets are already updated.
                saveTicketStatic(VidManager.this, myTicket, result, true);
                callback.onResult(seqNo, 5010, 0, myTicket);
                return;
            }
        });
    }

    /**
     * Decides whether to fetch a new ticket and, if so, fetches with the real header, this
     * process's ticket and the stored common ticket, then passes the result through
     * onTicketFinish. It never fetches while no ticket is held. checkTicketFrequency true skips
     * the interval check, and forceUpdateTicket true skips the comparison of header and tickets.
     * Example: a ticket is held, both flags are false and lastCheckTime is 0. The check is
     * allowed, but if the saved header matches the real one and the stored common ticket equals
     * the ticket, nothing is sent.
     */
    public void updateTicketIfNeeded(boolean checkTicketFrequency, boolean forceUpdateTicket) {

        controller.getContext().ensureReady();

        ReportResult requestResult = null;

        boolean needUpdate = false;

        if (needRegister()) {
            needUpdate = false;
            LogUtils.logAppend(LogUtils.newBuilder("[shark_vid]getTicketInfoIfShouldUpdate(), need register, donnot update, mMyTicket: "),
                    ticket, "VidManagerV2");
        } else {
            // check frequency
            boolean isAllowCheck = false;
            long nowTime = System.currentTimeMillis();
            String checkResult = null;

            // Without this flag, a check runs only on the first call (lastCheckTime 0) or once
            // ErrorCodes.isTimeout reports the limit of 60 passed since the last check.
            if (checkTicketFrequency) {
                isAllowCheck = true;
                checkResult = "[shark_vid]isAllowCheckUpdateWithFreqControl(), forceCheck, true";
                Logger.info("VidManagerV2", checkResult);
            } else if (lastCheckTime <= 0 || ErrorCodes.isTimeout(nowTime, lastCheckTime, 60)) {
                isAllowCheck = true;

                checkResult = LogUtils.newBuilder("[shark_vid]isAllowCheckUpdateWithFreqControl(), true, mLastCheckupdateTime: ").append(lastCheckTime).toString();
                Logger.info("VidManagerV2", checkResult);
            }

            if (!isAllowCheck) {
                needUpdate = false;
            } else {
                // lastCheckTime is set as soon as a check is allowed, before the header is read. A
                // null header or an unchanged state therefore still starts a new interval.
                lastCheckTime = nowTime;

                // 读取当前vid的真实信息
                ReportHeader vidInfo = TicketUtils.readRealInfo(controller.getContext());
                // Without the real header no request is built, even when forceUpdateTicket is
                // true.
                if (null == vidInfo) {
                    Logger.warn("VidManagerV2", "[shark_vid]getTicketInfoIfShouldUpdate(), null == realInfo");
                    needUpdate = false;
                } else {
                    if (forceUpdateTicket) {
                        Logger.verbose("VidManagerV2", "[shark_vid]getTicketInfoIfShouldUpdate(), yes, forceUpdate");
                        needUpdate = true;
                    } else {
                        // 读取保存的vid
                        ReportResult vidResult = controller.getContext().getSavedResult();
                        ReportHeader vidInfo2 = null;
                        if(null != vidResult){
                            vidInfo2 = vidResult.header;
                        }
                        // A missing saved header counts as a change, whether nothing was saved or
                        // the saved result has no header.
                        if (null == vidInfo2) {
                            Logger.warn("VidManagerV2", "[shark_w][shark_vid_d]getTicketInfoIfShouldUpdate(), null == savedInfo, old vid info missed? need update...");
                            needUpdate = true;
                        } else {
                            needUpdate = TicketUtils.isChanged(vidInfo, vidInfo2);
                            if (!needUpdate) {
    
                                // 判断公共Ticket是否与自己的ticket不同
                                String s1 = controller.getContext().getCommonTicket();
                                String s2 = ticket;
                                // With an unchanged header, an update still follows when the
                                // stored common ticket differs from this process's ticket. If
                                // either of them is empty, no update follows.
                                if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2) && !s1.equals(s2)) {
                                    needUpdate = true;
                                } else {
                                    needUpdate = false;
                                }
                                Logger.verbose("VidManagerV2", "[shark_vid]getTicketInfoIfShouldUpdate(), info not changed, commonTicket not equals myTicket ? " + needUpdate);
                            } else {
                                Logger.verbose("VidManagerV2", LogUtils.newBuilder("[shark_vid]getTicketInfoIfShouldUpdate(), yes, |savedInfo|").append(TicketUtils.describe(vidInfo2)).toString());
                                Logger.verbose("VidManagerV2", "[shark_vid]getTicketInfoIfShouldUpdate(), yes, |realInfo |" + TicketUtils.describe(vidInfo));
                            }
                        }
                    }

                    if (needUpdate) {
                        // Uses the same field mapping as registerTicket2 and getOpenId2: header is
                        // the real info, reason is this process's ticket and url is the stored
                        // common ticket.
                        ReportResult csRegist2 = new ReportResult();
                        csRegist2.header = vidInfo;
                        csRegist2.reason = ticket;
                        csRegist2.url = controller.getContext().getCommonTicket();
                        requestResult = csRegist2;
                    }
                }
            }
        }

        // Every path that decides against an update leaves requestResult null and ends here
        // without any callback.
        if (null == requestResult) {
            return;
        }

        fetchTicket2(requestResult, new TicketCallback() {

            @Override public void onResult(int code, int seq, int retCode, String ticket) {
                onTicketFinish(code, seq, retCode, ticket);
            }
        });
    }

	/**
	 * Empty tickets are ignored, so a failed or empty reply never clears the held ticket. The new
	 * ticket is stored as both the own ticket and the common ticket, but in memory only ticket
	 * changes. The commonTicket field keeps its value until refresh2 or setCommonTicket runs.
	 */
	private void saveTicket(String ticket, ReportResult vidResult, boolean setup) {
		if (TextUtils.isEmpty(ticket)) {
			return;
        }

        this.ticket = ticket;

        controller.getContext().saveResult(vidResult);

        controller.getContext().setMyTicket(ticket);
        controller.getContext().setCommonTicket(ticket);
	}

    /**
     * This is the static entry point that the send callback in fetchTicket2 uses to save a ticket.
     */
    public static void saveTicketStatic(VidManager manager, String ticket, ReportResult vidResult, boolean setup) {
        manager.saveTicket(ticket, vidResult, setup);
    }

	/**
	 * 处理后台推送的ticket更新
	 */
    private PushResult<Long, Integer, JceStruct> handlePushUpdatedTicket(long seqNo, int scSashimiSeqNo, final ReportCode updatePush) {
        LogUtils.logAppend(new StringBuilder().append("[shark_vid_push]handleSCPushUpdatedTicket(), pushId: ").append(seqNo)
                .append(" scSashimiSeqNo: ").append(scSashimiSeqNo)
                .append(" 更新模式: "),
                0 == updatePush.code ? "无条件更新" : "字段变化才更新",
                "VidManagerV2");

        if (0 == updatePush.code) {
            updateTicketIfNeeded(true, true);
        } else if (1 == updatePush.code) {
        	updateTicketIfNeeded(true,  false);
        }

        return null;
    }

    /**
     * Always returns null, like the push listener that calls it.
     */
    public static PushResult handlePushUpdatedTicketStatic(VidManager manager, long seqNo, int scSashimiSeqNo, ReportCode updatePush) {
        manager.handlePushUpdatedTicket(seqNo, scSashimiSeqNo, updatePush);
        return null;
    }

    /**
     * As filled by fetchTicket2, the arguments are the sequence number, the command id 5010, the
     * result code and the ticket, which is null on failure. registerTicket2's early return passes
     * 0 as the first argument.
     */
    public interface TicketCallback {

        void onResult(int code, int seq, int retCode, String ticket);
    }

	/**
	 * 返回当前进程的
	 */
	public static String getMyTicket(VidManager manager) {
		return manager.ticket;
	}

	/**
	 * Changes only the in-memory common ticket, not storage, and returns the value it was given.
	 */
	public static String setCommonTicket(VidManager manager, String commonTicket) {
		manager.commonTicket = commonTicket;
		return commonTicket;
	}

	/**
	 * 返回公共的
	 */
	public static String getCommonTicket(VidManager manager) {
		// Reads the in-memory field, which saveTicket does not update.
		return manager.commonTicket;
	}

    /**
     * 请求主通道注册ticket
     */
    public static void requestRegisterTicket(Context context, String processChannel) {
        // Sends a broadcast scoped to the app package that carries the process channel. Any
        // failure, including a null context, is caught and only logged.
        try {

            Logger.debug("VidManagerV2", "[shark_vid][shark_ipc]requestMainChannelRegisterTicket()");

            final Context c = context;

            // This action differs from the one onTicketFinish sends, so receivers can tell the two
            // apart.
            String key = String.format("action.reg.tk:%s", c.getPackageName());

            Intent intent = new Intent(key);
            intent.setPackage(c.getPackageName());
            intent.putExtra("k.s.p", processChannel);
            c.sendBroadcast(intent, EnvironmentInfo.getPermission());

        } catch (Throwable e) {
            Logger.error("VidManagerV2", "[shark_e][shark_vid][shark_ipc]requestMainChannelRegisterTicket(): " + e, e);
        }
    }

    /**
     * 获取VID
     */
    public void getOpenId2(final OpenIdListener openIdListener,
            final BaseNetListener baseNetListener, final SharkImpl processChannel) {
        // A null openIdListener returns before anything is sent. baseNetListener must not be null,
        // because begin() is called on it next.
        if (null == openIdListener) {
            return;
        }
        baseNetListener.begin();

        Logger.debug("VidManagerV2", "[shark_vid]getOpenId(), 1.fetchTicket...");

        // Unlike registerTicket2, this fetches whether or not a ticket is already held.
        ReportResult requestResult = new ReportResult();
        requestResult.header = controller.getContext().getCurrentHeader();
        requestResult.url = controller.getContext().getCommonTicket();
        requestResult.reason = ticket;
        fetchTicket2(requestResult, new TicketCallback() {

            @Override public void onResult(int code, int seq, int retCode, String ticket) {
                // onTicketFinish broadcasts and reports the fetch result first, and its normalized
                // code decides whether the open id step runs.
                retCode = onTicketFinish(code, seq, retCode, ticket);

                if (0 != retCode) {
                    Logger.warn("VidManagerV2",
                            "[shark_w][shark_vid_p]getOpenId(), fetchTicket failed, retCode: " + retCode);
                    openIdListener.onResult(retCode, null);
                    return;
                }

                Logger.debug("VidManagerV2", "[shark_vid]getOpenId(), 2.getOpenIdWithTicket: " + ticket);
                // ticket here is the callback parameter, meaning the freshly fetched ticket, which
                // shadows the field.
                getOpenIdWithTicketStatic(VidManager.this, openIdListener, ticket, processChannel);
            }
        });
    }

    public static void getOpenIdWithTicketStatic(VidManager manager, OpenIdListener openIdListener, String ticket,
            SharkImpl processChannel) {
        manager.getOpenIdWithTicket2(openIdListener, ticket, processChannel);
    }

    private void getOpenIdWithTicket2(final OpenIdListener openIdListener, final String ticket,
            final SharkImpl processChannel) {
        Logger.info("VidManagerV2", "[shark_w][shark_vid]getOpenIdWithTicket(), ticket: " + ticket);

        // The ticket travels in errorMessage, with errorCode set to 1.
        ErrorInfo wejudlikeProxyStruct = new ErrorInfo();
        wejudlikeProxyStruct.errorCode = 1;
        wejudlikeProxyStruct.errorMessage = ticket;

        // Command 5011 carries the ticket, and the reply is read as a CodeMessage.
        processChannel.sendSharkLocal(5011, wejudlikeProxyStruct, new CodeMessage(), 0, new FinishListener() {

            @Override
            public void onFinish(int code, int seqNo, int errorCode1, int errorCode2, JceStruct rsp) {

                String openId = null;
                // Success needs both codes to be 0 and a reply to be present; the open id is the
                // reply's text field.
                if (0 == errorCode1 && 0 == errorCode2 && rsp != null) {
                    CodeMessage wejudlikeProxyBack = (CodeMessage) rsp;
                    LogUtils.logAppend(LogUtils.newBuilder("[shark_w][shark_vid_p]getOpenIdWithTicket(), succ, parsed vid(openid): "),
                            wejudlikeProxyBack.text, "VidManagerV2");
                    openId = wejudlikeProxyBack.text;
                    errorCode1 = 0;
                } else {
                    Logger.warn("VidManagerV2", LogUtils.newBuilder("[shark_w][shark_vid_p]getOpenIdWithTicket(), failed: \n")
                            .append("ticket\t\t\t: ").append(ticket).append("\n")
                            .append("retCode\t\t: ").append(errorCode1).append("\n")
                            .append("dataRetCode\t: ").append(errorCode2).toString());

                    // The first nonzero code wins. Example: codes (0, -5) report -5, and (-3, -5)
                    // report -3. A null reply with both codes 0 reports 0 and a null open id.
                    errorCode1 = 0 == errorCode1 ? errorCode2 : errorCode1;
                }

                openIdListener.onResult(errorCode1, openId);
            }
        }, 30000L);
    }

    /**
     * When a ticket is held, this reports success with it at once; otherwise it fetches with the
     * current header. The callback is handed to fetchTicket2 directly, so onTicketFinish's
     * broadcast and report run only if the caller's callback invokes them.
     */
    public void registerTicket2(TicketCallback callback) {
        controller.getContext().ensureReady();

        if (!needRegister()) {
            // 不需要注册，结束注册流程
            LogUtils.logAppend(LogUtils.newBuilder("[shark_vid]registerTicket(), not necessary, mMyTicket: "), ticket, "VidManagerV2");

            // The first argument 0 stands where fetchTicket2 passes the sequence number.
            callback.onResult(0, 5010, 0, ticket);
            return;
        }

        Logger.debug("VidManagerV2", "[shark][shark_vid]registerTicket()");

        ReportResult csRegist = new ReportResult();
        csRegist.header = controller.getContext().getCurrentHeader();
        csRegist.reason = ticket;
        csRegist.url = controller.getContext().getCommonTicket();

        fetchTicket2(csRegist, callback);
    }

    /**后台通知更新VID*/
    public void registerSharkPush(final SharkNetwork.SharkTransport controller) {

        // Only cmd 15021 is acted on; a null struct or any other cmd is ignored, and null is
        // returned.
        PushListener listener = new PushListener() {

            @Override public PushResult<Long, Integer, JceStruct> onPush(int code, long seq, int cmd, JceStruct struct) {

                if (null == struct) {
                    Logger.warn("VidManagerV2", "[shark_w]onRecvPush(), null == push, cmdId: " + cmd
                            + " pushId: " + seq + " SCShasimi seqNo: " + code);
                    return null;
                }

                switch (cmd) {
                case 15021:
                    handlePushUpdatedTicketStatic(VidManager.this, seq, code, (ReportCode) struct);
                    break;
                default:
                    break;
                }
                return null;
            }
        };
        // An empty ReportCode goes with the registration for cmd 15021. The cast requires the
        // transport to be a ChannelManager, and anything else throws ClassCastException.
        ReportCode updateTicket = new ReportCode();
        ((ChannelManager) controller).registerSharkPush(0L, 15021, updateTicket, 0, listener, false);
        Logger.debug("VidManagerV2", "[shark_vid_push]registerSharkPush Cmd_SCPushUpdateTicket, cmdId=15021");
    }

    public boolean isEnabled() {

        boolean enabled = controller.config.config.enabled;

        return enabled;
    }

    /**
     * 优先返回公共ticket，否则返回自己的ticket
     */
    public Extra getTicketInfo() {
        // The common ticket wins when it is non-empty. Both values are in-memory fields, so a
        // ticket saved by saveTicket shows up here only through ticket until commonTicket is
        // refreshed.
        Extra extra = new Extra();
        extra.count = 1;
        extra.text = !TextUtils.isEmpty(commonTicket) ? commonTicket : ticket;
        return extra;
    }

	/**
	 * 判断是否需要注册
	 */
	public boolean needRegister() {
		
		// Whether registration is needed depends only on whether the in-memory ticket is empty.
		boolean ret = false;
		
		controller.getContext().ensureReady();
		// 还没有完成注册则直接注册
		if (TextUtils.isEmpty(ticket)) {
			ret = true;
		}
		return ret;
	}

	/**
	 * 刷新缓存到内存
	 */
	public void refresh2() {
		// Overwrites both in-memory fields from storage, which also brings in the common ticket
		// that saveTicket wrote.
		ticket = controller.getContext().getMyTicket();
		commonTicket = controller.getContext().getCommonTicket();

		Logger.info("VidManagerV2", LogUtils.newBuilder("[shark_vid]refresh(), \n")
				.append("myTicket    : ").append(ticket).append("\n")
				.append("commonTicket: ").append(commonTicket).toString());
	}
}
