/*
 * Activity started with a serialized list of alert messages under KEY_MESSAGES. It finishes at
 * once when the list is missing or empty. Otherwise it posts a task that raises an uncaught
 * NullPointerException on the main thread.
 */
package com.tencent.mtd_sdk.impl.protective_strategy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mtd_sdk.alert.AlertMessage;

import java.util.ArrayList;

public class ProtectiveActivity extends Activity {
    public ArrayList<AlertMessage> messages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0,0); // no transition animation
        messages = (ArrayList<AlertMessage>)getIntent().getSerializableExtra("KEY_MESSAGES");
        if (messages == null || messages.isEmpty()) {
            finish();
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        // Posting defers the throw until onCreate has returned and the main looper reaches the
        // task.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // checks the first message, then always fails with a NullPointerException
                messages.get(0).getClass();
                throw null;
            }
        });
    }
}
