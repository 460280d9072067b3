/*
 * Keeps build-suffixed values in a SecurePreferences file named by prefix, created once in the
 * constructor under the lock. The singleton is made lazily inside a class-wide synchronized block
 * with the application context. getValue and putValue append "_product" or "_test" according to
 * Settings.productBuild and call storage methods b and c while holding the instance lock.
 */
package app.storage;

import android.content.Context;

import app.settings.Settings;
import app.statusbar.ContextUtilsKt;

import securestore.SecurePreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class SafeStorage {

    public SafeStorage(Context context) {
        lock.lock();
        try {
            storage = new SecurePreferences(context,prefix);
        } finally {
            lock.unlock();
        }
    }

    public static SafeStorage instance;

    public static SafeStorage getInstance() {
        synchronized (SafeStorage.class) {
            if (instance == null) {
                synchronized (SafeStorage.class) {
                    if (instance == null) {
                        instance = new SafeStorage(ContextUtilsKt.getAppContext());
                    }
                }
            }
        }
        return instance;
    }

    public final String prefix = "Base_Hawk2_Safe_Local";

    /**
     * Set only by the constructor, and every read and write goes through it.
     */
    public SecurePreferences storage = null;

    public Set<String> keys = new HashSet<>();

    public final Lock lock = new ReentrantLock();

    /**
     * defaultValue is passed straight to storage.b together with the suffixed key.
     */
    public Object getValue(String key,Object defaultValue) {
        lock.lock();
        try{
            if (Settings.productBuild) {
                return storage.b(key + "_product",defaultValue);
            } else {
                return storage.b(key + "_test",defaultValue);
            }
        }finally {
            lock.unlock();
        }
    }

    /**
     * Example: key "pin" in a product build is written as "pin_product".
     */
    public boolean putValue(String key, Object value) {
        lock.lock();
        try{
            if (Settings.productBuild) {
                return storage.c(key + "_product",value);
            } else {
                return storage.c(key + "_test",value);
            }
        }finally {
            lock.unlock();
        }
    }
}
