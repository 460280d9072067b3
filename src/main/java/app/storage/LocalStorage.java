/*
 * Key-value store on Hawk for plain app values, split by build. Every key gets a "_product" or
 * "_test" suffix from Settings.productBuild, so the two builds never read each other's entries.
 * The singleton is created lazily with double-checked locking using the application context, and
 * its constructor initialises Hawk. Each read and write holds one ReentrantLock.
 */
package app.storage;

import android.content.Context;

import app.settings.Settings;
import app.statusbar.ContextUtilsKt;

import com.orhanobut.hawk.Hawk;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class LocalStorage {

    public LocalStorage(Context context) {
        lock.lock();
        try{
           Hawk.init(context).build();
        } finally {
            lock.unlock();
        }
    }

    public static LocalStorage instance;

    public static LocalStorage getInstance() {
        if (instance == null) {
            synchronized (LocalStorage.class) {
                if(instance == null){
                    instance = new LocalStorage(ContextUtilsKt.getAppContext());
                }
            }
        }
        return instance;
    }

    public final String prefix = "Base_Hawk2_Local";

    public final Lock lock = new ReentrantLock();

    public Set<String> keys = new HashSet<>();

    /**
     * Returns null when nothing is stored under the suffixed key.
     */
    public Object getValue(String key) {
        lock.lock();
        try{
            if (Settings.productBuild) {
                return Hawk.get(key + "_product");
            } else {
                return Hawk.get(key + "_test");
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * The stored value, or defaultValue when none is stored (putValue reads with a default).
     */
    public Object getValue(String key, Object defaultValue) {
        return putValue(key, defaultValue);
    }

    /**
     * Reads rather than writes: returns the stored value for the suffixed key, or value when none
     * is stored. saveValue does the storing.
     */
    public Object putValue(String key, Object value) {
        lock.lock();
        try{
            if (Settings.productBuild) {
                return Hawk.get(key + "_product",value);
            } else {
                return Hawk.get(key + "_test",value);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Example: key "token" in a test build is stored as "token_test", and the boolean returned is
     * Hawk's put result.
     */
    public boolean saveValue(String key, Object value) {
        lock.lock();
        try{
            if (Settings.productBuild) {
                return Hawk.put(key + "_product",value);
            } else {
                return Hawk.put(key + "_test",value);
            }
        } finally {
            lock.unlock();
        }
    }

}
