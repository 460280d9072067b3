/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which no registry here serves.
 * Only the members the app calls. Push is a service this build does not rebuild: nothing is
 * received from a push server, and the calls the app makes are kept on the device only.
 */
package com.igexin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private IUserLoggerInterface logger;
    private final Set<String> aliases = new LinkedHashSet<>();
    private final List<Tag> tags = new ArrayList<>();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        this.context = context;
        log("initialize");
    }

    public synchronized void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    /** Keeps the alias for this device; there is no push server to tell. */
    public synchronized boolean bindAlias(Context context, String alias, String sn) {
        if (alias == null || alias.isEmpty()) {
            return false;
        }
        aliases.add(alias);
        log("bindAlias " + alias + " sn=" + sn);
        return true;
    }

    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf, String sn) {
        boolean removed = aliases.remove(alias);
        log("unBindAlias " + alias + " sn=" + sn + " removed=" + removed);
        return removed;
    }

    /** Returns 0 (accepted) for the tags that are not null, as the SDK's result code does. */
    public synchronized int setTag(Context context, Tag[] tagArray, String sn) {
        tags.clear();
        if (tagArray != null) {
            for (Tag tag : tagArray) {
                if (tag != null) {
                    tags.add(tag);
                }
            }
        }
        log("setTag " + tags.size() + " sn=" + sn);
        return 0;
    }

    /** No push server here: the receipt cannot be sent. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        log("sendFeedbackMessage task=" + taskId + " message=" + messageId + " action=" + actionId);
        return false;
    }

    private void log(String msg) {
        if (logger != null) {
            logger.log(msg);
        }
    }
}
