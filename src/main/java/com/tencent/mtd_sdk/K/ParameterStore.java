/*
 * Keeps integer-keyed string parameters in a map that the first put creates and reset drops;
 * subclasses supply size and write.
 */
package com.tencent.mtd_sdk.K;

import java.util.HashMap;
import java.util.Map;

public abstract class ParameterStore {

    private ParameterEntries storage;

    public abstract int size();

    public abstract void write(String... args);

    public void put(int key, String value) {
        if (null == storage) {
            storage = new ParameterEntries();
            storage.entries = new HashMap<>();
        }
        // A null value is stored as an empty string, and a repeated key overwrites the earlier
        // value.
        storage.entries.put(key, value == null ? "" : value);
    }

    /**
     * Returns null before the first put and after reset.
     */
    public ParameterEntries getParameters() {
        return storage;
    }

    /**
     * Drops every entry; the next put starts a new store.
     */
    public void reset() {
        storage = null;
    }

    public final class ParameterEntries {
        public Map<Integer, String> entries = null;
    }
}
