/*
 * Keeps values in a SecurePreferences file named "Base_UnClear_Info". It appends "product" or
 * "test" directly to each key, with no underscore, according to Settings.productBuild. The
 * singleton is created on the first getInstance inside a class-level synchronized block, and reads
 * and writes take no lock.
 */
package app.storage;

import android.content.Context;

import app.settings.Settings;
import app.statusbar.ContextUtilsKt;

import securestore.SecurePreferences;

public final class UnclearInfoStorage {

    public UnclearInfoStorage(Context context) {
        storage = new SecurePreferences(context,prefix);
    }

    public static UnclearInfoStorage instance;

    public static UnclearInfoStorage getInstance() {
        synchronized (UnclearInfoStorage.class) {
            if (instance == null) {
                synchronized (UnclearInfoStorage.class) {
                    instance = new UnclearInfoStorage(ContextUtilsKt.getAppContext());
                }
            }
        }
        return instance;
    }

    public final String prefix = "Base_UnClear_Info";

    public SecurePreferences storage = null;

    public Object getValue(String key) {
        if (Settings.productBuild) {
            return storage.a(key + "product");
        } else {
            return storage.a(key + "test");
        }
    }

    /**
     * Example: key "id" in a test build is written as "idtest", which is the same key getValue
     * reads back.
     */
    public boolean putValue(String key, Object value) {
        if (Settings.productBuild) {
            return storage.c(key + "product",value);
        } else {
            return storage.c(key + "test",value);
        }
    }
}
