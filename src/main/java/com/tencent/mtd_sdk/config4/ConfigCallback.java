/*
 * Handles the response to a config fetch. Entries whose version differs from the shared header map
 * become ConfigInfo objects, which are put back into that map, saved to preferences and handed to
 * the listeners registered for their id. A failed or non-zero response instead posts a RetryTask
 * on the main looper ten seconds later, which calls fetchConfigs with one fewer retry, so a fetch
 * started with 3 makes at most four requests.
 */
package com.tencent.mtd_sdk.config4;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mtd_sdk.codec.JceStruct;
import com.tencent.mtd_sdk.config2.SCGetConfig;
import com.tencent.mtd_sdk.config2.SCGetConfigItem;
import com.tencent.mtd_sdk.J.CallbackContainer;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class ConfigCallback implements CallbackContainer.OnResultListener {
    /**
     * The header map passed from fetchConfigs, normally the ConfigStore's cached map itself, so
     * the puts below update that cache directly; values may be ConfigHeader or ConfigInfo, and
     * both are read as ConfigHeader.
     */
    public final Map configs;
    public final int retries;
    public final ConfigManager manager;


    public ConfigCallback(ConfigManager manager, Map map, int retries) {
        this.manager = manager;
        this.configs = map;
        this.retries = retries;
    }

    @Override
    public void onEvent(int requestSeq, int commandId, int errorCode, int resultCode, JceStruct jceStruct) {

        // All three checks plus ret == 0 must pass; anything else falls through to the retry at
        // the end.
        if (errorCode == 0 && resultCode == 0 && (jceStruct instanceof SCGetConfig)) {
            final SCGetConfig scGetConfig = (SCGetConfig) jceStruct;
            if (scGetConfig.ret == 0) {
                final ArrayList<ConfigInfo> newConfigs = new ArrayList<ConfigInfo>();
                if (scGetConfig.items != null) {
                    for (SCGetConfigItem item : scGetConfig.items) {
                        final ConfigHeader header = (ConfigHeader) configs.get(item.configId);
                        // Unchanged versions are skipped; an id missing from the map, or a
                        // version-0 placeholder that the response reports at another version,
                        // counts as new.
                        if (header != null && header.version == item.version) {
                            continue;
                        }
                        final ConfigInfo configInfo = new ConfigInfo();
                        configInfo.configId = item.configId;
                        configInfo.version = item.version;
                        configInfo.content = item.config;

                        newConfigs.add(configInfo);
                        configs.put(configInfo.configId, configInfo);
                    }
                }
                if (!newConfigs.isEmpty()) {
                    // store the content of every changed config
                    ConfigStore infoStore = manager.configStore;
                    String infosMessage = "updateConfigInfos() called with: configInfos = [" + newConfigs + "]";
                    if (!newConfigs.isEmpty()) {
                        SharedPreferences.Editor editor = infoStore.prefs.edit();
                        for (ConfigInfo configInfo : newConfigs) {
                            // Each changed config's content is stored under config_<id>, written
                            // asynchronously by apply().
                            editor.putString("config_" + configInfo.configId, configInfo.content);
                        }
                        editor.apply();
                    }

                    // store all headers as "id_version;" entries
                    ConfigStore headerStore = manager.configStore;
                    Map headerMap = configs;
                    String headersMessage = "updateAllConfigHeaders() called with: configHeaderMap = [" + headerMap + "]";
                    // Keeps the store's cache pointing at this map, then rewrites the whole header
                    // list as id_version; entries, e.g. 1000_3;1002_0;, the format loadHeaders
                    // parses.
                    headerStore.headers = headerMap;
                    StringBuilder builder = new StringBuilder();
                    if (headerMap != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) headerMap.entrySet()) {
                            ConfigHeader value = (ConfigHeader) entry.getValue();
                            builder.append(value.configId);
                            builder.append("_");
                            builder.append(value.version);
                            builder.append(";");
                        }
                    }
                    headerStore.prefs.edit().putString("KEY_CONFIG_ID_SETS", builder.toString()).apply();
                }

                // Stamped on every successful response, even with no changes, so scheduleRefresh
                // waits its full 30 minutes from here.
                manager.configStore.prefs.edit().putLong("KEY_LAST_UPDATE_TIME", System.currentTimeMillis()).apply();

                for (final ConfigInfo configInfo : newConfigs) {
                    int configId = configInfo.configId;
                    // Listeners are called while holding the listeners lock; an exception from one
                    // is swallowed so the rest are still notified.
                    synchronized (manager.listeners) {
                        Set<ConfigListener> configListeners = manager.listeners.get(configId);
                        if (configListeners != null) {
                            for (ConfigListener listener : configListeners) {
                                try {
                                    listener.onConfigUpdated(configInfo);
                                } catch (Exception e) {
                                    // ignore
                                }
                            }
                        }
                    }
                }
                return;
            }
        }

        // The same callback object, with its map and retry count, is carried by the RetryTask.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new RetryTask(this), 10 * 1000);
    }
}
