package app.storage;

import android.content.Context;

import app.settings.Settings;
import app.statusbar.ContextUtilsKt;

import e.l.a.g_2;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Appends _product or _test to every key according to Settings.productBuild, so product and test
 * builds never read each other's values.
 */
public final class LocalStorage {

    /**
     * Initialization runs under the lock, once per instance.
     */
    public LocalStorage(Context context) {
        lock.lock();
        try{
           g_2.e(context).a();
        } finally {
            lock.unlock();
        }
    }

    public static LocalStorage instance;

    /**
     * Created lazily with the application context, so the instance is not tied to any activity.
     */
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
     * The lock serializes access only through this object. Other callers of the same static
     * storage calls are not covered by it.
     */
    public Object getValue(String key) {
        lock.lock();
        try{
            if (Settings.productBuild) {
                return g_2.c(key + "_product");
            } else {
                return g_2.c(key + "_test");
            }
        } finally {
            lock.unlock();
        }
    }

    public Object putValue(String key, Object value) {
        lock.lock();
        try{
            if (Settings.productBuild) {
                return g_2.d(key + "_product",value);
            } else {
                return g_2.d(key + "_test",value);
            }
        } finally {
            lock.unlock();
        }
    }

    public boolean saveValue(String key, Object value) {
        lock.lock();
        try{
            if (Settings.productBuild) {
                return g_2.f(key + "_product",value);
            } else {
                return g_2.f(key + "_test",value);
            }
        } finally {
            lock.unlock();
        }
    }

}
