package com.tencent.mtd_sdk.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mtd_sdk.codec.JceOutputStream;
import com.tencent.mtd_sdk.config.ConfigReader;
import com.tencent.mtd_sdk.core.EnvironmentInfo;
import com.tencent.mtd_sdk.core.SecretKeyInfo;
import com.tencent.mtd_sdk.packet.ReportResult;
import com.tencent.mtd_sdk.report2.ReportHeader;
import com.tencent.mtd_sdk.shark.JceCodec;
import com.tencent.mtd_sdk.shark.StorageCrypt;
import com.tencent.mtd_sdk.shark.TicketUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Error sink and identity store of one shark instance. GUID, VID, tickets, the saved ticket
 * registration and session keys are kept in the private preferences "<appKey>_shark", encoded by
 * the storage cryptor once it is set; GUID and VID also go to a copy in the app's external files
 * (the "SD card" copy), which survives a cleared preferences file.
 */
public abstract class BaseNetListener {

    private static final String KEY_GUID = "guid";
    private static final String KEY_VID = "vid";
    private static final String KEY_MY_TICKET = "my_ticket";
    private static final String KEY_COMMON_TICKET = "common_ticket";
    private static final String KEY_SAVED_RESULT = "saved_result";

    public final String appKey;
    public final ConfigReader configReader;
    public final int appType;

    private StorageCrypt storageCryptor;
    private SharedPreferences prefs;
    private final List<TicketListener> listeners = new ArrayList<>();

    public BaseNetListener(String appKey, ConfigReader configReader, int appType) {
        this.appKey = appKey;
        this.configReader = configReader;
        this.appType = appType;
    }

    public abstract ReportHeader createReportHeader();

    public abstract void onException(Thread thread, Throwable ex, String tmfErrorMessage, byte[] jceStructBytes);

    public abstract void onNetworkError(int cmdId, int retCode);

    public abstract void onResponseError(int cmdId, int retCode);

    public abstract void onRequestEvent(int cmdId, int eventId);

    /**
     * Told when another process of the app got a common ticket.
     */
    public interface TicketListener {
        void onGetCommonTicket2(String ticket);
    }

    public ConfigReader getConfigReader() {
        return configReader;
    }

    public void setStorageCryptor(StorageCrypt storageCryptor) {
        this.storageCryptor = storageCryptor;
    }

    /**
     * Opens the preferences on first use.
     */
    public synchronized void ensureReady() {
        if (prefs == null) {
            Context context = EnvironmentInfo.getContext();
            // EnvironmentInfo must already hold a context. With appKey "abc", the file is
            // "abc_shark".
            prefs = context.getSharedPreferences(appKey + "_shark", Context.MODE_PRIVATE);
        }
    }

    public void begin() {
        ensureReady();
    }

