// Stand-in for the key-value store library that the app reaches under the obfuscated name
// e.n.a.a.g_2 (its real library is unknown, and no registry here serves it). It keeps the values
// for real in the app's SharedPreferences file of the given name, with their types.
package securestore;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * A named key-value store: a(key) reads, b(key, default) reads with a default, c(key, value)
 * writes. Values keep their type: booleans, numbers and strings as such, other objects as JSON
 * with their class name.
 */
public class SecurePreferences {
    private static final Gson GSON = new Gson();
    private final SharedPreferences prefs;

    public SecurePreferences(Context context, String name) {
        this.prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The value stored under key, or null. */
    public <T> T a(String key) {
        return b(key, null);
    }

    /** The value stored under key, or defaultValue when there is none (or it cannot be read). */
    @SuppressWarnings("unchecked")
    public <T> T b(String key, T defaultValue) {
        String raw = prefs.getString(key, null);
        if (raw == null || raw.length() < 2 || raw.charAt(1) != ':') {
            return defaultValue;
        }
        String payload = raw.substring(2);
        try {
            switch (raw.charAt(0)) {
                case 'S':
                    return (T) payload;
                case 'Z':
                    return (T) Boolean.valueOf(payload);
                case 'I':
                    return (T) Integer.valueOf(payload);
                case 'J':
                    return (T) Long.valueOf(payload);
                case 'F':
                    return (T) Float.valueOf(payload);
                case 'D':
                    return (T) Double.valueOf(payload);
                case 'O': {
                    int sep = payload.indexOf(':');
                    Class<?> type = Class.forName(payload.substring(0, sep));
                    return (T) GSON.fromJson(payload.substring(sep + 1), type);
                }
                default:
                    return defaultValue;
            }
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** Stores value under key (null removes it); true when written. */
    public <T> boolean c(String key, T value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, "S:" + value);
        } else if (value instanceof Boolean) {
            editor.putString(key, "Z:" + value);
        } else if (value instanceof Integer) {
            editor.putString(key, "I:" + value);
        } else if (value instanceof Long) {
            editor.putString(key, "J:" + value);
        } else if (value instanceof Float) {
            editor.putString(key, "F:" + value);
        } else if (value instanceof Double) {
            editor.putString(key, "D:" + value);
        } else {
            editor.putString(key, "O:" + value.getClass().getName() + ":" + GSON.toJson(value));
        }
        return editor.commit();
    }
}
