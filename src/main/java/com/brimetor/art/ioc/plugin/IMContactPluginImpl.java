package com.brimetor.art.ioc.plugin;

import android.content.Context;

import app.ui.support.ToastUtils;
import app.util2.LogTool;

/**
 * The app has no instant-messaging service in this build: a join request is logged and the user is
 * told that group chat is not available.
 */
public class IMContactPluginImpl implements IMContactPlugin {

    @Override
    public void joinGroup(Context context, String groupId, String message) {
        // The group id and greeting only reach the log; no join request is sent.
        LogTool.log("IMContactPlugin", "joinGroup groupId=" + groupId + " message=" + message);
        ToastUtils.showShort("群聊服务暂不可用");
    }
}
