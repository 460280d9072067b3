package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns the system's network broadcasts (Wi-Fi state, network state, connectivity) into EventBus
 * messages: 10001016 when a network is connected (the screens reload what they could not load),
 * 10001017 when none is.
 */
public class NetworkReceiver extends BroadcastReceiver {
    public static String className = NetworkReceiver.class.getName();

    /**
     * getActiveNetworkInfo and NetworkInfo are deprecated platform APIs, hence the suppression.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without an action are dropped before any connectivity check.
        if (context == null || intent == null || intent.getAction() == null) {
            return;
        }
        // Stays false when the service or the active network is missing, so those cases post
        // 10001017.
        boolean connected = false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            connected = info != null && info.isConnected();
        }
        // Every action gets the same check; which broadcast arrived does not change the message.
        if (connected) {
            //网络已连接
            EventBus.getDefault().post(new EventMessage<>(10001016));
        } else {
            //网络已断开
            EventBus.getDefault().post(new EventMessage<>(10001017));
        }
    }
}
