package com.brimetor.art.ioc.plugin;

import android.content.Context;

/**
 * Instant-messaging contact functions the collection screens use.
 */
public interface IMContactPlugin {

    /**
     * Asks to join the group chat of a collection, sending the given greeting.
     */
    void joinGroup(Context context, String groupId, String message);
}
