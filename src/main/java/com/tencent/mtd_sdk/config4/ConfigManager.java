/*
 * Drives config fetching through a lazily created singleton. fetchConfigs merges stored headers
 * with the ids in ConfigIds and sends one request carrying each id's known version, and
 * ConfigCallback applies the answer. Fetches start from scheduleRefresh and from a screen-off
 * receiver throttled to once a minute.
 */
package com.tencent.mtd_sdk.config4;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mtd_sdk.api.MTD;
import com.tencent.mtd_sdk.net.NetRequestSender;
import com.tencent.mtd_sdk.config2.CSGetConfig;
import com.tencent.mtd_sdk.config2.CSGetConfigItem;
import com.tencent.mtd_sdk.config2.SCGetConfig;
import com.tencent.mtd_sdk.H.ServiceLocator;
import com.tencent.mtd_sdk.J.CallbackContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigManager {
    /**
     * Listeners keyed by config id; ConfigCallback synchronizes on this map while notifying.
     */
    @SuppressLint("UseSparseArrays")
    public final Map<Integer, Set<ConfigListener>> listeners = new HashMap<Integer, Set<ConfigListener>>();

    public BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {

        // Time of this receiver's last triggered fetch; starting at 0 lets the first screen-off
        // always fetch.
        public long lastUpdateTime = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                long now = System.currentTimeMillis();
                if (Math.abs(now - lastUpdateTime) > 60 * 1000) {
                    // 时间间隔大于60s
                    lastUpdateTime = now;
                    fetchConfigs(3);
                }

            }
        }
    };

    /**
     * Built when the singleton is created, so MTD.getContext() must already return a context by
     * then.
     */
    public ConfigStore configStore = new ConfigStore(MTD.getContext());

    public final void scheduleRefresh() {
        long now = System.currentTimeMillis();
        long lastUpdateTime = configStore.prefs.getLong("KEY_LAST_UPDATE_TIME", 0);
        long diff = Math.abs(now - lastUpdateTime);
        // A stored time of 0 (never updated) fetches at once; a last update 10 minutes ago instead
        // posts a RefreshTask after 20 minutes, which calls this method again. The fetch branch
        // posts nothing further.
        if (diff >= 30 * 60 * 1000) {
            fetchConfigs(3);
        } else {
            // check again once 30 minutes have passed since the last update
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new RefreshTask(this), 30 * 60 * 1000 - diff);
        }
    }

    @SuppressLint("UseSparseArrays")
    public final void fetchConfigs(int retries) {
        if (retries < 0) {
            return;
        }

        // This is the store's cached map, not a copy, so the placeholders added next also land in
        // it.
        Map<Integer, ConfigHeader> headerMap = configStore.loadHeaders();

        if (headerMap == null) {
            headerMap = new HashMap<Integer, ConfigHeader>();
        }

        // Every listed id gets a header, at version 0 if nothing was stored, so it is requested
        // even before its first download.
        for (int configId : ConfigIds.ids) {
            ConfigHeader header = headerMap.get(configId);
            if (header == null) {
                header = new ConfigHeader();
                header.configId = configId;
                headerMap.put(configId, header);
            }
        }

        if (headerMap.isEmpty()) {
            return;
        }

        final CSGetConfig request = new CSGetConfig();
        request.items = new ArrayList<CSGetConfigItem>();
        // Stored ids outside ConfigIds are requested too; each item carries the app's version
        // name, or an empty string when the lookup fails.
        for (Map.Entry<Integer, ConfigHeader> entry : headerMap.entrySet()) {
            CSGetConfigItem item = new CSGetConfigItem();
            item.configId = entry.getKey();
            item.version = entry.getValue().version;

            item.filters = new HashMap<String, String>();
            Context context = MTD.getContext();
            String appVersion = "";
            try {
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                // ignore
            }
            item.filters.put("app_version", appVersion);

            request.items.add(item);
        }

        // The cast assumes the returned client is a NetRequestSender.
        final CallbackContainer callback = ServiceLocator.InstanceHolder.getInstance().createHttpClient();
        final SCGetConfig response = new SCGetConfig();
        ((NetRequestSender) callback).sendRequest(30021, request, response, true, new ConfigCallback(this, headerMap, retries));
    }

    /**
     * Class initialization creates the instance once, on first use of Holder.
     */
    public static class Holder {
        public final static ConfigManager instance = new ConfigManager();
    }
}