    public void registerListener(TicketListener listener) {
        if (listener == null) {
            return;
        }
        // Duplicates are ignored, so registering the same listener twice gives one callback.
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Returns "" rather than null for a missing or empty entry and for a value the cryptor cannot
     * decode.
     */
    private String getString(String key) {
        ensureReady();
        String stored = prefs.getString(key, null);
        if (TextUtils.isEmpty(stored)) {
            return "";
        }
        // Values stored before a cryptor was set are read back as written.
        if (storageCryptor == null) {
            return stored;
        }
        String value = storageCryptor.decodeString(EnvironmentInfo.getContext(), stored);
        return value == null ? "" : value;
    }

    private void putString(String key, String value) {
        ensureReady();
        String stored = value;
        // Empty values are stored as given, and getString reads them back as "".
        if (storageCryptor != null && !TextUtils.isEmpty(value)) {
            stored = storageCryptor.encodeString(EnvironmentInfo.getContext(), value);
        }
        // commit writes synchronously, so the value is on disk when this returns.
        prefs.edit().putString(key, stored).commit();
    }

    private File sdCardFile(String name) {
        Context context = EnvironmentInfo.getContext();
        // getExternalFilesDir gives null when external storage is unavailable; the copy is then
        // skipped.
        File dir = context.getExternalFilesDir(null);
        // Example: appKey "abc" with name "guid" gives the hidden file ".abc.guid".
        return dir == null ? null : new File(dir, "." + appKey + "." + name);
    }

    private String readSdCard(String name) {
        File file = sdCardFile(name);
        if (file == null || !file.exists()) {
            return "";
        }
        byte[] data = com.tencent.mtd_sdk.rootcheck.ErrorCodes.readFile(file);
        return data == null ? "" : new String(data).trim();
    }

    private void writeSdCard(String name, String value) {
        File file = sdCardFile(name);
        if (file == null || value == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            // getBytes uses the platform charset, as does new String in readSdCard, so the two
            // match.
            out.write(value.getBytes());
        } catch (Exception e) {
            // the SD card copy is optional
        } finally {
            com.tencent.mtd_sdk.rootcheck.ErrorCodes.closeQuietly(out);
        }
    }

    public String getGuidFromPhone() {
        return getString(KEY_GUID);
    }

    public void saveGuidToPhone(String guid) {
        putString(KEY_GUID, guid);
    }

    public String getGuidFromSdCard() {
        return readSdCard(KEY_GUID);
    }

    public void saveGuidToSdCard(String guid) {
        writeSdCard(KEY_GUID, guid);
    }

    public String getVidFromPhone() {
        return getString(KEY_VID);
    }

    public void saveVidToPhone(String vid) {
        putString(KEY_VID, vid);
    }

    public String getVidFromSdCard() {
        return readSdCard(KEY_VID);
    }

    public void saveVidToSdCard(String vid) {
        writeSdCard(KEY_VID, vid);
    }

    public String getMyTicket() {
        return getString(KEY_MY_TICKET);
    }

    public void setMyTicket(String ticket) {
        putString(KEY_MY_TICKET, ticket);
    }

    public String getCommonTicket() {
        return getString(KEY_COMMON_TICKET);
    }

    /**
     * Stores the ticket and tells the ticket listeners.
     */
    public void setCommonTicket(String ticket) {
        putString(KEY_COMMON_TICKET, ticket);
        List<TicketListener> copy;
        synchronized (listeners) {
            // Listeners are called on a copy and outside the lock, so a callback may register
            // another listener without a ConcurrentModificationException.
            copy = new ArrayList<>(listeners);
        }
        for (TicketListener listener : copy) {
            listener.onGetCommonTicket2(ticket);
        }
    }

    /**
     * The registration the current ticket was fetched for, or null.
     */
    public ReportResult getSavedResult() {
        String stored = getString(KEY_SAVED_RESULT);
        if (TextUtils.isEmpty(stored)) {
            return null;
        }
        // DEFAULT decoding also accepts the NO_WRAP form written by saveResult.
        byte[] data = android.util.Base64.decode(stored, android.util.Base64.DEFAULT);
        return JceCodec.decode(data, new ReportResult(), false);
    }

    public void saveResult(ReportResult result) {
        if (result == null) {
            return;
        }
        JceOutputStream out = new JceOutputStream();
        result.writeTo(out);
        putString(KEY_SAVED_RESULT, android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP));
    }

    /**
     * This device and app as they are now.
     */
    public ReportHeader getCurrentHeader() {
        return TicketUtils.readRealInfo(this);
    }

    /**
     * The session key stored for this key type, or null when none is stored.
     */
    public SecretKeyInfo loadSecretKey(int type) {
        String randomKey = getString("sk_key_" + type);
        String sessionId = getString("sk_session_" + type);
        // A key type counts as stored when either the key or the session id is present.
        if (TextUtils.isEmpty(randomKey) && TextUtils.isEmpty(sessionId)) {
            return null;
        }
        SecretKeyInfo info = new SecretKeyInfo();
        ensureReady();
        info.status = prefs.getInt("sk_status_" + type, 0);
        info.randomKey = randomKey;
        info.sessionId = sessionId;
        return info;
    }

    /**
     * Session keys from an exchange are kept as type 2, the type KeyManager loads.
     */
    public void saveSecretKey(SecretKeyInfo info) {
        if (info == null) {
            return;
        }
        // Whatever info holds, it is always stored under type 2.
        int type = 2;
        putString("sk_key_" + type, info.randomKey);
        putString("sk_session_" + type, info.sessionId);
        // prefs is open here because putString opened it; the status is stored without encoding.
        prefs.edit().putInt("sk_status_" + type, info.status).commit();
    }

    public void removeSecretKey(int type) {
        ensureReady();
        // All three entries of the type are removed in one commit.
        prefs.edit().remove("sk_key_" + type).remove("sk_session_" + type).remove("sk_status_" + type).commit();
    }
}
