/*
 * Generic Hawk-backed store for parameters. buildKey turns each key into prefix + key + a
 * "_product" or "_test" suffix chosen by Settings.productBuild. The lazily built singleton
 * initialises Hawk with the application context. Every access holds one ReentrantLock, so the read
 * and delete in getAndRemove cannot interleave with another call on the same instance.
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

public final class ParamStorage<T> {

    public ParamStorage(Context context) {
        lock.lock();
        try {
            Hawk.init(context).build();
        } finally {
            lock.unlock();
        }
    }

    public static ParamStorage instance;

    public static ParamStorage getInstance() {
        if(instance == null) {
            synchronized (ParamStorage.class){
                if (instance == null) {
                    instance = new ParamStorage<>(ContextUtilsKt.getAppContext());
                }
            }
        }
        return instance;
    }

    public final String prefix = "Base_Hawk2_params_";

    public final Lock lock = new ReentrantLock();

    public Set<String> keys = new HashSet<>();

    public boolean contains(String key) {
        lock.lock();
        try {
          return Hawk.contains(buildKey(key));
        } finally {
            lock.unlock();
        }
    }

    /**
     * Example: key "page" in a product build becomes "Base_Hawk2_params_page_product".
     */
    public final String buildKey(String key) {
        if (Settings.productBuild) {
            return prefix + key + "_product";
        } else {
            return prefix + key + "_test";
        }
    }

    /**
     * The method's own T shadows the class T, so the stored value is cast to whatever type the
     * caller expects.
     */
    public <T> T get(String key) {
        lock.lock();
        try{
            return Hawk.get(buildKey(key));
        } finally {
            lock.unlock();
        }
    }

    /**
     * The result is read before the key is deleted. Both happen while holding the lock.
     */
    public <T> T getAndRemove(String key) {
        lock.lock();
        try{
            T result = Hawk.get(buildKey(key));
            // 读取后删除该键
            Hawk.delete(buildKey(key));
            return result;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Writes under the same built key that contains, get and getAndRemove read.
     */
    public boolean put(String key, T value) {
        lock.lock();
        try{
            return Hawk.put(buildKey(key),value);
        } finally {
            lock.unlock();
        }
    }

}
