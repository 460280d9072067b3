/*
 * Receives callbacks from the GeTui push SDK and mostly turns them into log lines under the
 * "GeTuiPush" tag. The client id callback also hands the id to GeTuiPushManager.INSTANCE. Each
 * pass-through message first triggers a feedback call through PushManager, and then its fields and
 * payload are logged. Command results are routed by their numeric action to one of four log
 * helpers. Three of those helpers parse the result code and map it to a string resource, falling
 * back to a default resource for codes they do not list. A static counter, shared by all instances
 * in the process, advances only when a payload matches a keyword resource.
 */
package com.libs.platform.sdk.getui;

import android.app.NotificationManager;
import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

import app.log.AppLogger;
import app.push2.GeTuiPushManager;
import app.platform.sdk.res.Strings;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执<br>
 */
public class GeTuiSdkIntentService extends GTIntentService {

    /**
     * Static, so it is shared by every instance of this service in the process and survives the
     * service being recreated; it starts again at 0 only when the process restarts.
     * onReceiveMessageData increments it once for each payload that equals the keyword resource.
     */
    public static int payloadCounter = 0;

    /**
     * Public no-argument constructor; Android instantiates services reflectively through it, so it
     * must stay public and argument-free.
     */
    public GeTuiSdkIntentService() {

    }

    /**
     * Assigned in onCreate from the system notification service, so it is null until onCreate has
     * run.
     */
    public NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 通知消息到达时记录日志
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        // 通知消息的标题
        String title = msg.getTitle();
        // 通知消息的内容
        String content = msg.getContent();

