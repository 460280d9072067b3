/*
 * Caches one SharedPreferences and one editor per preference file name, creating both lazily on
 * first use. The name _default_ maps to the app's default preferences, and any other name opens a
 * private file of that name. Writes go through apply, so they are saved in the background.
 */
package app.ui.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.main.App;

import java.util.HashMap;
import java.util.Map;

public class SpHelper {

    public static Map<String, SharedPreferences> prefsCache;

    public static Map<String, SharedPreferences.Editor> editorCache;

    static {
        prefsCache = new HashMap<>();
        editorCache = new HashMap<>();
    }

    public static String getString(String prefName, String key, String defaultVal) {
        ensureInitialized(prefName);
        return prefsCache.get(prefName).getString(key, defaultVal);
    }

    public static synchronized void ensureInitialized(String prefName) {
        // The editor entry marks a name as set up. It is written after the preferences entry, so a
        // non-null editor implies the preferences are already cached.
        if (editorCache.get(prefName) != null) {
            return;
        }
        if (prefName.equals("_default_")) {
            prefsCache.put(prefName, PreferenceManager.getDefaultSharedPreferences(App.getInstance()));
        } else {
            prefsCache.put(prefName, App.getInstance().getSharedPreferences(prefName, Context.MODE_PRIVATE));
        }
        editorCache.put(prefName, prefsCache.get(prefName).edit());
    }

    public static void putString(String prefName, String key, String value) {
        ensureInitialized(prefName);
        editorCache.get(prefName).putString(key, value).apply();
    }
}
