package com.tencent.mtd_sdk.bean;

import com.tencent.mtd_sdk.K.ParameterStore;

import java.util.Map;

/**
 * The numbered fields of one unified report (see api/Report2ServerUtils).
 */
public class UnifiedReportBean extends ParameterStore {

    @Override
    public int size() {
        ParameterEntries parameters = getParameters();
        // A bean without parameters counts as having no fields.
        return parameters == null || parameters.entries == null ? 0 : parameters.entries.size();
    }

    /**
     * Extra data goes into the free field slots, lowest first: with fields 1 to 29 and 37 filled,
     * the first value lands in 30.
     */
    @Override
    public void write(String... args) {
        if (args == null) {
            return;
        }
        // key is not reset for each value, since every slot below the last one used is already
        // full.
        int key = 1;
        for (String arg : args) {
            ParameterEntries parameters = getParameters();
            Map<Integer, String> entries = parameters == null ? null : parameters.entries;
            // Parameters are read again each round, so the slot just filled is seen. Example: with
            // 1, 2 and 4 filled, write("a", "b") puts a in 3 and b in 5.
            while (entries != null && entries.containsKey(key)) {
                key++;
            }
            put(key, arg);
        }
    }
}
