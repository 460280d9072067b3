/*
 * Turns the system screen-off and screen-on broadcasts into app-wide EventBus messages, posting
 * one event code when the screen turns off and a different code when it turns on. Any other action
 * is ignored.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class ScreenReceiver extends BroadcastReceiver {
    public static String className = ScreenReceiver.class.getName();

    @Override
    public void onReceive(Context context, final Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            //熄灭状态
            EventBus.getDefault().post(new EventMessage<>(10001018));
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            //点亮状态
            EventBus.getDefault().post(new EventMessage<>(10001019));
        }
    }
}
