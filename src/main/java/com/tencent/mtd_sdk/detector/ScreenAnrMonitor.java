/*
 * Detects a stalled main thread with a background watchdog thread. The watchdog posts a counter
 * increment to the main looper every five seconds and reports an ANR result when the counter has
 * not moved. A screen on/off receiver stops the watchdog while the screen is off and starts a new
 * one when it comes back on. start3, stop, isRunning and the receiver all lock the monitor
 * instance, so only one watchdog runs at a time, and a stopped watchdog is replaced rather than
 * restarted.
 */
package com.tencent.mtd_sdk.detector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mtd_sdk.api.MTD;
import com.tencent.mtd_sdk.api.MtdType;
import com.tencent.mtd_sdk.api.RiskItem;
import com.tencent.mtd_sdk.api.ScanResult;
import com.tencent.mtd_sdk.api.ThreatInfo;

import java.util.ArrayList;

/**
 * use AnrWatchdog to detect Anr, report anr
 */
public class ScreenAnrMonitor extends DetectorBase {
    public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                synchronized (ScreenAnrMonitor.this) {
                    if (!isRunning()) {
                        // A Thread that has run cannot be started again, so each screen-on while
                        // idle creates a new watchdog.
                        watchdog = new AnrWatchdog(mainHandler);
                        watchdog.start();
                    }
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                synchronized (ScreenAnrMonitor.this) {
                    if (isRunning()) {
                        // The old thread sees the flag only after its current sleep ends, and the
                        // report check rereads the flag so that thread stays silent.
                        watchdog.setStopped(true);
                        watchdog = null;
                    }
                }
            }
        }
    };

    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public AnrWatchdog watchdog;

    @Override
    public  void start3() {
        synchronized (this) {
            if (isRunning()) {
                return;
            }
            watchdog = new AnrWatchdog(mainHandler);
            watchdog.start();
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                // Registration failures are swallowed, so the watchdog keeps running without
                // screen tracking.
                MTD.getContext().registerReceiver(screenReceiver, filter);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void stop() {
        synchronized (this) {
            if (isRunning()) {
                watchdog.setStopped(true);
                watchdog = null;
            }
            try {
                // Unregistering a receiver that is not registered throws, and the catch absorbs
                // this so stop can be called repeatedly.
                MTD.getContext().unregisterReceiver(screenReceiver);
            } catch (Exception e) {
            }
        }
    }

    public synchronized boolean isRunning() {
        return watchdog != null && !watchdog.stopped;
    }

    public class AnrWatchdog extends Thread {
        public Handler handler;
        public boolean stopped = false; // once set, the watchdog loop ends for good
        public int ticks = 0;
        public Runnable tickTask = new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread. The modulo wraps the count to 0 instead of overflowing:
                // MAX_VALUE-1 plus 1 gives MAX_VALUE, which becomes 0.
                ticks = (ticks + 1) % Integer.MAX_VALUE;
            }
        };

        public AnrWatchdog(Handler handler) {
            this.handler = handler;
        }

        public void setStopped(boolean stopped) {
            this.stopped = stopped;
        }

        @Override
        public void run() {
            super.run();
            while (!stopped) {
                // The snapshot is taken before posting, so the count differs after the sleep only
                // if the main thread ran tickTask in the meantime.
                int lastTicks = ticks;
                handler.post(tickTask);
                try {
                    sleep(5 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Equal counts mean the posted task did not run within five seconds. For example,
                // lastTicks 4 with ticks still 4 triggers a report.
                if (!stopped && ticks == lastTicks) {    //如果检测即将暂停，不启动上报
                    //主线程超过5秒未响应，视为anr
                    ScanResult result = new ScanResult(MtdType.ANR, 87031809);
                    ArrayList<RiskItem> riskItems = new ArrayList<>();
                    RiskTag tag = new RiskTag("应用无响应");
                    riskItems.add(new RiskItem(3, tag, "应用无响应",  "", new ThreatInfo(ThreatInfo.ThreatType.Anr, ThreatInfo.ThreatLevel.LOW, "发现ANR信息", "应用无响应")));
                    result.setRiskItems(riskItems);
                    report(result);
                }
            }
        }
    }
}
