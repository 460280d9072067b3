/*
 * Receives each Message that WeakHandler forwards while still reachable.
 */
package util.handler;

import android.os.Message;

public interface MessageCallback {
    /**
     * 处理回调
     */
    void handleMessage(Message msg);
}
