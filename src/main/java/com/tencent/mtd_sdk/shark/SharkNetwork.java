/*
 * Queues outgoing request batches, turns each one into encrypted wire bytes, and matches responses
 * back to their senders by sequence number. Callers hand a SharkSend to asyncSend. The WorkHandler
 * drains waitingQueue on MSG_SHARK_SEND, but first switches to GUID or VID-ticket registration
 * when either identity is missing. Each submitted send is tracked in sendingMap until a response,
 * a timeout check or a batch error finishes it through handleSharkSendFinish. handleOnFinish
 * decodes the response skin, chooses or parses the session key, decrypts the body and splits its
 * sashimis into pushes, gifts and ordinary results. A process that is not the send process does
 * not register identities itself; it asks the send process by broadcast and waits on a callback
 * set on the channel, while waitingQueue and sendingMap are guarded by synchronizing on
 * themselves.
 */
package com.tencent.mtd_sdk.shark;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.mtd_sdk.codec.JceStruct;
import com.tencent.mtd_sdk.common.BaseNetListener;
import com.tencent.mtd_sdk.core.EnvironmentInfo;
import com.tencent.mtd_sdk.common.PushResult;
import com.tencent.mtd_sdk.core.SecretKeyInfo;
import com.tencent.mtd_sdk.common.VidCallback;
import com.tencent.mtd_sdk.crypto.NetErrorListener;
import com.tencent.mtd_sdk.log.LogUtils;
import com.tencent.mtd_sdk.payload.Extra;
import com.tencent.mtd_sdk.payload.SdkInfo;
import com.tencent.mtd_sdk.protocol.AppInfoRecord;
import com.tencent.mtd_sdk.protocol.StatusReply;
import com.tencent.mtd_sdk.report2.ReportToken;
import com.tencent.mtd_sdk.rootcheck.ErrorCodes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;

public class SharkNetwork implements ChannelHost.ChannelListener {

  /**
   * Codes handled by WorkHandler. Code 0, which has no constant, carries a pending GUID or ticket
   * send. The value 1 is also used on the separate timeout handler, where it means a timeout
   * check, so its meaning depends on which handler receives it.
   */
  private static final int MSG_SHARK_SEND = 1;
  private static final int MSG_SHARK_REG_TICKET = 2;
  private static final int MSG_SHARK_REG_GUID = 3;
  private static final int MSG_CHECK_UPDATE_GUID = 4;
  private static final int MSG_CHECK_UPDATE_TICKET = 5;
  private static final int MSG_REQUEST_MAINCHANNEL_REG_GUID = 6;
  private static final int MSG_REQUEST_MAINCHANNEL_REG_TICKET = 7;
  private static final int MSG_REQUEST_MAINCHANNEL_GET_VID = 8;
  private static final int MSG_CHECK_UPDATE = 10;
  private static final int MSG_RETRY_SHARK_SEND = 11;
  private static final String TAG = "SharkNetwork";
  private Context context;
  /**
   * Holds the phone and external-storage copies of the GUID and VID read in checkUpdate; it is
   * also passed on to the connector and to every fin built here.
   */
  private BaseNetListener identityStore;
  private SharkChannel channel;
  private PushListener pushListener;
  public SharkImpl config;
  private Handler handler;
  private WorkHandler workHandler;
  /**
   * Latest GUID registration send. It is submitted straight from WorkHandler code 0, so it skips
   * the missing-GUID gate that holds waitingQueue, and findSharkSend checks it before sendingMap.
   */
  private SharkSend pendingGuidSend = null;
  /**
   * Latest ticket registration send, handled the same way as pendingGuidSend but selected by arg1
   * 3 instead of 2.
   */
  private SharkSend pendingVidSend = null;
  /**
   * Sends accepted but not yet submitted. They stay here while a GUID or ticket is missing, and
   * MSG_SHARK_SEND takes them all at once by cloning and clearing under the lock.
   */
  private ArrayList<SharkSend> waitingQueue = new ArrayList();
  /**
   * In-flight sends keyed by sharkSeq. Removing an entry is what marks a send as finished, because
   * checkTimeout only reports sends it can still remove.
   */
  private LinkedHashMap<Integer, SharkSend> sendingMap = new LinkedHashMap();
  private KeyManager keyManager;
  private GuidManager guidManager;
  private VidManager vidManager;
  private ExecutorService executor;
  /**
   * Guards against overlapping registrations: a second request is ignored unless
   * ErrorCodes.isTimeout reports the first one as stale, measured from its recorded start time.
   */
  private boolean guidRegistering = false;
  private boolean ticketRegistering = false;
  /**
   * The first IPC request for a GUID or ticket goes out at once; every later one is delayed by 2
   * s.
   */
  private boolean firstGuidRequest = true;
  private boolean firstTicketRequest = true;
  private long guidRegStartMillis = 0L;
  private long ticketRegStartMillis = 0L;
  /**
   * Built once per instance on the first fin and reused for every later fin, even if a different
   * processType is passed afterwards.
   */
  private String tagPrefix;
  /**
   * Set when any response sashimi has retCode 3. It forces the next ordinary TCP send to carry the
   * fin even when the fin is unchanged, and it is cleared once a fin is attached.
   */
  private boolean needSharkFin = false;
  /**
   * Last fin attached on TCP. It is compared field by field with a new one to decide whether an
   * ordinary TCP send may leave the fin out.
   */
  private SdkInfo sharkFin;
  private SharkConnector connector;
  /**
   * Connector-level send failures go through the same finish path as responses. A null send is
   * logged and then ignored by handleSharkSendFinish.
   */
  private SharkConnector.SendFailedListener connectorCallback = new SharkConnector.SendFailedListener() {
    public void onSendFailed(boolean isTcpChannel, int retCode, SharkSend sharkSend) {
      Logger.error("SharkNetwork", "[shark_e]onSendFailed(), isTcpChannel: " + isTcpChannel + " retCode: " + retCode + (sharkSend != null ? LogUtils.newBuilder(" sharkSeq: ").append(sharkSend.sharkSeq).toString() : "sharkSend == null"));
      SharkNetwork.this.handleSharkSendFinish(isTcpChannel, sharkSend, retCode, 0, (ArrayList)null);
    }
  };