        // Logs the same message fields as onNotificationMessageClicked; only the callback name in
        // the prefix differs, which is how the two events are told apart in the log.
        AppLogger.log("GeTuiPush", "### GeTuiSdk  -- onNotificationMessageArrived -> "
            + "appid = " + msg.getAppid()
            + "\ntaskid = " + msg.getTaskId()
            + "\nmessageid = " + msg.getMessageId()
            + "\npkg = " + msg.getPkgName()
            + "\ncid = " + msg.getClientId()
            + "\ntitle = " + title
            + "\ncontent = " + content
        );
    }

    /**
     * 通知消息被点击时记录日志
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        // 通知消息的标题
        String title = msg.getTitle();
        // 通知消息的内容
        String content = msg.getContent();

        AppLogger.log("GeTuiPush", "### GeTuiSdk  -- onNotificationMessageClicked -> "
            + "appid = " + msg.getAppid()
            + "\ntaskid = " + msg.getTaskId()
            + "\nmessageid = " + msg.getMessageId()
            + "\npkg = " + msg.getPkgName()
            + "\ncid = " + msg.getClientId()
            + "\ntitle = " + title
            + "\ncontent = " + content
        );
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // Hands the newly assigned client id to GeTuiPushManager.INSTANCE; this is the only
        // callback here that stores the id anywhere.
        GeTuiPushManager.INSTANCE.setClientId(clientId);
        AppLogger.log("GeTuiPush", "### GeTuiSdk  -- onReceiveClientId -> " + "clientid = " + clientId);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        AppLogger.log("GeTuiPush", "### GeTuiSdk  -- onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    /**
     * 各种事件处理回执
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        // Every command result is logged in full first; actions not matched below get no other
        // handling.
        AppLogger.log("GeTuiPush", "### GeTuiSdk  -- onReceiveCommandResult -> " + cmdMessage);

        // The action code decides which message subclass the object is cast to. For example,
        // action 10010 is cast to BindAliasCmdMessage and logged by logBindAliasResult; if the
        // runtime type did not match its action, the cast would throw ClassCastException.
        int action = cmdMessage.getAction();
        if (action == 10009) {
            logSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            logBindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            logUnBindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if (action == 10006) {
            logFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    /**
     * Logs a feedback receipt's fields without interpreting them; unlike the alias and tag helpers
     * it parses no code and looks up no resource, and the timestamp is logged as the raw long.
     */
    public final void logFeedbackResult(FeedbackCmdMessage message) {
        String appid = message.getAppid();
        String taskId = message.getTaskId();
        String actionId = message.getActionId();
        String result = message.getResult();
        long timestamp = message.getTimeStamp();
        String cid = message.getClientId();

        AppLogger.log("GeTuiPush", "### GeTuiSdk  -- onReceiveCommandResult -> "
            + "appid = " + appid
            + "\ntaskid = " + taskId
            + "\nactionid = " + actionId
            + "\nresult = " + result
            + "\ncid = " + cid
            + "\ntimestamp = " + timestamp
        );
    }

    /**
     * Reads the result code as a decimal string, maps known codes to a bind-alias string resource,
     * and logs sn, the raw code and the resolved text. Integer.parseInt throws
     * NumberFormatException for a null or non-numeric code, so such a message leaves the callback
     * before anything is logged here. Example: code "0" gives bind_alias_success, while the
     * unlisted "30004" keeps bind_alias_result_default.
     */
    public final void logBindAliasResult(BindAliasCmdMessage message) {
        String sn = message.getSn();
        String code = message.getCode();

        int text = Strings.bind_alias_result_default;
        switch (Integer.parseInt(code)) {
            case 0:
                text = Strings.bind_alias_success;
                break;
            case 30007:
                text = Strings.bind_alias_error_30007;
                break;
            case 30005:
                text = Strings.bind_alias_error_30005;
                break;
            case 30006:
                text = Strings.bind_alias_error_30006;
                break;
            case 30001:
                text = Strings.bind_alias_error_30001;
                break;
            case 30002:
                text = Strings.bind_alias_error_30002;
                break;
            case 30003:
                text = Strings.bind_alias_error_30003;
                break;
            case 30008:
                text = Strings.bind_alias_error_30008;
                break;
            default:
                break;
        }

        AppLogger.log("GeTuiPush", "### GeTuiSdk  -- bindAlias result"
            + " sn = " + sn
            + ", code = " + code
            + ", text = " + getResources().getString(text)
        );
    }

    /**
     * Mirrors logBindAliasResult with the unbind-alias resources and the same eight codes (0,
     * 30001–30003 and 30005–30008). Any other numeric code, e.g. "30004", leaves
     * unbind_alias_result_default, and a non-numeric code throws from parseInt the same way.
     */
    public final void logUnBindAliasResult(UnBindAliasCmdMessage message) {
        String sn = message.getSn();
        String code = message.getCode();

        int text = Strings.unbind_alias_result_default;
        switch (Integer.parseInt(code)) {
            case 0:
                text = Strings.unbind_alias_success;
                break;
            case 30007:
                text = Strings.unbind_alias_error_30007;
                break;
            case 30005:
                text = Strings.unbind_alias_error_30005;
                break;
            case 30006:
                text = Strings.unbind_alias_error_30006;
                break;
            case 30001:
                text = Strings.unbind_alias_error_30001;
                break;
            case 30002:
                text = Strings.unbind_alias_error_30002;
                break;
            case 30003:
                text = Strings.unbind_alias_error_30003;
                break;
            case 30008:
                text = Strings.unbind_alias_error_30008;
                break;
            default:
                break;
        }

        AppLogger.log("GeTuiPush", "### GeTuiSdk  -- unbindAlias result"
            + " sn = " + sn
            + ", code = " + code
            + ", text = " + getResources().getString(text)
        );
    }

    /**
     * Same pattern for tag results but with its own ten codes: 0, 20001–20004, 20006 and
     * 20008–20011. Unlisted numeric codes such as "20005" or "20007" fall back to
     * set_tag_result_default.
     */
    public final void logSetTagResult(SetTagCmdMessage message) {
        String sn = message.getSn();
        String code = message.getCode();

        int text = Strings.set_tag_result_default;
        switch (Integer.parseInt(code)) {
            case 0:
                text = Strings.set_tag_success;
                break;
            case 20009:
                text = Strings.set_tag_error_20009;
                break;
            case 20001:
                text = Strings.set_tag_error_20001;
                break;
            case 20010:
                text = Strings.set_tag_error_20010;
                break;
            case 20002:
                text = Strings.set_tag_error_20002;
                break;
            case 20008:
                text = Strings.set_tag_error_20008;
                break;
            case 20006:
                text = Strings.set_tag_error_20006;
                break;
            case 20003:
                text = Strings.set_tag_error_20003;
                break;
            case 20011:
                text = Strings.set_tag_error_20011;
                break;
            case 20004:
                text = Strings.set_tag_error_20004;
                break;
            default:
                break;
        }

        AppLogger.log("GeTuiPush", "### GeTuiSdk  -- settag result"
            + " sn = " + sn
            + ", code = " + code
            + ", text = " + getResources().getString(text)
        );
    }

    /**
     * 透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskId = msg.getTaskId();
        String messageId = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkgName = msg.getPkgName();
        String clientId = msg.getClientId();

        // The task id is what gets sent as the feedback data argument, alongside the message id.
        String data = taskId;

        // 上报第三方回执，actionid 为 90001
        boolean b = PushManager.getInstance()
            .sendFeedbackMessage(context, data, messageId, 90001);
        // Logs whether sendFeedbackMessage returned true; a false result is only logged, and
        // processing continues.
        AppLogger.log("GeTuiPush", "### GeTuiSdk  -- call "
            + "sendFeedbackMessage = " + (b ? "success" : "failed")
        );

        AppLogger.log("GeTuiPush", "### GeTuiSdk  -- onReceiveMessageData -> "
            + "appid = " + appid
            + "\ntaskid = " + taskId
            + "\nmessageid = " + messageId
            + "\npkg = " + pkgName
            + "\ncid = " + clientId
            + ", \nmsg: " + msg
        );

        // A null payload skips the payload log and the keyword check; the other message fields
        // were already logged above.
        if (payload != null) {
            // Decodes the bytes with the platform default charset, which is UTF-8 on Android.
            String payloadText = new String(payload);
            AppLogger.log("GeTuiPush", "### GeTuiSdk  -- receiver payload = " + payloadText);

            // Only an exact match with the keyword resource gets a suffix. With payloadCounter at
            // 0, the text becomes keyword + "-0" and the counter moves to 1, so the next match
            // yields "-1".
            if (payloadText.equals(getResources().getString(Strings.payload_keyword))) {
                payloadText = payloadText + "-" + payloadCounter;
                payloadCounter++;
            }
        }

        // Separator that closes the log block for one pass-through message.
        AppLogger.log("GeTuiPush", "### GeTuiSdk  -- ----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        // Only logs the pid the SDK reports; nothing is stored.
        AppLogger.log("GeTuiPush", "### GeTuiSdk  -- onReceiveServicePid -> " + pid);
    }

}
