/*
 * Lazily creates one shared instance whose init registers broadcast receivers on the App instance
 * for screen on/off and for Wi-Fi and connectivity changes, after first touching the ThemeManager
 * singleton.
 */
package app.agreement;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import app.main.App;
import app.receiver.NetworkReceiver;
import app.receiver.ScreenReceiver;
import app.settings.Settings;
import app.ui.common.ThemeManager;

public final class NetworkMonitor {
    /**
     * Copied once when the class is loaded, so later changes to Settings.offlineMode are not
     * reflected here.
     */
    public static boolean debugMode = Settings.offlineMode;

    public volatile static NetworkMonitor instance;

    /**
     * Double-checked locking: the unlocked check skips synchronization once the instance exists,
     * the second check under the lock stops two racing callers from both constructing one, and
     * volatile makes the published instance fully visible to other threads.
     */
    public static NetworkMonitor getInstance() {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }
    public void init(Application application) {
        ThemeManager.getInstance();

        registerReceivers();
    }

    public final void registerReceivers() {
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        BroadcastReceiver screenReceiver = new ScreenReceiver();
        App.getInstance().registerReceiver(screenReceiver, screenFilter);

        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        networkFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BroadcastReceiver networkReceiver = new NetworkReceiver();
        App.getInstance().registerReceiver(networkReceiver, networkFilter);
    }
}
