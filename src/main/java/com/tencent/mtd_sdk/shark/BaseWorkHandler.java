package com.tencent.mtd_sdk.shark;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A named handler whose work runs in handleWork; an exception there is logged and the looper
 * goes on.
 */
public abstract class BaseWorkHandler extends Handler {
    public final String name;

    public BaseWorkHandler(Looper looper, String name) {
        super(looper);
        this.name = name;
    }

    public abstract void handleWork(Message msg);

    /**
     * Final, so subclasses put their work in handleWork. Catching Throwable keeps one bad message
     * from ending the looper's thread.
     */
    @Override
    public final void handleMessage(Message msg) {
        try {
            handleWork(msg);
        } catch (Throwable e) {
            Logger.error(name, "[shark_e]handleWork(), what: " + msg.what + ", exception: " + e, e);
        }
    }
}
