/*
 * Starts and stops the background scan triggers. These are a main-thread runnable that runs a
 * TimingScanTask every five minutes, receivers for Wi-Fi network state and for package add, remove
 * and replace broadcasts, and a one-shot alarm that broadcasts to FullScanReceiver twelve hours
 * later. The timed task and both receivers are each given the one ScanCallbackDispatcher. start
 * and stop are synchronized and guarded by the started flag.
 */
package com.tencent.mtd_sdk.scan;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mtd_sdk.api.MTD;
import com.tencent.mtd_sdk.receiver.FullScanReceiver;
import com.tencent.mtd_sdk.receiver.PackageChangeReceiver;
import com.tencent.mtd_sdk.receiver.TimingScanTask;
import com.tencent.mtd_sdk.receiver.WifiStateReceiver;

public class ScanScheduler {
    public final ScanCallbackDispatcher dispatcher = new ScanCallbackDispatcher();

    public BroadcastReceiver wifiReceiver = new WifiStateReceiver(dispatcher);
    public BroadcastReceiver packageReceiver = new PackageChangeReceiver(dispatcher);

    public Handler handler;

    public boolean started = false;

    public synchronized void start() {
        // Returning early keeps a second start from registering the receivers and alarm again.
        if (this.started)
            return;
        // The handler is created lazily on the main looper and reused after stop, so periodic
        // scans run on the main thread.
        if (handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        // Removing first leaves only one chain of periodicTask posts; the first run comes after
        // 300000 ms, five minutes, not immediately.
        this.handler.removeCallbacks(periodicTask);
        this.handler.postDelayed(periodicTask, (long) ((5 * 60 * 1000)));
        Context context = MTD.getContext();
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(wifiReceiver, filter2);
        IntentFilter filter3 = new IntentFilter();
        filter3.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter3.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter3.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of the three actions.
        filter3.addDataScheme("package");
        context.registerReceiver(packageReceiver, filter3);
        // 12小时后触发一次全量扫描
        final int reqeustCode = 0x51;
        Intent intent = new Intent(context, FullScanReceiver.class);
        // A fixed request code with flags 0 yields the same PendingIntent on every start, so the
        // cancel below removes an alarm left by an earlier start before setting a new one.
        PendingIntent sender = PendingIntent.getBroadcast(context, reqeustCode, intent, 0);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService("alarm");
        if (alarmManager != null) {
            alarmManager.cancel(sender);
            // From API 23, setExactAndAllowWhileIdle lets the alarm fire during Doze; type 0 is
            // RTC_WAKEUP wall-clock time, so now plus 43200000 ms is twelve hours ahead.
            if (Build.VERSION.SDK_INT >= 23) {
                alarmManager.setExactAndAllowWhileIdle(0, (System.currentTimeMillis() + 12 * 60 * 60 * 1000), sender);
            } else {
                alarmManager.setExact(0, (System.currentTimeMillis() + 12 * 60 * 60 * 1000), sender);
            }
        }
        this.started = true;
    }

    public synchronized void stop() {
        // Each step has its own try, so a receiver that was never registered, for which
        // unregisterReceiver throws IllegalArgumentException, does not stop the rest of the
        // cleanup.
        try {
            MTD.getContext().unregisterReceiver(packageReceiver);
        } catch (Exception ignored) {
        }
        try {
            MTD.getContext().unregisterReceiver(wifiReceiver);
        } catch (Exception ignored) {
        }
        try {
            if (this.handler != null) {
                this.handler.removeCallbacks(periodicTask);
            }
        } catch (Exception ignored) {
        }
        this.started = false;
    }

    private static final long PERIOD = 5 * 60 * 1000;

    /**
     * Runs one timed scan and then reposts itself; stop ends the chain by removing pending posts
     * from the handler.
     */
    public Runnable periodicTask = new Runnable() {
        public TimingScanTask task = new TimingScanTask(dispatcher);

        @Override
        public void run() {
            task.run();
            if (handler != null) {
                // Reposting after the task finishes means the five-minute gap is measured from the
                // end of each scan, not at a fixed rate.
                handler.postDelayed(this, PERIOD);
            }
        }
    };
}
