/*
 * Forwards each message to a MessageCallback held only through a WeakReference, so the handler
 * does not keep the callback reachable. Once the callback is collected, incoming messages are
 * silently dropped.
 */
package util.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用封装
 */
public class WeakHandler extends Handler {
    public WeakReference<MessageCallback> listenerRef;

    public WeakHandler(MessageCallback listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        if (listenerRef != null) {
            MessageCallback listener = listenerRef.get();
            if (listener != null) {
                listener.handleMessage(msg);
            }
        }
    }
}
