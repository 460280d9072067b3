package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import app.statusbar.ContextUtilsKt;

import java.util.UUID;

/**
 * 设备标识：优先取 ANDROID_ID；取不到时生成一个 UUID 并保存，之后一直用它。
 */
public final class DeviceInfo {

    private static final String PREFS_NAME = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * volatile so the unsynchronized read below sees an id fully published by another thread.
     */
    private static volatile String deviceId;

    private DeviceInfo() {
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // Double-checked, so two threads that both missed the cache cannot create two different
        // ids.
        synchronized (DeviceInfo.class) {
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
            Context context = ContextUtilsKt.getAppContext();
            String id = null;
            try {
                // Any exception, including one from a null context, leaves id null, and the code
                // falls through to the UUID.
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
            // Without a context the UUID cannot be saved, so it lasts only for this process.
            if (TextUtils.isEmpty(id) && context == null) {
                id = UUID.randomUUID().toString().replace("-", "");
            } else if (TextUtils.isEmpty(id)) {
                SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                id = prefs.getString(KEY_DEVICE_ID, null);
                if (TextUtils.isEmpty(id)) {
                    // 32 hex characters: a UUID with its four dashes removed.
                    id = UUID.randomUUID().toString().replace("-", "");
                    // apply writes in the background; the id is cached and returned at once.
                    prefs.edit().putString(KEY_DEVICE_ID, id).apply();
                }
            }
            deviceId = id;
            return deviceId;
        }
    }
}
