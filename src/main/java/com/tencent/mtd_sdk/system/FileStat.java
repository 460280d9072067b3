package com.tencent.mtd_sdk.system;

import android.system.Os;

/**
 * File mode bits through stat(2). available tells whether stat can be used in this process;
 * the root check skips its attribute checks when it cannot.
 */
public class FileStat {

    public static final boolean available;

    /**
     * The last stat result read.
     */
    public static volatile Object cache;

    static {
        boolean ok;
        // Decided once per process by probing the root path; any Throwable, including a missing
        // class, counts as unavailable.
        try {
            Os.stat("/");
            ok = true;
        } catch (Throwable e) {
            ok = false;
        }
        available = ok;
    }

    /**
     * st_mode of the path; throws when it cannot be read.
     */
    public static int getMode(String path) throws Exception {
        android.system.StructStat stat = Os.stat(path);
        // Overwritten by every call from any thread, so it may already belong to another path when
        // read.
        cache = stat;
        return stat.st_mode;
    }
}
