package com.tencent.mtd_sdk.shark;

import java.util.ArrayList;
import java.util.List;

/**
 * The server list the server last pushed (command 10155), kept for this process.
 */
public final class SharkInit {

    private static final List<String> cachedIpList = new ArrayList<>();

    private SharkInit() {
    }

    public static List<String> getCachedNetConfig() {
        synchronized (cachedIpList) {
            // Callers get a copy, so they can iterate it without the lock and later pushes do not
            // change it.
            return new ArrayList<>(cachedIpList);
        }
    }

    public static void setCachedNetConfig(List<String> ipList) {
        synchronized (cachedIpList) {
            // The list is replaced whole, and null clears it. Entries are kept as given,
            // duplicates included.
            cachedIpList.clear();
            if (ipList != null) {
                cachedIpList.addAll(ipList);
            }
        }
    }
}
