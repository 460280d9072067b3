/*
 * Lock-guarded wrapper over Hawk storage that namespaces every key by the current environment
 * name. getInstance lazily creates one shared store from AppEnv's context, and creating the store
 * initializes Hawk. Every accessor then appends "_" plus the environment name to the key, so
 * values written under one environment are invisible under another.
 */
package app.storage2;

import android.content.Context;

import app.config.AppEnv;

import com.orhanobut.hawk.Hawk;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 键值存储封装。
 */
public final class LocalStore<T> {

    public static LocalStore instance;
    public final String storeName = "Base_Hawk2_Local_Network";
    public Set<String> keys = new HashSet<>();

    public final Lock lock = new ReentrantLock();

    /**
     * Hawk is initialized every time a LocalStore is constructed; going through getInstance keeps
     * this to once.
     */
    public LocalStore(Context context) {
        lock.lock();
        try {
            Hawk.init(context).build();
        } finally {
            lock.unlock();
        }
    }

    /**
     * AppEnv.init must have set a context first, or getAppContext throws.
     */
    public static synchronized LocalStore getInstance() {
        if (instance == null) {
            synchronized (LocalStore.class) {
                if (instance == null) {
                    Context context = AppEnv.getAppContext();
                    instance = new LocalStore(context);
                }
            }
        }
        return instance;
    }

    public boolean contains(String key) {
        lock.lock();
        try {
            // For the key "token" in the default environment, the stored key is "token_product".
            key = key + "_" + AppEnv.getEnvironmentName();
            return Hawk.contains(key);
        } finally {
            lock.unlock();
        }

    }

    public T get(String key) {
        lock.lock();
        try {
            key = key + "_" + AppEnv.getEnvironmentName();
            return (T) Hawk.get(key);
        } finally {
            lock.unlock();
        }

    }

    /**
     * Reads and does not write. It returns the stored value, or val when the key is absent, and
     * leaves storage unchanged; use update to persist a value.
     */
    public T put(String key, T val) {
        lock.lock();
        try {
            key = key + "_" + AppEnv.getEnvironmentName();
            return (T) Hawk.get(key, val);
        } finally {
            lock.unlock();
        }

    }

    public boolean update(String key, T val) {
        lock.lock();
        try {
            key = key + "_" + AppEnv.getEnvironmentName();
            return Hawk.put(key, val);
        } finally {
            lock.unlock();
        }

    }

    /**
     * The stored value, or def when there is none (the same read as put).
     */
    public T getOrDefault(String key, T def) {
        return put(key, def);
    }

    public boolean remove(String key) {
        lock.lock();
        try {
            key = key + "_" + AppEnv.getEnvironmentName();
            return Hawk.delete(key);
        } finally {
            lock.unlock();
        }
    }

}