  /**
   * Wires up the key, GUID and VID managers, a worker pool and the connector, optionally registers
   * push handlers, and then creates both handlers on the config looper. The transport must be a
   * ChannelManager whenever registerPush is set, because it is cast to one.
   */
  public SharkNetwork(Context context, BaseNetListener identityStore, SharkChannel channel
          , PushListener pushListener, SharkTransport transport, SharkImpl config) {
    Logger.info("SharkNetwork", "[shark_init]SharkNetwork()");
    this.context = context;
    this.identityStore = identityStore;
    this.channel = channel;
    this.pushListener = pushListener;
    this.config = config;
    // The same connector type is passed to both GuidManager and SharkConnector so that they agree
    // on the channel kind.
    int connector_type = config.config.connectorType;
    this.keyManager = new KeyManager(this);
    this.guidManager = new GuidManager(context, this, connector_type);
    this.vidManager = new VidManager(this);
    this.executor = ThreadUtil.newExecutor("SharkNetwork-SharkRunPool");
    this.connector = new SharkConnector(context, identityStore, connector_type, this.connectorCallback, this
            , transport, this);
    // The push for command 10155 is registered in every process that enables push. Command 15081,
    // which refreshes the GUID, and the VID manager's pushes are registered only in the send
    // process, the only process that registers identities itself.
    if (this.config.config.registerPush) {
      PushCallback pushCallback = new PushCallback(this);
      this.config.config.pushStats.onRegister();
      AppInfoRecord ipListPush = new AppInfoRecord();
      ChannelManager channelManager = (ChannelManager)transport;
      channelManager.registerSharkPush(0L, 10155, ipListPush, 0, pushCallback, false);
      if (this.config.config.isSendProcess) {
        channelManager.registerSharkPush(0L, 15081, new ReportToken(), 0, pushCallback, false);
      }

      Logger.info("SharkNetwork", "[ip_list][shark_guid_p]registerSharkPush, for: " + 10155 + "," + 15081);
      if (this.config.config.isSendProcess) {
        this.vidManager.registerSharkPush(transport);
      }
    }

    // Both handlers run on the config looper. workHandler drives queueing and registration, while
    // handler only receives per-send timeout checks.
    this.workHandler = new SharkNetwork.WorkHandler(this.config.getLooper());
    this.handler = new Handler(this.config.getLooper()) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
          // timeout check for a single send
          case 1:
            // Only message code 1 does anything here, and obj must be the SharkSend to check.
            SharkNetwork.this.checkTimeout((SharkSend)msg.obj);
          default:
        }
      }
    };
  }

  /**
   * Reports a send as timed out unless it has already been finished. The actual check runs on the
   * shared client pool, so the handler thread never waits on sendingMap.
   */
  private void checkTimeout(final SharkSend sharkSend) {
    if (sharkSend == null) {
      return;
    }

    LogUtils.logAppendInt(LogUtils.newBuilder("onTimeout(), will check timeout for sharkSend with seqNoTag: "),sharkSend.sharkSeq, "SharkNetwork");
    // Drops any other queued timeout checks for the same send object, so each send is checked only
    // once.
    this.handler.removeMessages(1, sharkSend);
    Task task = new Task() {
      @Override
      public void runTask() {
        // If a response or batch error has already removed this send, null comes back and nothing
        // is reported, which keeps the callback from firing a second time for a finished send.
        SharkSend finalSharkSend = SharkNetwork.this.removeSendingBySeqNo(sharkSend.sharkSeq);
        if (finalSharkSend == null) {
          return;
        } else {
          Logger.info("SharkNetwork", LogUtils.newBuilder("onTimeout(), sharkSend.seqNoTag: ").append(sharkSend.sharkSeq).append(" isSent: ").append(sharkSend.isSent).toString());
          // The code tells a send that left the device without an answer (isSent set) apart from
          // one that was never sent: -21050000 versus -21000020.
          int retCode = finalSharkSend.isSent ? -21050000 : -21000020;
          SharkNetwork.this.handleSharkSendFinish(sharkSend.isTcpChannel, finalSharkSend, retCode, 0, (ArrayList)null);
        }

      }
    };
    SocketRegistry.getSharkClient().runOnPool(task);
  }

  /**
   * Reports the given step code for every item of every waiting send. It works on a clone taken
   * under the lock and leaves the queue itself unchanged, so the sends are still there to be sent
   * once the identity arrives.
   */
  private void sendAllWaiting(int cmderr) {
    ArrayList sendingSharkSends;
    synchronized (this.waitingQueue) {
      sendingSharkSends = (ArrayList)this.waitingQueue.clone();
    }

    if (sendingSharkSends != null && sendingSharkSends.size() > 0) {
      Iterator iterator = sendingSharkSends.iterator();

      while (iterator.hasNext()) {
        SharkSend item = (SharkSend) iterator.next();
        this.notifySendStatus(item, cmderr);
      }
    }

  }

  /**
   * Handles a missing GUID. It marks all waiting sends with step 23, and then either registers the
   * GUID in this process (send process) or installs a callback on the channel and asks the send
   * process by broadcast.
   */
  public static void handleOnNeedGuid2(SharkNetwork sharkNetwork) {
    sharkNetwork.sendAllWaiting(23);
    if (!sharkNetwork.config.config.isSendProcess) {
      Logger.info("SharkNetwork", "[shark_guid][shark_ipc] handleOnNeedGuid(), !isSendProcess, regGuidCallback() & requestMainChannelRegisterGuid()");
      RegGuidCallback guidCallback = new RegGuidCallback(sharkNetwork);
      SharkChannel channel = sharkNetwork.channel;
      if (channel != null) {
        ((ChannelManager)channel).setGuidCallback(guidCallback);
      }

      // Example: the first call posts the request with 0 ms delay and sets firstGuidRequest to
      // false; every later call posts it with 2000 ms delay.
      long delay = 2000L;
      if (sharkNetwork.firstGuidRequest) {
        sharkNetwork.firstGuidRequest = false;
        delay = 0L;
      }

      // Removing before posting means repeated calls leave only one pending request, and each call
      // restarts its delay.
      sharkNetwork.workHandler.removeMessages(MSG_REQUEST_MAINCHANNEL_REG_GUID);
      sharkNetwork.workHandler.sendEmptyMessageDelayed(MSG_REQUEST_MAINCHANNEL_REG_GUID, delay);
      Logger.info("SharkNetwork", "[shark_guid][shark_ipc] handleOnNeedGuid(), !isSendProcess, send MSG_REQUEST_MAINCHANNEL_REG_GUID, delay: " + delay);
    } else {
      sharkNetwork.requestGuidRegister();
    }

  }

  /**
   * Ticket counterpart of handleOnNeedGuid2: it uses step 23 becomes 25 here, the ticket callback,
   * and MSG_REQUEST_MAINCHANNEL_REG_TICKET.
   */
  public static void handleOnNeedVidTicket2(SharkNetwork sharkNetwork) {
    sharkNetwork.sendAllWaiting(25);
    if (!sharkNetwork.config.config.isSendProcess) {
      Logger.info("SharkNetwork", "[shark_vid][shark_ipc] handleOnNeedVidTicket(), !isSendProcess, regTicketCallback() & requestSendProcessRegisterVidTicket()");
      RegTicketCallback ticketCallback = new RegTicketCallback(sharkNetwork);
      SharkChannel channel = sharkNetwork.channel;
      if (channel != null) {
        ((ChannelManager)channel).setTicketCallback(ticketCallback);
      }

      long delay2 = 2000L;
      if (sharkNetwork.firstTicketRequest) {
        sharkNetwork.firstTicketRequest = false;
        delay2 = 0L;
      }

      sharkNetwork.workHandler.removeMessages(MSG_REQUEST_MAINCHANNEL_REG_TICKET);
      sharkNetwork.workHandler.sendEmptyMessageDelayed(MSG_REQUEST_MAINCHANNEL_REG_TICKET, delay2);
      Logger.info("SharkNetwork", "[shark_vid][shark_ipc] handleOnNeedVidTicket(), !isSendProcess, send MSG_REQUEST_MAINCHANNEL_REG_TICKET, delay: " + delay2);
    } else {
      sharkNetwork.requestTicketRegister();
    }

  }

  /**
   * Copies the phone GUID and VID to external storage when only the phone has them, and then
   * forces both managers to re-check. The forced checks run whatever the storage comparison found.
   */
  public static void checkUpdate(final SharkNetwork sharkNetwork) {
    String guid = sharkNetwork.identityStore.getGuidFromPhone();
    String sdCardGuid = sharkNetwork.identityStore.getGuidFromSdCard();
    Logger.info("SharkNetwork", "[shark_guid][check update]  fromPhone: " + guid + " fromSDCard: " + sdCardGuid);

    // The outer test passes when either copy is empty or both are equal. When both are set and
    // differ, neither branch runs and nothing is logged or written.
    if (TextUtils.isEmpty(guid) || TextUtils.isEmpty(sdCardGuid) || guid.equals(sdCardGuid)) {
      // Example: phone "A", card empty gives a save to the card; phone empty, card "A" gives only
      // the "do nothing" log.
      if (!TextUtils.isEmpty(guid) && TextUtils.isEmpty(sdCardGuid)) {
        Logger.info("SharkNetwork", "[shark_guid][check update]  sdcard permission granted, save guid to sdcard");
        sharkNetwork.identityStore.saveGuidToSdCard(guid);
      } else {
        Logger.info("SharkNetwork", "[shark_guid][check update]  do nothing");
      }
    }

    String vid = sharkNetwork.identityStore.getVidFromPhone();
    String sdCardVid = sharkNetwork.identityStore.getVidFromSdCard();
    Logger.debug("SharkNetwork", "[shark_vid][check update] \nfromPhone: " + vid + "\nfromSDCard: " + sdCardVid);
    if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(sdCardVid) || vid.equals(sdCardVid)) {
      if (!TextUtils.isEmpty(vid) && TextUtils.isEmpty(sdCardVid)) {
        Logger.info("SharkNetwork", "[shark_vid][check update] save vid to sdcard");
        sharkNetwork.identityStore.saveVidToSdCard(vid);
      } else {
        Logger.info("SharkNetwork", "[shark_vid][check update] do nothing");
      }
    }

    Logger.info("SharkNetwork", "[shark_guid][shark_vid][check update] force check update guid and ticket");
    // true forces the GUID check; null means no server-provided token, unlike the refresh push,
    // which passes one.
    sharkNetwork.guidManager.checkUpdate(true, (String)null);
    sharkNetwork.vidManager.updateTicketIfNeeded(true, false);
  }

  /**
   * In the send process, a disabled VID manager triggers a ticket registration at once, and a
   * combined GUID/VID check is scheduled 3 s later. Other processes do nothing here.
   */
  public void onInitFinish2() {
    Logger.info("SharkNetwork", "[shark_init][shark_guid][shark_vid]onInitFinish()");
    if (!this.vidManager.isEnabled() && this.config.config.isSendProcess) {
      this.requestTicketRegister();
    }

    if (this.config.config.isSendProcess) {
      this.workHandler.removeMessages(MSG_CHECK_UPDATE);
      this.workHandler.sendEmptyMessageDelayed(MSG_CHECK_UPDATE, 3000L);
      Logger.debug("SharkNetwork", "[shark_vid][shark_guid]triggerCheckUpdate(), send msg: MSG_CHECK_UPDATE in 3s");
    }

  }

  /**
   * Asks for the VID without waiting for it. Outside the send process the request is relayed by
   * broadcast to the send process; inside it, the VID manager fetches the VID directly.
   */
  public void getVidAsync() {
    // The callback ignores its result, so this call only serves to trigger fetching or refreshing
    // the VID.
    VidCallback callback = new VidCallback() {
      @Override
      public void onVidResult(int err, String errStr) {
      }
    };
    if (!this.config.config.isSendProcess) {
      Logger.info("SharkNetwork", "[shark_vid][shark_ipc] getVidAsyn(), !isMainChannel, regVidCallback() & requestMainChannelGetVid()");
      SharkChannel channel = this.channel;
      if (channel != null) {
        ((ChannelManager)channel).setVidCallback(callback);
      }

      this.workHandler.removeMessages(MSG_REQUEST_MAINCHANNEL_GET_VID);
      this.workHandler.sendEmptyMessage(MSG_REQUEST_MAINCHANNEL_GET_VID);
      Logger.info("SharkNetwork", "[shark_vid][shark_ipc] getVidAsyn(), !isMainChannel, send MSG_REQUEST_MAINCHANNEL_GET_VID");
    } else {
      this.vidManager.getOpenId2(new GetVidTask(this, callback), this.identityStore, this.config);
    }

  }

  /**
   * Builds the per-request fin from the current APN, network type, GUID, VID ticket and process
   * tag. It returns null when identityStore is null, and a null fin is then sent as absent.
   */
  private SdkInfo createSharkFin(Context context, boolean isTcpChannel, SecretKeyInfo userSecret, String guidTag, BaseNetListener identityStore, int processType) {
    if (identityStore == null) {
      return null;
    } else {
      SdkInfo sharkFin = new SdkInfo();
      // Example: on a non-TCP channel with no key, the channel field is ""; with a key, it is the
      // key's sessionId. On TCP it is always "".
      String sessionId = userSecret != null? userSecret.sessionId: "";
      sharkFin.channel = isTcpChannel?"":sessionId;
      NetErrorListener netErrorListener = (NetErrorListener)identityStore;
      sharkFin.status = 10000;
      sharkFin.version = ApnUtil.getApn(context);
      // Refreshes the network state the first time it is used so that netType below is filled in.
      if (!NetworkState.initialized) {
        NetworkState.initialized = false;
        NetworkState.refresh(context);
      }

      // netType values 1 to 16 are copied unchanged, and any other value, including an unrefreshed
      // one, becomes 0. For example, 20 gives 0.
      int newNetType = 0;
      switch(NetworkState.netType) {
        case 1:
          newNetType = 1;
          break;
        case 2:
          newNetType = 2;
          break;
        case 3:
          newNetType = 3;
          break;
        case 4:
          newNetType = 4;
          break;
        case 5:
          newNetType = 5;
          break;
        case 6:
          newNetType = 6;
          break;
        case 7:
          newNetType = 7;
          break;
        case 8:
          newNetType = 8;
          break;
        case 9:
          newNetType = 9;
          break;
        case 10:
          newNetType = 10;
          break;
        case 11:
          newNetType = 11;
          break;
        case 12:
          newNetType = 12;
          break;
        case 13:
          newNetType = 13;
          break;
        case 14:
          newNetType = 14;
          break;
        case 15:
          newNetType = 15;
          break;
        case 16:
          newNetType = 16;
      }

      sharkFin.type = newNetType;
      sharkFin.code = -1;
      sharkFin.name = guidTag;
      sharkFin.timestamp = 0L;
      sharkFin.count = 0;
      sharkFin.data = null;
      sharkFin.extra = this.vidManager.getTicketInfo();
      // Example: pid 1234 with processType 0 gives "b1234"; any other processType gives "f1234".
      if (this.tagPrefix == null) {
        this.tagPrefix = (processType == 0?"b":"f") + android.os.Process.myPid();
      }

      sharkFin.title = this.tagPrefix;
      return sharkFin;
    }
  }

  /**
   * Queues a send for the work handler. A null send or one with no items is dropped silently, with
   * no callback.
   */
  public void asyncSend(SharkSend send) {
    if (send != null) {
      ArrayList sendItems = send.sendItems;
      if (sendItems != null && sendItems.size() > 0) {
        // The queue is shared with the work handler and the error paths, so adding to it must
        // happen under its own lock.
        synchronized (this.waitingQueue) {
          this.waitingQueue.add(send);
          Logger.info("SharkNetwork", "asyncSendShark() mSharkQueueWaiting.size(): " + this.waitingQueue.size());
        }

        Iterator iterator = send.sendItems.iterator();

        while (iterator.hasNext()) {
          SendItem sendItem = (SendItem) iterator.next();
          if (sendItem != null) {
            // Step 20 is reported for each item on entering the queue, before any identity check.
            this.config.getGate().onSendStep(TAG, sendItem.cmdId, sendItem.seqNo, 20, 0, (String)null);
          }
        }

        // Several calls before the handler runs collapse into one drain, because MSG_SHARK_SEND
        // removes its other copies when handled.
        this.workHandler.sendEmptyMessage(MSG_SHARK_SEND);
      }
    }
  }

  /**
   * Reports the same step code for every non-null item of a send to the gate. It does nothing for
   * a null send or an empty item list.
   */
  private void notifySendStatus(SharkSend sharkSend, int newStatus) {
    if (sharkSend != null) {
      ArrayList sendItems = sharkSend.sendItems;
      if (sendItems == null || sendItems.size() <= 0) {
        return;
      }
      Iterator iterator = sharkSend.sendItems.iterator();
      while (iterator.hasNext()) {
        SendItem sendItem = (SendItem) iterator.next();
        if (sendItem != null) {
          this.config.getGate().onSendStep(TAG, sendItem.cmdId, sendItem.seqNo, newStatus, 0, (String)null);
        }
      }
    }
  }

  /**
   * Wraps the items in a non-TCP, non-hello send with refSeqNo 0 and queues it. In the send
   * process it then also asks for a GUID check.
   */
  public void sendShark(boolean forceSend, int type, long createTimeTag, ArrayList<SendItem> sendItems, SendCallback callback) {
    SharkSend send = new SharkSend(type, false, false, false, createTimeTag, sendItems, callback, 0L);
    send.forceSend = forceSend;
    this.asyncSend(send);
    // The send is queued before the GUID check, so the check only decides whether an update is
    // requested, not whether the send is accepted.
    boolean needGuid = this.config.config.isSendProcess;
    Iterator iterator = ((ArrayList)sendItems).iterator();

    while(iterator.hasNext()) {
      SendItem sendItem = (SendItem)iterator.next();
      // If any item has cmdId 2, the GUID check is skipped; a single such item is enough.
      if (sendItem.cmdId == 2) {
        Logger.warn("SharkNetwork", "[shark_guid_k] asyncSendShark(), donot trigger update guid for already exist in csSashimis!");
        needGuid = false;
      }
    }

    if (needGuid) {
      this.guidManager.checkUpdate(false, (String)null);
    }

  }

  /**
   * Central response handler. A nonzero transport code or empty data fails the matching send, or
   * every in-flight send when none is given. Otherwise the data goes through ping detection, skin
   * decoding, key selection and body decryption, and then on to the send's callback with the
   * non-push sashimis.
   */
  private void handleOnFinish(boolean isTcpChannel, int retCode, byte[] sharkInfo, SharkSend sharkSend) {
    Logger.info("SharkNetwork", "handleOnFinish(), isTcpChannel: " + isTcpChannel + ", retCode: " + retCode);
    // With no specific send, handleBatchError is called with total false, so only in-flight sends
    // fail and waiting sends survive.
    if (retCode != 0) {
      Logger.warn("SharkNetwork", "[shark_w]handleOnFinish(), retCode: " + retCode + ", callback for sharkSeq: " + (sharkSend != null ? LogUtils.newBuilder("").append(sharkSend.sharkSeq).toString() : "null"));
      if (sharkSend != null) {
        this.handleSharkSendFinish(isTcpChannel, sharkSend, retCode, 0, (ArrayList)null);
      } else {
        this.handleBatchError(isTcpChannel, retCode, false);
      }
    } else if (sharkInfo != null && sharkInfo.length != 0) {
      // Data of exactly one byte is a hello acknowledgement and never reaches the skin parser
      // below.
      LogUtils.logAppendInt(LogUtils.newBuilder("[shark_resp]handleOnFinish(), respData.length(bytes of SCSharkSkin): "), sharkInfo.length, "SharkNetwork");
      if (this.handleBatchPing(sharkInfo)) {
        return;
      }

      int parseRet = 0;
      SCSharkResp scSharkResp = null;
      boolean isKeyExpired = false;
      SharkSend foundSend = null;
      int refSeqNo = -1;
      // Each failed step sets parseRet and breaks out of this block. parseRet stays 0 only when
      // scSharkResp has been decoded.
      parse: {
        SCSharkSkin scSharkSkin;
        SCSharkHead head;
        boolean isPush;
        try {
          if (sharkInfo.length == 0) {
            Logger.error("SharkNetwork", "[shark_e]parseRespData(), respData is empty: " + sharkInfo);
            parseRet = -1800;
            break parse;
          }
          scSharkSkin = JceCodec.decode(sharkInfo, new SCSharkSkin(), false);
          if (scSharkSkin == null) {
            Logger.error("SharkNetwork", "[shark_e]parseRespData(), decode SCSharkSkin failed");
            parseRet = -2300;
            break parse;
          }
          head = scSharkSkin.head;
          if (head == null) {
            Logger.error("SharkNetwork", "[shark_e]parseRespData(), scSharkSkin.head == null");
            parseRet = -2200;
            break parse;
          }
          Logger.info("SharkNetwork", "[shark_resp][secret_key_k]parseRespData(), \nhead.refSeqNo      : " + head.refSeqNo
                  + "\nhead.seqNo         : " + head.seqNo
                  + "\nhead.skinCode      : " + head.skinCode
                  + "\nhead.flag in binary: " + Integer.toBinaryString(head.flag)
                  + "\nsecret             : " + (scSharkSkin.secret != null ? String.valueOf(scSharkSkin.secret.length) : "null")
                  + "\nbody               : " + (scSharkSkin.body != null ? String.valueOf(scSharkSkin.body.length) : "null"));
          // refSeqNo names the request being answered; 0 marks a server push, which is what
          // relaxes the key rule further down.
          refSeqNo = head.refSeqNo;
          // a response without refSeqNo is a server push
          isPush = refSeqNo == 0;
        } catch (Exception e) {
          Logger.debug("SharkNetwork", "[shark_e]parseRespData(), exception: " + e, e);
          parseRet = -2500;
          break parse;
        }

        try {
          // The lookup covers the pending GUID and ticket sends as well as sendingMap, so a
          // registration response is matched even though it sits outside waitingQueue.
          foundSend = this.findSharkSend(refSeqNo);
        } catch (Exception e) {
          Logger.debug("SharkNetwork", "[shark_e]parseRespData(), exception: " + e, e);
          parseRet = -2500;
          break parse;
        }

        try {
          // A nonzero skinCode ends parsing with that code itself as parseRet. Only code 2 is
          // treated as an expired key and may lead to a retry.
          if (head.skinCode != 0) {
            Logger.error("SharkNetwork", "[shark_e]parseRespData(), scSharkSkin.head.skinCode: " + head.skinCode + ", SCSharkHead.refSeqNo: " + head.refSeqNo);
            parseRet = head.skinCode;
            // skin code 2 means the secret key has expired
            if (parseRet == 2) {
              isKeyExpired = true;
            }
            break parse;
          }

          // Key choice: a secret in the response replaces the send's key; without one, the send's
          // own key is used, or else the current key from the key manager.
          SecretKeyInfo secretKey = foundSend != null ? foundSend.userSecret : null;
          byte[] secret = scSharkSkin.secret;
          // The server sent key material, so a new key is derived from it, with the send's old key
          // passed in. An invalid result fails with -2000.
          if (secret != null && secret.length > 0) {
            secretKey = this.keyManager.parseSCSecret2(secret, secretKey);
            if (!SecretKeyInfo.isValid(secretKey)) {
              Logger.warn("SharkNetwork", "[shark_e][secret_key_k][shark_0RTT]parseRespData(), \u4ece\u8fd4\u56de\u7684\u975e\u7a7asecret\u89e3\u6790\u51fa\u975e\u6cd5\u5bc6\u94a5\u5bf9: " + secretKey + ", SCSharkHead.refSeqNo: " + head.refSeqNo);
              parseRet = -2000;
              break parse;
            }
            Logger.info("SharkNetwork", "[secret_key_k][shark_0RTT]parseRespData(), \u4ece\u8fd4\u56de\u7684\u975e\u7a7asecret\u89e3\u6790\u51fa\u5408\u6cd5\u5bc6\u94a5\u5bf9: " + secretKey + ", SCSharkHead.refSeqNo: " + head.refSeqNo + " on thread: " + Thread.currentThread().getId());
          } else {
            if (secretKey == null) {
              secretKey = this.keyManager.getSecretKey();
            }
            if (SecretKeyInfo.isValid(secretKey)) {
              Logger.debug("SharkNetwork", "[secret_key_k][shark_0RTT]parseRespData(), \u4f7f\u7528\u672c\u5730\u5df2\u6709\u7684\u5408\u6cd5\u5bc6\u94a5\u5bf9: " + secretKey + ", SCSharkHead.refSeqNo: " + head.refSeqNo);
            } else {
              // A reply to a request with no valid key is rejected with -1900, but a push is let
              // through so that its body can still be tried.
              if (!isPush) {
                Logger.error("SharkNetwork", "[shark_e][secret_key_k][shark_0RTT]parseRespData(), \u975epush\u4e14\u672c\u5730\u65e0\u5408\u6cd5\u5bc6\u94a5\u5bf9\uff0c \u56de\u5305\u7684secret\u5b57\u6bb5\u4e0d\u5e94\u4e3a\u7a7a\u3002\u672c\u5730\u5bc6\u94a5\u5bf9: " + secretKey + ", SCSharkHead.refSeqNo: " + head.refSeqNo);
                parseRet = -1900;
                break parse;
              }
              Logger.warn("SharkNetwork", "[shark_w][secret_key_k][shark_0RTT]parseRespData(), \u56de\u5305\u4e3a\u7a7a\u7684secret\u4e14\u672c\u5730\u65e0\u5408\u6cd5\u5bc6\u94a5\u5bf9\uff0c\u4f46\u8fd9\u662f\u4e2apush\uff0c\u653e\u8fc7\u3002\u672c\u5730\u5bc6\u94a5\u5bf9: " + secretKey + ", SCSharkHead.refSeqNo: " + head.refSeqNo);
            }
          }

          byte[] body = scSharkSkin.body;
          if (body != null && body.length != 0) {
            // head.flag is passed so decryption reverses what the sender applied. Any exception in
            // these steps, including one during decryption, lands in the catch below as -2500.
            byte[] plainBytes = PacketCrypt.decrypt(this.config.getCryptoChannel(), PacketCrypt.toKeyBytes(secretKey.randomKey), body, head.flag);
            if (plainBytes != null && plainBytes.length > 0) {
              // A null decode result means the plaintext is not a valid SCSharkResp, which gives
              // -2400; an empty or null plaintext gives -600 just below.
              scSharkResp = JceCodec.decode(plainBytes, new SCSharkResp(), false);
              if (scSharkResp == null) {
                parseRet = -2400;
                break parse;
              }
              parseRet = 0;
              break parse;
            }
            parseRet = -600;
            break parse;
          }

          if (secret != null && secret.length > 0) {
            Logger.warn("SharkNetwork", "[shark_w]parseRespData(), SCSharkSkin.body\u4e3a\u7a7a\uff0csecret\u975e\u7a7a, body: " + body);
          } else {
            Logger.error("SharkNetwork", "[shark_e]parseRespData(), SCSharkSkin.body\u548cSCSharkSkin.secret\u90fd\u662f\u7a7a\u7684\uff0c\u975e\u6cd5\u6570\u636e\uff01");
          }
          // An empty body is an error (-2100) whether or not a secret came with it; only the log
          // level differs.
          parseRet = -2100;
        } catch (Exception e) {
          Logger.debug("SharkNetwork", "[shark_e]parseRespData(), exception: " + e, e);
          parseRet = -2500;
        }
      }

      // Example: a caller-given send with seq 7 keeps 7; without one, a refSeqNo of 9 gives 9; if
      // the skin failed to decode, refSeqNo stays -1 and so does this.
      int sharkSeqNo = -1;
      if (sharkSend != null) {
        sharkSeqNo = sharkSend.sharkSeq;
      }

      if (sharkSeqNo == -1 && refSeqNo >= 0) {
        sharkSeqNo = refSeqNo;
      }

      // The caller's send takes precedence; the looked-up send is used only when none was passed.
      if (sharkSend == null) {
        sharkSend = foundSend;
      }

      if (parseRet != 0) {
        Logger.warn("SharkNetwork", "[shark_e]onFinish(), parseRespData retCode: " + parseRet + " \u662f\u5426\u4e3a\u5bc6\u94a5\u8fc7\u671f\uff1a" + isKeyExpired + " new retCode\uff1a" + parseRet);
        // An expired key clears that key and retries the send once. GUID sends and sends already
        // retried fail with the skin code instead.
        if (isKeyExpired) {
          if (sharkSend != null) {
            SecretKeyInfo expiredKey = sharkSend.userSecret;
            this.keyManager.clearSecretKeyIfNeed2(expiredKey, sharkSend.sharkSeq);
            String msg1;
            // retryCount allows only one retry per send, because it is raised to 1 before the
            // retry is posted.
            if (sharkSend.retryCount == 0) {
              this.notifySendStatus(sharkSend, 22);
              // Step 22 has already been reported even for a GUID send, which is then failed
              // rather than retried.
              if (!sharkSend.isGuid) {
                Logger.warn("SharkNetwork", LogUtils.newBuilder("[shark_w][secret_key_k][shark_0RTT]\u5bc6\u94a5\u8fc7\u671f\uff0c0.1s\u540e\u5c06\u4efb\u52a1\u653e\u56de\u7b49\u5f85\u961f\u5217\u91cd\u53d1\u4e00\u6b21\uff01sharkSeq: ").append(sharkSend.sharkSeq).toString());
                ++sharkSend.retryCount;
                // The retry is posted 100 ms later; MSG_RETRY_SHARK_SEND moves the send from
                // sendingMap back to waitingQueue and keeps its sharkSeq.
                Message msg2 = this.workHandler.obtainMessage(MSG_RETRY_SHARK_SEND, sharkSend);
                this.workHandler.sendMessageDelayed(msg2, 100L);
                return;
              }
              msg1 = LogUtils.newBuilder("[shark_w][secret_key_k]\u5bc6\u94a5\u8fc7\u671f\uff0c\u672c\u6b21\u4e3a\u6ce8\u518cGUID\u7684\u4efb\u52a1\uff0c\u4e0d\u91cd\u53d1\uff01sharkSeq: ").append(sharkSend.sharkSeq).toString();
            } else {
              msg1 = "[shark_w][secret_key_k]\u5bc6\u94a5\u8fc7\u671f\uff0c\u6b64\u4efb\u52a1\u5df2\u7ecf\u91cd\u53d1\u8fc7\u4e00\u6b21\u4e86\uff0c\u4e0d\u518d\u91cd\u53d1\uff01";
            }

            Logger.warn("SharkNetwork", msg1);
            this.handleSharkSendFinish(isTcpChannel, sharkSend, parseRet, 0, (ArrayList)null);
            return;
          }

          // Nothing ties the expired key to a request here, so execution falls through to fail
          // every in-flight send.
          Logger.warn("SharkNetwork", "[shark_w]onFinish(), \u5bc6\u94a5\u8fc7\u671f\uff0c\u672a\u627e\u5230\u5177\u4f53\u5bf9\u5e94\u54ea\u4e2a\u8bf7\u6c42\uff0c\u53ea\u597d\u8ba9\u8fdb\u884c\u4e2d\u7684\u4efb\u52a1\u90fd\u5931\u8d25\u4e86");
        } else if (sharkSend != null) {
          this.handleSharkSendFinish(isTcpChannel, sharkSend, parseRet, 0, (ArrayList)null);
          return;
        }

        // Any other failure without a matched send also fails all in-flight sends, but waiting
        // sends are left alone.
        this.handleBatchError(isTcpChannel, parseRet, false);
      } else {
        // On success, every sashimi is inspected. Pushes and gifts go to the push listener, and
        // the rest are handed to the matched send.
        ArrayList sashimis = scSharkResp.sashimis;
        if (sashimis == null || sashimis.size() == 0) {
          Logger.warn("SharkNetwork", "[shark_w][shark_resp]handleOnFinish(), scSashimis is empty: " + sashimis + " sharkSeq: " + sharkSeqNo);
          // An empty response still finishes the send, with -21002600. If no send matched,
          // handleSharkSendFinish simply returns.
          this.handleSharkSendFinish(isTcpChannel, sharkSend, -21002600, scSharkResp.serverSeqNo, (ArrayList)null);
          return;
        }

        Logger.info("SharkNetwork", "[shark_resp]handleOnFinish()\uff0c sharkSeq: " + sharkSeqNo + " sharkSend: " + sharkSend + " count of scSashimi: " + sashimis.size());
        int index;
        SCSashimi sashimi;
        // A single sashimi with retCode 3 is enough to make the next TCP send carry a fin; the
        // scan stops at the first one.
        if (sashimis.size() > 0) {
          for(index = 0; index < sashimis.size(); ++index) {
            sashimi = (SCSashimi)sashimis.get(index);
            if (sashimi != null && sashimi.retCode == 3) {
              LogUtils.logAppendInt(LogUtils.newBuilder("[shark_v4][shark_fin]mazu said need sharkfin, cmdId: ").append(sashimi.cmdId).append(" CSSashimi.seqNo: ").append(sashimi.refSeqNo).append(" SCSashimi.seqNo: "), sashimi.seqNo, "SharkNetwork");
              this.needSharkFin = true;
              break;
            }
          }
        }

        ArrayList<SCSashimi> unhandled = new ArrayList<>();
        int size = sashimis.size();

        for (int i = 0; i < size; ++i) {
          sashimi = (SCSashimi) sashimis.get(i);
          if (sashimi != null) {
            Logger.verbose("SharkNetwork", LogUtils.newBuilder("checkFilterList(), SCSashimi.refSeqNo: ").append(sashimi.refSeqNo).append(" cmd\t\t\t: ").append(sashimi.cmdId).append(" retCode\t\t: ").append(sashimi.retCode).append(" dataRetCode\t: ").append(sashimi.dataRetCode).append(" data.length\t: ").append(sashimi.data != null ? sashimi.data.length : 0).toString());
            // checkAndDispatchPush returns true once it has delivered the sashimi, so only
            // undelivered ones are kept for the caller.
            if (!this.checkAndDispatchPush(isTcpChannel, scSharkResp, sashimi)) {
              unhandled.add(sashimi);
            }
          }
        }

        if (unhandled.size() > 0) {
          Iterator iterator = unhandled.iterator();

          while (iterator.hasNext()) {
            SCSashimi item = (SCSashimi) iterator.next();
            if (item != null) {
              // retCode is 0 on this path. The note counts the data length plus 4 and the sashimi
              // count; for example, 96 bytes and 3 sashimis give "100/3".
              this.config.getGate().
                      onReceiveStep(TAG, item.cmdId, item.refSeqNo, 61, retCode,
                              String.format("%d/%d", new Object[]{Integer.valueOf(sharkInfo.length + 4), Integer.valueOf(sashimis.size())}));
            }
          }

          // When every sashimi was a push or gift, unhandled is empty and no send is finished
          // here. It then stays in sendingMap until something else, such as a timeout, removes it.
          if (sharkSend == null) {
            Logger.error("SharkNetwork", "[shark_e][shark_resp]handleOnFinish(), cannot find SharkSend for sharkSeq: " + sharkSeqNo + " scShark.refSeqNo: " + scSharkResp.refSeqNo);
          } else {
            this.handleSharkSendFinish(isTcpChannel, sharkSend, 0, scSharkResp.serverSeqNo, unhandled);
          }
        }
      }
    } else {
      Logger.warn("SharkNetwork", "[shark_w][shark_resp]handleOnFinish(), respData is empty: " + sharkInfo + " retCode: " + -21001805);
      if (sharkSend != null) {
        this.handleSharkSendFinish(isTcpChannel, sharkSend, -21001805, 0, (ArrayList)null);
      } else {
        this.handleBatchError(isTcpChannel, -21001805, false);
      }
    }

  }

  /**
   * Produces the wire bytes for one send. A hello is a single byte. Every other send is
   * JCE-encoded, compressed, encrypted with the current key (or a fresh random key with its secret
   * attached), and wrapped in a CSSharkSkin. Null is returned when encoding or compression fails
   * or anything throws.
   */
  public byte[] createSendBytes(SharkSend sharkSend, boolean isTcpChannel, String guid, BaseNetListener identityStore) {
    if (sharkSend == null) {
      return null;
    } else {
      byte[] sendData = null;
      // Hello sends carry no key, fin or items; the single byte is what handleBatchPing later
      // matches in the reply.
      if (sharkSend.isHello) {
        sendData = new byte[]{sharkSend.helloByte};
      } else {
        // The key is captured on the send itself, because the response parser and the expired-key
        // handling read it back from the send.
        sharkSend.userSecret = this.keyManager.getSecretKey();
        Context context = EnvironmentInfo.getContext();
        SecretKeyInfo userSecret = sharkSend.userSecret;
        ArrayList<SendItem> sendItems = sharkSend.sendItems;
        int processType = this.config.config.processType;
        SendRequest request = new SendRequest();
        request.sharkSeq = sharkSend.sharkSeq;
        request.sendItems = sendItems;
        // Non-TCP sends, registration sends and a TCP channel's first send always carry a fin.
        // Only the TCP case stores it as the last fin, because only TCP reuses state between
        // sends.
        if (!isTcpChannel || sharkSend.isGuid || sharkSend.isTicket || sharkSend.isTcpFirst) {
          Logger.info("SharkNetwork", LogUtils.newBuilder("[shark_v4][shark_fin] must take sharkfin: !isTcpChannel: ").append(!isTcpChannel).append(" isGuid: ").append(sharkSend.isGuid).append(" isTicket: ").append(sharkSend.isTicket).append(" isTcpFirst: ").append(sharkSend.isTcpFirst).toString());
          // false is passed for isTcpChannel whatever the real channel, so the fin's channel field
          // always holds the sessionId, or "" when there is no key.
          SdkInfo info1 = this.createSharkFin(context, false, userSecret, guid, identityStore, processType);
          request.sharkFin = info1;
          if (isTcpChannel) {
            this.sharkFin = info1;
            this.needSharkFin = false;
          }

          logSharkFin(info1, "[shark_fin][must take]");
        } else if (!sharkSend.isHello) {
          // An ordinary TCP send carries a fin only when it differs from the last one, or when a
          // response has asked for it.
          SdkInfo info = this.createSharkFin(context, false, userSecret, guid, identityStore, processType);
          boolean sameAsLast = true;
          if (info != null || sharkFin != null) {
            // Every field, including extra, must match for the fin to count as unchanged. Two null
            // fins also count as unchanged, because sameAsLast starts out true.
            if (info != null && this.sharkFin != null && info.version == this.sharkFin.version && info.code == this.sharkFin.code && isStringEqual(info.name, this.sharkFin.name) && isStringEqual(info.title, this.sharkFin.title) && isStringEqual(info.channel, this.sharkFin.channel) && info.status == this.sharkFin.status && info.type == this.sharkFin.type && info.timestamp == this.sharkFin.timestamp && info.count == this.sharkFin.count && isStringEqual(info.data, this.sharkFin.data)) {
              Extra infoExtra = info.extra;
              Extra fin = this.sharkFin.extra;
              // Extras match when both are null, or when both are present with the same count and
              // text.
              boolean extraEqual = (infoExtra == null && fin == null || infoExtra != null && fin != null && infoExtra.count == fin.count && isStringEqual(infoExtra.text, fin.text)) && sameAsLast;

              sameAsLast = extraEqual && sameAsLast;
            } else {
              sameAsLast = false;
            }
          }

          // After a fin is attached it becomes the new baseline and the request flag is cleared,
          // so the next unchanged fin can be left out again.
          boolean attachSharkFin = true;
          if (sameAsLast) {
            if (this.needSharkFin) {
              Logger.warn("SharkNetwork", "[shark_w][shark_v4][shark_fin] mazu said need sharkfin!");
            } else {
              Logger.info("SharkNetwork", "[shark_v4][shark_fin] sharkfin unchanged, no need to take sharkfin");
              attachSharkFin = false;
            }
          } else {
            Logger.info("SharkNetwork", "[shark_v4][shark_fin] sharkfin changed, needed!");
            logSharkFin(this.sharkFin, "[shark_fin][last]");
          }

          if (attachSharkFin) {
            logSharkFin(info, "[shark_fin][cur]");
            request.sharkFin = info;
            this.sharkFin = info;
            this.needSharkFin = false;
          }
        }

        String errorMsg;
        try {
          // Encoding runs inside the try so that any failure leaves sendData null instead of
          // throwing out to the submitter.
          byte[] requestBytes = JceCodec.encode(request);
          if (requestBytes == null) {
            errorMsg = "[shark_e][shark_req]getSendBytesFromCSShark(), jce encode CSShark failed";
            Logger.error("SharkNetwork", errorMsg);
          } else {
            CSSharkSkin csSharkSkin = new CSSharkSkin();
            CSSharkHead head = new CSSharkHead();
            csSharkSkin.head = head;
            // The skin head repeats the request's sequence numbers. The response's refSeqNo is
            // later matched against this seqNo.
            head.sharkVer = 20;
            head.guid = guid;
            head.encryptedType = 2;
            head.seqNo = request.sharkSeq;
            head.refSeqNo = request.refSeqNo;
            // The head is passed along with the bytes, presumably so compression can record how it
            // was done in the head, which the response side reads back through its own head.flag.
            byte[] compressdBytes = PacketCrypt.compress(requestBytes, head);
            if (compressdBytes == null) {
              errorMsg = "[shark_e][shark_req]getSendBytesFromCSShark(), compress failed";
              Logger.error("SharkNetwork", errorMsg);
            } else {
              String randomKey;
              // With a valid key, only its sessionId goes in the head and the secret field stays
              // empty; the receiver is expected to look the session up.
              if (SecretKeyInfo.isValid(sharkSend.userSecret)) {
                csSharkSkin.head.secretInfo = sharkSend.userSecret.sessionId;
                csSharkSkin.secret = null;
                csSharkSkin.body = PacketCrypt.encrypt(compressdBytes, PacketCrypt.toKeyBytes(sharkSend.userSecret.randomKey), this.config.getCryptoChannel());
                Logger.debug("SharkNetwork", "[secret_key_k][shark_0RTT]getSendBytesFromCSShark(), \u4f7f\u7528\u672c\u5730\u5df2\u6709\u7684\u5408\u6cd5\u5bc6\u94a5\u5bf9: " + sharkSend.userSecret);
              } else {
                // Without a valid key, a fresh random key encrypts the body and its secret bytes
                // go along with it. The server can then reply with key material, which the
                // response parser turns into a new key.
                Pair secretPairInfo = this.keyManager.getSecretPair2(sharkSend);
                randomKey = (String)secretPairInfo.first;
                csSharkSkin.secret = (byte[])secretPairInfo.second;
                csSharkSkin.head.secretInfo = null;
                csSharkSkin.body = PacketCrypt.encrypt(compressdBytes, PacketCrypt.toKeyBytes(randomKey), this.config.getCryptoChannel());
                // Step 21 records that this send had to carry a freshly generated secret.
                this.reportSendStatus(sharkSend, 21, 0, 0);
                Logger.info("SharkNetwork", "[secret_key_k][shark_0RTT]getSendBytesFromCSShark(), \u672c\u5730\u65e0\u5408\u6cd5\u5bc6\u94a5\u5bf9\uff0c\u672c\u6b21\u4f7f\u7528\u52a8\u6001\u751f\u6210\u7684randomKey\uff0csharkSeq: " + head.seqNo);
              }

              StringBuilder sb = new StringBuilder();
              sb.append("[shark_req][secret_key_k]getSendBytesFromCSShark(), + csSharkSkin: \n").append("head.sharkVer\t\t: ").append(head.sharkVer).append("\n");
              sb.append("head.guid\t\t\t: ").append(head.guid).append("\n");
              sb.append("head.encrytedType\t: ").append(head.encryptedType).append("\n");
              sb.append("head.seqNo\t\t\t: ").append(head.seqNo).append("\n");
              sb.append("head.refSeqNo\t\t: ").append(head.refSeqNo).append("\n");
              sb.append("csSharkSkin.body\t: ").append(csSharkSkin.body != null ? String.valueOf(csSharkSkin.body.length) : "null").append("\n");
              sb.append("csSharkSkin.secret\t: ").append(csSharkSkin.secret != null ? String.valueOf(csSharkSkin.secret.length) : "null");
              Logger.debug("SharkNetwork", sb.toString());
              sendData = JceCodec.encode(csSharkSkin);
            }
          }
        } catch (Throwable e) {
          Logger.error("SharkNetwork", "[shark_e][shark_req]getSendBytesFromCSShark(), exception: " + e, e);
        }
      }

      LogUtils.logAppendInt(LogUtils.newBuilder("createSendBytes(), isHello? ").append(sharkSend.isHello).append(" sendData.length: "), sendData != null?sendData.length:-1, "SharkNetwork");
      return sendData;
    }
  }

  /**
   * Treats any one-byte payload as a hello reply. It finishes the matching in-flight send with 0
   * on TCP and returns true whether or not a match was found, so the byte is never parsed as a
   * skin.
   */
  private boolean handleBatchPing(byte[] sendData) {
    boolean isPing = true;
    if (sendData == null || sendData.length != 1) {
      isPing = false;
    }

    if (!isPing) {
      return false;
    } else {
      byte tag1 = sendData[0];
      // The gate maps the echoed byte back to a sequence number; a negative result means no match
      // and nothing is finished.
      int sharkTag = this.config.getGate().findSeqByHelloByte(tag1);
      if (sharkTag >= 0) {
        SharkSend sending;
        synchronized(this.sendingMap) {
          sending = (SharkSend)this.sendingMap.get(sharkTag);
        }

        if (sending != null) {
          this.handleSharkSendFinish(true, sending, 0, 0, (ArrayList)null);
        }
      }

      return true;
    }
  }

  /**
   * Forwards a pushed IP list to the connector's current client and returns a reply built from the
   * push's errorCode. It returns null for a null payload, and only if a client exists is the
   * client cast to IpListChannel.
   */
  private PushResult<Long, Integer, JceStruct> handlePushIpList(long pushId, int serverSeqNo, AppInfoRecord jceStructRsp) {
    if (jceStructRsp == null) {
      Logger.warn("SharkNetwork", "[shark_w][ip_list]handleHIPList(), scHIPList == null");
      return null;
    } else {
      ChannelClient ipListClient = this.connector.getClient();
      if (ipListClient != null) {
        ((IpListChannel)ipListClient).onPushIpList(pushId, serverSeqNo, jceStructRsp);
      }

      Logger.debug("SharkNetwork", "[ip_list]report push status, |pushId=" + pushId);
      StatusReply statusReply = new StatusReply();
      statusReply.resultCode = jceStructRsp.errorCode;
      this.config.config.pushStats.onIpListPush();
      // The reply reuses the push id and is sent under command 156.
      return new PushResult<>(pushId, 156, statusReply);
    }
  }

  /**
   * A GUID refresh push forces a GUID check using the pushed token. It always returns null, so no
   * reply is built for this push.
   */
  private PushResult<Long, Integer, JceStruct> handlePushRefreshGuid(long pushId, int serverSeqNo, ReportToken jceStructRsp) {
    if (jceStructRsp == null) {
      Logger.warn("SharkNetwork", "[shark_guid_p]handlePushRefreshGuid(), scPushRefreshGuid == null");
      return null;
    } else {
      Logger.info("SharkNetwork", "[shark_guid_p]handlePushRefreshGuid(), |pushId=" + pushId + "|serverShasimiSeqNo=" + serverSeqNo);
      this.guidManager.checkUpdate(true, jceStructRsp.token);
      return null;
    }
  }

  /**
   * Dumps every fin field to the log under its own label; a null fin logs a single line instead.
   */
  private static void logSharkFin(SdkInfo sharkFin, String loginfo) {
    if (sharkFin == null) {
      Logger.info("SharkNetwork", "[shark_v4][shark_fin]" + loginfo + ": sharkfin is null");
    } else {
      LogUtils.logAppend( (new StringBuilder()).append("[shark_v4][shark_fin]")
              .append(loginfo).append("\n")
              .append("sharkfin.buildno\t: ").append(sharkFin.status).append("\n")
              .append("sharkfin.apn\t\t: ").append(sharkFin.version).append("\n")
              .append("sharkfin.netType\t: ").append(sharkFin.type).append("\n")
              .append("sharkfin.authType\t: ").append(sharkFin.code).append("\n")
              .append("sharkfin.guid\t\t: ").append(sharkFin.name).append("\n")
              .append("sharkfin.ext1\t\t: ").append(sharkFin.title).append("\n")
              .append("sharkfin.accountId\t: ").append(sharkFin.timestamp).append("\n")
              .append("sharkfin.bootType\t: ").append(sharkFin.count).append("\n")
              .append("sharkfin.wsGuid\t: ").append(sharkFin.data).append("\n")
              .append("sharkfin.vidTicket\t: "),
              sharkFin.extra == null?"null":
                      LogUtils.newBuilder("{ver=")
                              .append(sharkFin.extra.count)
                              .append(", ticket=").append(sharkFin.extra.text)
                              .append("}")
                              .toString(), "SharkNetwork");
    }

  }

  /**
   * Serializes queueing, registration and IPC requests on the config looper. Registration work
   * itself is moved to the executor so that network calls never block the looper.
   */
  public class WorkHandler extends BaseWorkHandler {
        public WorkHandler(Looper looper) {
            super(looper, SharkNetwork.class.getSimpleName() + "-" + WorkHandler.class.getSimpleName());
        }

        @Override
        public void handleWork(Message msg) {
            switch(msg.what) {
                case 0:
                    // obj is Integer.valueOf(2) or (3). Since small Integer values are cached,
                    // this removes other queued requests of the same kind, and a burst of
                    // registration sends results in one submission.
                    SharkNetwork.this.workHandler.removeMessages(0, msg.obj);
                    SharkNetwork.SharkSend sharkSend;
                    // arg1 2 selects the pending GUID send and arg1 3 the pending ticket send. If
                    // that slot is empty, or arg1 is anything else, the message is dropped.
                    if (SharkNetwork.this.pendingGuidSend != null && msg.arg1 == 2) {
                        sharkSend = SharkNetwork.this.pendingGuidSend;
                    } else {
                        if (SharkNetwork.this.pendingVidSend == null || msg.arg1 != 3) {
                            return;
                        }

                        sharkSend = SharkNetwork.this.pendingVidSend;
                    }

                    SharkNetwork.this.submitSharkSend(sharkSend);
                    break;
                case SharkNetwork.MSG_SHARK_SEND:
                    Logger.info("SharkNetwork", "MSG_SHARK_SEND");
                    SharkNetwork.this.workHandler.removeMessages(SharkNetwork.MSG_SHARK_SEND);
                    // A missing GUID is checked before a ticket. In either case the queue is left
                    // intact; the registration result later posts MSG_SHARK_SEND again or fails
                    // the queue.
                    if (SharkNetwork.this.guidManager.isGuidMissing()) {
                        Logger.warn("SharkNetwork", "[shark_guid] MSG_SHARK_SEND, without guid, handleOnNeedGuid()");
                        SharkNetwork.handleOnNeedGuid2(SharkNetwork.this);
                    } else if (SharkNetwork.this.vidManager.isEnabled() && SharkNetwork.this.vidManager.needRegister()) {
                        Logger.warn("SharkNetwork", "[shark_vid] MSG_SHARK_SEND, without vid ticket, handleOnNeedVidTicket()");
                        SharkNetwork.handleOnNeedVidTicket2(SharkNetwork.this);
                    } else {
                        ArrayList sendingSharkSends;
                        // Cloning and clearing under the lock lets asyncSend keep adding while
                        // this batch is submitted outside the lock.
                        synchronized (SharkNetwork.this.waitingQueue) {
                            if (SharkNetwork.this.waitingQueue.size() <= 0) {
                                return;
                            }

                            sendingSharkSends = (ArrayList) SharkNetwork.this.waitingQueue.clone();
                            SharkNetwork.this.waitingQueue.clear();
                        }

                        Iterator iterator = sendingSharkSends.iterator();

                        while(iterator.hasNext()) {
                            SharkNetwork.SharkSend waiting = (SharkNetwork.SharkSend)iterator.next();
                            if (waiting != null) {
                                // Hello and ordinary sends take the same submission path.
                                if (waiting.isHello) {
                                    SharkNetwork.this.submitSharkSend(waiting);
                                } else {
                                    SharkNetwork.this.submitSharkSend(waiting);
                                }
                            }
                        }
                    }
                    break;
                case SharkNetwork.MSG_SHARK_REG_TICKET:
                    Logger.debug("SharkNetwork", "[shark_vid]handle MSG_SHARK_REG_TICKET");
                    // Ticket registration runs on the executor. The flag and start time let only
                    // one registration run at a time, unless the previous one is judged timed out.
                    SharkNetwork.this.executor.submit(new Task() {
                        @Override
                        public void runTask() {
                            if (!SharkNetwork.this.ticketRegistering || ErrorCodes.isTimeout(System.currentTimeMillis(), SharkNetwork.this.ticketRegStartMillis, 3)) {
                                SharkNetwork.this.ticketRegistering = true;
                                SharkNetwork.this.ticketRegStartMillis = System.currentTimeMillis();
                                // The callback clears the flag before reporting, so a failure that
                                // triggers a new request is not ignored as a duplicate.
                                VidManager.TicketCallback ticketCallback = new VidManager.TicketCallback() {
                                    public void onResult(int ticketRet, int pullRet, int flag, String atoken) {
                                        int ret = SharkNetwork.this.vidManager.onTicketFinish(ticketRet, pullRet, flag, atoken);
                                        SharkNetwork.this.ticketRegistering = false;
                                        SharkNetwork.this.onTicketRegisterResult2(ret);
                                    }
                                };
                                SharkNetwork.this.vidManager.registerTicket2(ticketCallback);
                            } else {
                                Logger.warn("SharkNetwork", LogUtils.newBuilder("[shark_vid]registering ticket, ignore, millis since start reg: ").append(System.currentTimeMillis() - SharkNetwork.this.ticketRegStartMillis).toString());
                            }
                        }
                    });
                    break;
                case SharkNetwork.MSG_SHARK_REG_GUID:
                    Logger.info("SharkNetwork", "[shark_guid_d]handle MSG_SHARK_REG_GUID");
                    // GUID registration, guarded like the ticket case. Its result is broadcast so
                    // that other processes waiting on the IPC request learn of it.
                    SharkNetwork.this.executor.submit(new Task() {
                        @Override
                        public void runTask() {
                            try {
                                if (!SharkNetwork.this.guidRegistering || ErrorCodes.isTimeout(System.currentTimeMillis(), SharkNetwork.this.guidRegStartMillis, 3)) {
                                    SharkNetwork.this.guidRegistering = true;
                                    SharkNetwork.this.guidRegStartMillis = System.currentTimeMillis();
                                    GuidManager.GuidCallback guidCallback = new GuidManager.GuidCallback() {
                                        public void onGuidFinish(int ret, int netSeqNo, int userRet, String guid) {
                                            // The code is normalized before it is broadcast,
                                            // routed and reported, so all three places see the
                                            // same value.
                                            int userRetTmp = ErrorCodes.normalizeErrorCode(userRet);
                                            LogUtils.logConcat("[shark_guid_d]onGuidFinish(), send broadcast, retCode: ", userRetTmp, "SharkNetwork");
                                            SharkNetwork.this.guidRegistering = false;
                                            GuidManager.sendGuidBroadcast(SharkNetwork.this.context, SharkNetwork.this.config.config.processKey, userRetTmp, guid);
                                            SharkNetwork.this.onGuidRegisterResult2(userRetTmp);
                                            SharkNetwork.this.config.getGate().onReceiveStep(SharkNetwork.TAG, netSeqNo, ret, 62, userRetTmp, (String)null);
                                            SharkNetwork.this.config.getGate().onRegisterFinish(ret, true);
                                        }
                                    };
                                    SharkNetwork.this.guidManager.registerGuid(guidCallback);
                                } else {
                                    Logger.warn("SharkNetwork", "[shark_guid_d]registering guid, ignore, millis since start reg: " + (System.currentTimeMillis() - SharkNetwork.this.guidRegStartMillis));
                                }
                            } catch (Exception e) {
                                // An exception clears the flag and reports -20000014 both by
                                // broadcast and locally, which fails every queued send.
                                Logger.error("SharkNetwork", "[shark_e][shark_guid]register guid exception: " + e, e);
                                SharkNetwork.this.guidRegistering = false;
                                GuidManager.sendGuidBroadcast(SharkNetwork.this.context, SharkNetwork.this.config.config.processKey, -20000014, (String)null);
                                SharkNetwork.this.onGuidRegisterResult2(-20000014);
                            }

                        }
                    });
                    break;
                case SharkNetwork.MSG_CHECK_UPDATE_GUID:
                    SharkNetwork.this.executor.submit(new Task() {
                        @Override
                        public void runTask() {
                            Logger.info("SharkNetwork", "[shark_guid]deal msg: MSG_CHECK_UPDATE_GUID");
                            SharkNetwork.this.guidManager.checkUpdate(true, (String)null);
                        }
                    });
                    break;
                case SharkNetwork.MSG_CHECK_UPDATE_TICKET:
                    SharkNetwork.this.executor.submit(new Task() {
                        @Override
                        public void runTask() {
                            Logger.info("SharkNetwork", "[shark_vid]deal msg: MSG_CHECK_UPDATE_TICKET");
                            SharkNetwork.this.vidManager.updateTicketIfNeeded(true, false);
                        }
                    });
                    break;
                case SharkNetwork.MSG_REQUEST_MAINCHANNEL_REG_GUID:
                    // Asks the send process to register a GUID, identifying this process by its
                    // processKey.
                    GuidManager.requestRegisterGuid(SharkNetwork.this.context, SharkNetwork.this.config.config.processKey);
                    break;
                case SharkNetwork.MSG_REQUEST_MAINCHANNEL_REG_TICKET:
                    VidManager.requestRegisterTicket(SharkNetwork.this.context, SharkNetwork.this.config.config.processKey);
                    break;
                case SharkNetwork.MSG_REQUEST_MAINCHANNEL_GET_VID: {
                    Context context = SharkNetwork.this.context;
                    String processKey = SharkNetwork.this.config.config.processKey;
                    try {
                        Logger.info("VidManagerV2", "[shark_vid][shark_ipc]requestMainChannelRegisterTicket()");
                        // Example: for package "a.b", the action is "action.get.vid:a.b". The
                        // intent is limited to this package and to holders of the SDK broadcast
                        // permission.
                        String action = String.format("action.get.vid:%s", context.getPackageName());
                        Intent intent = new Intent(action);
                        intent.setPackage(context.getPackageName());
                        intent.putExtra("k.s.p", processKey);
                        context.sendBroadcast(intent, EnvironmentInfo.getBroadcastPermission());
                    } catch (Throwable e) {
                        Logger.error("VidManagerV2", "[shark_e][shark_vid][shark_ipc]requestMainChannelRegisterTicket(): " + e, e);
                    }
                    break;
                }
                case SharkNetwork.MSG_CHECK_UPDATE:
                    Logger.debug("SharkNetwork", "[shark_guid][shark_vid]deal msg: MSG_CHECK_UPDATE");
                    SharkNetwork.checkUpdate(SharkNetwork.this);
                    break;
                // Retry after an expired key: the same send object, with the same sharkSeq and
                // retryCount 1, leaves sendingMap and joins the waiting queue, so it is re-encoded
                // with a fresh key.
                case SharkNetwork.MSG_RETRY_SHARK_SEND:
                    SharkNetwork.SharkSend sharkSend1 = (SharkNetwork.SharkSend)msg.obj;
                    if (sharkSend1 != null) {
                        synchronized(SharkNetwork.this.sendingMap) {
                            SharkNetwork.this.sendingMap.remove(sharkSend1.sharkSeq);
                        }

                        synchronized(SharkNetwork.this.waitingQueue) {
                            SharkNetwork.this.waitingQueue.add(sharkSend1);
                        }

                        Logger.verbose("SharkNetwork", LogUtils.newBuilder("[shark_w][secret_key]\u5bc6\u94a5\u8fc7\u671f\uff0c\u5c06\u4efb\u52a1\u653e\u56de\u7b49\u5f85\u961f\u5217\u91cd\u53d1\u4e00\u6b21\uff01sharkSeq: ").append(sharkSend1.sharkSeq).toString());
                        SharkNetwork.this.workHandler.sendEmptyMessage(SharkNetwork.MSG_SHARK_SEND);
                    }
            }

        }
  }

  /**
   * Fails every in-flight send with one code; when total is true, waiting sends fail too. Both
   * collections are emptied under their locks, and callbacks run after the locks are released.
   */
  private void handleBatchError(boolean isTcpChannel, int retCode, boolean total) {
    Logger.warn("SharkNetwork", "[shark_w]handleBatchError(), retCode: " + retCode);
    ArrayList sharkSends = new ArrayList();
    synchronized(this.sendingMap) {
      Logger.info("SharkNetwork", "onSharkVipError(), callback failed for all sending: " + this.sendingMap.keySet());
      sharkSends.addAll(this.sendingMap.values());
      this.sendingMap.clear();
    }

    // Registration failures pass total true, because waiting sends cannot proceed without the
    // identity; response and transport errors pass false.
    if (total) {
      synchronized(this.waitingQueue) {
        Logger.info("SharkNetwork", "onSharkVipError(), callback failed for mSharkQueueWaiting: " + this.waitingQueue.size());
        sharkSends.addAll(this.waitingQueue);
        this.waitingQueue.clear();
      }
    }

    Iterator iterator = sharkSends.iterator();

    while(iterator.hasNext()) {
      SharkSend sharkSend = (SharkSend)iterator.next();
      this.handleSharkSendFinish(isTcpChannel, sharkSend, retCode, 0, (ArrayList)null);
    }

  }

  /**
   * Removes the send from sendingMap and calls its callback. scSashimis is null on failure and
   * holds the non-push sashimis on success. Exceptions from the callback are logged and swallowed.
   */
  private void handleSharkSendFinish(boolean isTcpChannel, SharkSend sharkSend
          , int retCode, int serverSeqNo, ArrayList<SCSashimi> scSashimis) {
    if (sharkSend == null) {
      return;
    } else {
      try {
        // Removing first makes a later checkTimeout find nothing, so that path cannot report this
        // send again.
        this.removeSendingBySeqNo(sharkSend.sharkSeq);
        SendCallback callback = sharkSend.callback;
        if (callback != null) {
          callback.onSendResult(isTcpChannel, retCode, serverSeqNo, scSashimis);
        }
      } catch (Exception e) {
        Logger.error("SharkNetwork", "[shark_e]handleSharkSendFinish(), exception: ", e);
      }

    }
  }

  /**
   * Null-aware equality: two nulls are equal, and one null against a non-null value is not.
   */
  private static boolean isStringEqual(String one, String another) {
    if (one == null && another == null) {
      return true;
    } else if (one != null && another != null) {
      return one.equals(another);
    } else {
      return false;
    }
  }

  /**
   * Returns true when the sashimi was a push or gift and has been handed to the push listener,
   * which must be a ChannelManager because of the cast.
   */
  private boolean checkAndDispatchPush(boolean isTcpChannel, SCSharkResp scSharkResp, SCSashimi sashimi) {
    boolean checkAndDispatched = false;
    if (PacketCrypt.isPush(sashimi)) {
      Logger.info("SharkNetwork", "[shark_push_i]checkAndDispatchPush-onPush");
      ((ChannelManager)this.pushListener).onPush(isTcpChannel, scSharkResp.serverSeqNo, sashimi);
      checkAndDispatched = true;
    } else if (PacketCrypt.isGift(sashimi)) {
      Logger.info("SharkNetwork", "[shark_push_i]checkAndDispatchPush-onGotGift");
      ((ChannelManager)this.pushListener).onGotGift(isTcpChannel, scSharkResp.serverSeqNo, sashimi);
      checkAndDispatched = true;
    }

    return checkAndDispatched;
  }

  /**
   * Removes and returns the in-flight send for a sequence number, or null if it was already
   * finished or never tracked.
   */
  private SharkSend removeSendingBySeqNo(int removeSeqNo) {
    LogUtils.logConcat("removeSendingBySeqNo()\uff0c sharkSeq: ", removeSeqNo, "SharkNetwork");
    synchronized(this.sendingMap) {
      return (SharkSend)this.sendingMap.remove(Integer.valueOf(removeSeqNo));
    }
  }

  /**
   * Hands a send with items to the executor. A null send or an empty item list is dropped without
   * any callback.
   */
  private void submitSharkSend(SharkSend sharkSend) {
    if (sharkSend == null) {
      return;
    } else {
      ArrayList<SendItem> sendItems = sharkSend.sendItems;
      if (sendItems != null && sendItems.size() != 0) {
        LogUtils.logAppendInt(LogUtils.newBuilder("submitSharkSend(), sharkSend.sharkSeq: "), sharkSend.sharkSeq, "SharkNetwork");
        this.executor.submit(new SubmitSharkSendTask(this, "submitSharkSend", sendItems, sharkSend));
      }

    }
  }

  /**
   * Success releases the waiting queue. Failure shifts the code into a GUID range and fails every
   * in-flight and waiting send.
   */
  private void onGuidRegisterResult2(int retCode) {
    if (retCode == 0) {
      Logger.info("SharkNetwork", "[shark_guid][shark_ipc] onGuidRegisterResult(), succ, send MSG_SHARK_SEND");
      this.workHandler.sendEmptyMessage(MSG_SHARK_SEND);
    } else {
      // Example: 5 becomes 800000005 and -3 becomes -800000003, so the sign is kept and the source
      // can be told apart.
      if (retCode > 0) {
        retCode = Math.abs(-800000000) + retCode;
      } else {
        retCode = -800000000 + retCode;
      }

      Logger.warn("SharkNetwork", "[shark_guid][shark_ipc] onGuidRegisterResult(), retCode: " + retCode);
      this.handleBatchError(false, retCode, true);
    }

  }

  /**
   * Ticket counterpart of onGuidRegisterResult2, using 600000000; for example, -3 becomes
   * -600000003.
   */
  private void onTicketRegisterResult2(int retCode) {
    if (retCode == 0) {
      Logger.info("SharkNetwork", "[shark_vid][shark_ipc] onTicketRegisterResult(), succ, send MSG_SHARK_SEND");
      this.workHandler.sendEmptyMessage(MSG_SHARK_SEND);
    } else {
      if (retCode > 0) {
        retCode = Math.abs(-600000000) + retCode;
      } else {
        retCode = -600000000 + retCode;
      }

      Logger.warn("SharkNetwork", "[shark_vid][shark_ipc] onTicketRegisterResult(), retCode: " + retCode);
      this.handleBatchError(false, retCode, true);
    }

  }

  /**
   * Looks for a sequence number among the two pending registration sends first and then in
   * sendingMap, returning null when no match is found.
   */
  private SharkSend findSharkSend(int sharkSeq) {
    SharkSend sharkSend = null;
    if (this.pendingGuidSend != null && this.pendingGuidSend.sharkSeq == sharkSeq) {
      sharkSend = this.pendingGuidSend;
    } else if (this.pendingVidSend != null && this.pendingVidSend.sharkSeq == sharkSeq) {
      sharkSend = this.pendingVidSend;
    } else {
      synchronized(this.sendingMap) {
        sharkSend = (SharkSend)this.sendingMap.get(sharkSeq);
      }
    }

    return sharkSend;
  }

  /**
   * Static accessors that let helper classes such as the callbacks and tasks read and update this
   * instance's private state; they do no locking of their own.
   */
  public static long setGuidRegStartMillis(SharkNetwork sharkNetwork, long millis) {
    sharkNetwork.guidRegStartMillis = millis;
    return millis;
  }

  public static WorkHandler getWorkHandler(SharkNetwork sharkNetwork) {
    return sharkNetwork.workHandler;
  }

  public static PushResult onPushIpList(SharkNetwork sharkNetwork, long pushId, int serverSeqNo, AppInfoRecord jceStructRsp) {
    return sharkNetwork.handlePushIpList(pushId, serverSeqNo, jceStructRsp);
  }

  public static PushResult onPushRefreshGuid(SharkNetwork sharkNetwork, long pushId, int serverSeqNo, ReportToken jceStructRsp) {
    return sharkNetwork.handlePushRefreshGuid(pushId, serverSeqNo, jceStructRsp);
  }

  public static void notifyGuidRegisterResult(SharkNetwork sharkNetwork, int retCode) {
    sharkNetwork.onGuidRegisterResult2(retCode);
  }

  public static void runTimeoutCheck(SharkNetwork sharkNetwork, SharkSend sharkSend) {
    sharkNetwork.checkTimeout(sharkSend);
  }

  public static void dispatchFinish(SharkNetwork sharkNetwork, boolean isTcpChannel, int retCode, byte[] respData, SharkSend sharkSend) {
    sharkNetwork.handleOnFinish(isTcpChannel, retCode, respData, sharkSend);
  }

  public static void submitSend(SharkNetwork sharkNetwork, boolean isTcpChannel, SharkSend sharkSend) {
    sharkNetwork.submitSharkSend(sharkSend);
  }

  public static void finishSharkSend(SharkNetwork sharkNetwork, boolean isTcpChannel, SharkSend sharkSend, int retCode, int serverSeqNo, ArrayList scSashimis) {
    sharkNetwork.handleSharkSendFinish(isTcpChannel, sharkSend, retCode, serverSeqNo, scSashimis);
  }

  public static boolean setGuidRegistering(SharkNetwork sharkNetwork, boolean registering) {
    sharkNetwork.guidRegistering = registering;
    return registering;
  }

  public static long setTicketRegStartMillis(SharkNetwork sharkNetwork, long millis) {
    sharkNetwork.ticketRegStartMillis = millis;
    return millis;
  }

  public static SharkSend getPendingGuidSend(SharkNetwork sharkNetwork) {
    return sharkNetwork.pendingGuidSend;
  }

  public static void notifyTicketRegisterResult(SharkNetwork sharkNetwork, int retCode) {
    sharkNetwork.onTicketRegisterResult2(retCode);
  }

  public static boolean setTicketRegistering(SharkNetwork sharkNetwork, boolean registering) {
    sharkNetwork.ticketRegistering = registering;
    return registering;
  }

  public static SharkSend getPendingVidSend(SharkNetwork sharkNetwork) {
    return sharkNetwork.pendingVidSend;
  }

  public static SharkSend removeSending(SharkNetwork sharkNetwork, int sharkSeq) {
    return sharkNetwork.removeSendingBySeqNo(sharkSeq);
  }

  public static GuidManager getGuidManager(SharkNetwork sharkNetwork) {
    return sharkNetwork.guidManager;
  }

  public static VidManager getVidManager(SharkNetwork sharkNetwork) {
    return sharkNetwork.vidManager;
  }

  public static ArrayList getWaitingQueue(SharkNetwork sharkNetwork) {
    return sharkNetwork.waitingQueue;
  }

  public static boolean isGuidRegistering(SharkNetwork sharkNetwork) {
    return sharkNetwork.guidRegistering;
  }

  public static long getGuidRegStartMillis(SharkNetwork sharkNetwork) {
    return sharkNetwork.guidRegStartMillis;
  }

  public static Context getContext(SharkNetwork sharkNetwork) {
    return sharkNetwork.context;
  }

  public static ExecutorService getExecutor(SharkNetwork sharkNetwork) {
    return sharkNetwork.executor;
  }

  public static boolean isTicketRegistering(SharkNetwork sharkNetwork) {
    return sharkNetwork.ticketRegistering;
  }

  public static long getTicketRegStartMillis(SharkNetwork sharkNetwork) {
    return sharkNetwork.ticketRegStartMillis;
  }

  public static LinkedHashMap getSendingMap(SharkNetwork sharkNetwork) {
    return sharkNetwork.sendingMap;
  }

  public static SharkChannel getChannel(SharkNetwork sharkNetwork) {
    return sharkNetwork.channel;
  }

  public static Handler getHandler(SharkNetwork sharkNetwork) {
    return sharkNetwork.handler;
  }

  public static SharkConnector getConnector(SharkNetwork sharkNetwork) {
    return sharkNetwork.connector;
  }

  /**
   * Reports a step for every item with a version and, when type is positive, a "type/size" note;
   * for example, type 2 with 5 items gives "2/5".
   */
  public void reportSendStatus(SharkSend sharkSend, int newStatus, int version, int type) {
    if (sharkSend != null) {
      ArrayList sendItems = sharkSend.sendItems;
      if (sendItems != null) {
        int size = sharkSend.sendItems.size();

        for(int j = 0; j < size; ++j) {
          SendItem sendItem = (SendItem)sharkSend.sendItems.get(j);
          if (sendItem != null) {
            this.config.getGate().onSendStep(TAG, sendItem.cmdId, sendItem.seqNo, newStatus, version, type > 0?String.format("%d/%d", new Object[]{Integer.valueOf(type), Integer.valueOf(size)}):null);
          }
        }
      }
    }
  }

  /**
   * Replaces any earlier pending GUID send and posts it as code 0 with arg1 2. Only the latest
   * send is kept, so a replaced one is never submitted.
   */
  public void sendGuidRequest(ArrayList<SendItem> sendItems, SendCallback callback) {
    this.pendingGuidSend = new SharkSend(0, true, false, false, 0L, sendItems, callback, 0L);
    this.pendingGuidSend.isGuid = true;
    // The Integer object is what the handler later uses to drop duplicate requests of this kind.
    this.workHandler.obtainMessage(0, 2, 0, Integer.valueOf(2)).sendToTarget();
  }

  /**
   * Ticket counterpart of sendGuidRequest, using arg1 3 and the isTicket flag.
   */
  public void sendTicketRequest(ArrayList<SendItem> sendItems, SendCallback callback) {
    this.pendingVidSend = new SharkSend(0, true, false, false, 0L, sendItems, callback, 0L);
    this.pendingVidSend.isTicket = true;
    this.workHandler.obtainMessage(0, 3, 0, Integer.valueOf(3)).sendToTarget();
  }

  public ChannelHost getChannelHost() {
    return this.connector.getHost();
  }

  public BaseNetListener getContext() {
    return this.identityStore;
  }

  public void refreshGuid() {
    Logger.info("SharkNetwork", "[shark_guid]refreshGuid()");
    this.guidManager.refreshGuid();
  }

  public void refreshTicket() {
    Logger.info("SharkNetwork", "[secret_key]refreshTicket()");
    this.vidManager.refresh2();
  }

  /**
   * Coalesces bursts of VID changes into a single ticket check 1 s after the last one.
   */
  public void onVidInfoChange() {
    Logger.info("SharkNetwork", "[shark_vid] onVidInfoChange(), send msg: MSG_CHECK_UPDATE_TICKET in 1s");
    this.workHandler.removeMessages(MSG_CHECK_UPDATE_TICKET);
    this.workHandler.sendEmptyMessageDelayed(MSG_CHECK_UPDATE_TICKET, 1000L);
  }

  /**
   * Posting after removing leaves at most one registration request queued.
   */
  public void requestGuidRegister() {
    this.workHandler.removeMessages(MSG_SHARK_REG_GUID);
    this.workHandler.sendEmptyMessage(MSG_SHARK_REG_GUID);
  }

  public void requestTicketRegister() {
    this.workHandler.removeMessages(MSG_SHARK_REG_TICKET);
    this.workHandler.sendEmptyMessage(MSG_SHARK_REG_TICKET);
  }

  public String getGuid() {
    return this.guidManager.getGuid();
  }

  /**
   * Coalesces bursts of GUID changes into a single check 1 s after the last one.
   */
  public void onGuidInfoChange() {
    Logger.info("SharkNetwork", "[shark_guid] onGuidInfoChange(), send msg: MSG_CHECK_UPDATE_GUID in 1s");
    this.workHandler.removeMessages(MSG_CHECK_UPDATE_GUID);
    this.workHandler.sendEmptyMessageDelayed(MSG_CHECK_UPDATE_GUID, 1000L);
  }

  /**
   * One request batch together with its transport flags, key, callback and retry count. sharkSeq,
   * taken from a shared generator, is what responses, timeouts and hello bytes use to find it
   * again.
   */
  public static class SharkSend {
    public int sharkSeq;
    public boolean isSent;
    public int type;
    public boolean useTcp;
    public boolean isGuid;
    public boolean isTicket;
    public boolean isTcpFirst;
    public byte helloByte;
    public boolean isHello;
    public boolean isTcpChannel;
    public ArrayList<SendItem> sendItems;
    public SendCallback callback;
    public long createTimeTag;
    public long createMillis;
    public SecretKeyInfo userSecret;
    public long extraValue;
    public boolean forceSend;
    public int retryCount;

    /**
     * refSeqNo is stored as extraValue. Every flag is first reset to its default and then
     * overwritten from the arguments, while isGuid and isTicket are left for the caller to set.
     */
    public SharkSend(int type, boolean useTcp, boolean isHello, boolean isTcpFirst, long createTimeTag, ArrayList<SendItem> sendItems, SendCallback callback, long refSeqNo) {
      this.type = type;
      this.useTcp = false;
      this.isGuid = false;
      this.isTicket = false;
      this.isTcpFirst = false;
      this.isHello = false;
      this.isTcpChannel = false;
      this.createMillis = System.currentTimeMillis();
      this.isSent = false;
      this.helloByte = 0;
      this.extraValue = -1L;
      this.forceSend = false;
      this.retryCount = 0;
      this.type = type;
      this.useTcp = useTcp;
      this.isHello = isHello;
      this.isTcpFirst = isTcpFirst;
      this.createTimeTag = createTimeTag;
      this.sendItems = sendItems;
      this.callback = callback;
      // Each SharkSend gets its own sequence number when it is created, and a retry keeps it.
      this.sharkSeq = SeqGenerator.getInstance().next();
      this.extraValue = refSeqNo;
      if (sendItems != null) {
        StringBuilder sb = new StringBuilder();

        SendItem item;
        // Builds a debug line; each item contributes its seqNo and then its refSeqNo.
        for(Iterator iterator = sendItems.iterator(); iterator.hasNext(); sb.append("refSeqNo = ").append(item.refSeqNo).toString()) {
          item = (SendItem)iterator.next();
          sb.append("seqNo = ").append(item.seqNo);
        }

        sb.append(LogUtils.newBuilder("sharkSeq = ").append(this.sharkSeq).toString());
        sb.append("isHello = ").append(isHello);
        sb.append("isFirst = ").append(isTcpFirst);
        Logger.debug("SharkNetwork", "SharkSend: " + sb.toString());
      }
    }

    /**
     * A send counts as timed out 600000 ms (10 minutes) after it was created. Each item is logged
     * when that happens.
     */
    public boolean isTimedOut() {
      // The absolute value means a clock moved backwards by 10 minutes also counts as timed out.
      boolean timedOut = Math.abs(System.currentTimeMillis() - this.createMillis) >= 600000L;
      if (timedOut && this.sendItems != null) {
        for(int i = 0; i < this.sendItems.size(); ++i) {
          SendItem sendItem = this.sendItems.get(i);
          if (sendItem != null) {
            Logger.warn("SharkNetwork", LogUtils.newBuilder("[shark_w][time_out]timeOut, cmdId:").append(sendItem.cmdId).append(", CSSashimi.seqNo: ").append(sendItem.seqNo).toString());
          }
        }
      }

      return timedOut;
    }

    /**
     * True for hello sends and a channel's first send.
     */
    public boolean isRegistration() {
      return this.isHello || this.isTcpFirst;
    }
  }

  public interface SharkChannel {
  }

  public interface SharkListener {
  }

  public interface SharkTransport {
  }

  public interface PushListener {
  }

  /**
   * Receives the result of a send. retCode is 0 on success, and sashimis then holds the non-push
   * results; otherwise sashimis is null.
   */
  public interface SendCallback {
    void onSendResult(boolean isTcpChannel, int retCode, int serverSeqNo, ArrayList<SCSashimi> sashimis);
  }
}
