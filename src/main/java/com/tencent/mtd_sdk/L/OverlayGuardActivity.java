/*
 * Activity that marks its window secure and uses needAlarm and isAdded to track whether it left
 * the foreground without a deliberate back or home key press. needAlarm is static, and every
 * start, restart, resume and key event resets it to true. onPause sets isAdded when the app is no
 * longer in front while needAlarm is still true.
 */
package com.tencent.mtd_sdk.L;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class OverlayGuardActivity extends androidx.appcompat.app.AppCompatActivity {
    private static WindowManager wm;
    private static WindowManager.LayoutParams params;
    private Button btn_floatView;
    private boolean isAdded = false; // 是否已增加悬浮球
    public static boolean needAlarm = true; // 用来控制是否响闹钟
    private Handler mHandler;

    public final int HANDLE_CHECK_ACTIVITY = 5;
    public static List<String> homeList;

    public OverlayGuardActivity(){
        // The no-argument Handler binds to the looper of the thread that constructs the activity.
        // A HANDLE_CHECK_ACTIVITY message sets isAdded and then falls through to the default
        // break.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HANDLE_CHECK_ACTIVITY:
                        if (!(isAdded)) {
                            isAdded = true;
                        }
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    private List<String> getHomes() {
        List<String> names = new ArrayList<String>();
        return names;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        needAlarm = true;
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Only the first event of a press clears the flag; repeats from a held key leave
            // needAlarm true from the line above.
            if(event.getRepeatCount() == 0){
                needAlarm = false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!ForegroundAppChecker.isInForeground(this)) {
            // A first BACK press sets needAlarm false, so the pause that follows leaves isAdded
            // false. A pause with needAlarm still true from onResume sets isAdded once.
            if (needAlarm && !isAdded) {
                isAdded = true;
            }
        }
    }

    @Override
    public void onRestart() {
        needAlarm = true;
        super.onRestart();
    }

    @Override
    public void onStart() {
        needAlarm = true;
        super.onStart();
    }

    @Override
    public void onResume() {
        needAlarm = true;
        super.onResume();
    }

    @Override
    public void onPostResume() {
        needAlarm = true;
        super.onPostResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // The result is discarded; this call and the 100 ms sleep block onStop, and an
            // interrupt is only printed.
            ForegroundAppChecker.isInForeground(this);
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
