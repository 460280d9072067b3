/*
 * Handles account events coming from Flutter: onMessage maps the event id string to
 * AccountHandlerEventEnum and acts on it. Id "1002" is only logged. Id "1014" clears the user
 * session, posts an EventMessage on the default EventBus and opens the login route with Router.
 * Unmatched ids resolve to UNKNOWN and are ignored.
 */
package com.brimetor.art.app.flutter.eventhandler;

import android.app.Activity;
import android.os.Bundle;

import app.flutter.MessageListener;
import app.event.EventMessage;
import app.main.account.user.session.UserSession;
import lib.core.base.util.route.Router;
import app.util2.LogTool;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 类描述：账户推送消息
 */
public class AccountPushEventHandlerImpl implements MessageListener {

    @Override
    public void onMessage(Activity activity, String eventID, int version, String biz, boolean result,
                          Map<String, Object> data) {
        AccountHandlerEventEnum event = AccountHandlerEventEnum.getEvent(eventID);
        switch (event) {

            // 个人中心
            case PAGE_PERSON_MINE:
                LogTool.log("#### AccountPushHandler --- 事件ID：" + event.eventId + " - 个人主页");
                break;

            // 重新登录
            case PAGE_RE_LOGIN:
                LogTool.log("#### AccountPushHandler --- 事件ID：" + event.eventId + " - 重新登录");
                // The session is cleared before the event is posted, so subscribers that run
                // during post already see the cleared session.
                UserSession.getInstance().clearSession();

                EventMessage<String> logouteEventMessage = new EventMessage<>(10001002);
                EventBus.getDefault().post(logouteEventMessage);

                // 进入登录页面
                Bundle bundle = new Bundle();
                bundle.putString("pageNameFromFlutter", eventID);
                Router.open(activity, "/module_uc/activity/loginActivity");
                break;

            // 未知事件
            default:
                break;
        }
    }

    public enum AccountHandlerEventEnum {

        UNKNOWN("", "未知"),

        PAGE_PERSON_MINE("1002", "个人主页"),

        PAGE_RE_LOGIN("1014", "重新登录");

        AccountHandlerEventEnum(String eventId, String eventDesc) {
            this.eventId = eventId;
            this.eventDesc = eventDesc;
        }

        public String eventId;
        public String eventDesc;

        /**
         * Linear scan that compares each constant's id with equals, so a null or unlisted eventId
         * returns UNKNOWN.
         */
        public static AccountHandlerEventEnum getEvent(String eventId) {
            for (AccountHandlerEventEnum item : AccountHandlerEventEnum.values()) {
                if (item.eventId.equals(eventId)) {
                    return item;
                }
            }
            return UNKNOWN;
        }
    }
}
