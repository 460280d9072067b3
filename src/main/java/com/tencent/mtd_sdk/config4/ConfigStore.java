/*
 * Persists config state in the private mtd_config preferences and caches the parsed id and version
 * headers in memory.
 */
package com.tencent.mtd_sdk.config4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ConfigStore {

    public SharedPreferences prefs;
    /**
     * Cache returned by loadHeaders; callers share and mutate this instance.
     */
    public Map<Integer, ConfigHeader> headers;

    public ConfigStore(Context context) {
        prefs = context.getSharedPreferences("mtd_config", Context.MODE_PRIVATE);
        headers = loadHeaders();
    }

    @SuppressLint("UseSparseArrays")
    public Map<Integer, ConfigHeader> loadHeaders() {
        // Parses only when headers is null, as during construction; otherwise the same map is
        // returned and preferences are not reread.
        if (headers == null) {
            HashMap<Integer, ConfigHeader> map = new HashMap<Integer, ConfigHeader>();
            String configHeaderStr = prefs.getString("KEY_CONFIG_ID_SETS", "");
            // Entries are id_version; pairs, e.g. 1000_3;1002_0; gives ids 1000 and 1002 at
            // versions 3 and 0; empty, short or non-numeric entries are skipped and fields after
            // the second are ignored.
            for (String header : configHeaderStr.split(";")) {
                if (TextUtils.isEmpty(header)) {
                    continue;
                }
                String[] strings = header.split("_");
                if (strings.length >= 2) {
                    try {
                        ConfigHeader configHeader = new ConfigHeader();
                        configHeader.configId = Integer.parseInt(strings[0]);
                        configHeader.version = Long.parseLong(strings[1]);

                        map.put(configHeader.configId, configHeader);
                    } catch (Exception e) {
                        // ignore
                    }

                }
            }
            headers = map;
        }
        return headers;
    }
}
