package com.tencent.mtd_sdk.rootcheck;

import android.text.TextUtils;

import com.tencent.mtd_sdk.system.ProcessInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects root processes that run a root manager's daemon or an su binary.
 */
public class ProcessCheck implements ProcessVisitor {
    private static final String[] ROOT_DAEMONS = {"daemonsu", "magiskd", "magisk", "su", "supolicy", "sudaemon"};

    public final List<ProcessInfo> rootDaemons = new ArrayList<>();

    public ProcessCheck() {
    }

    @Override
    public boolean hasMatch() {
        return this.rootDaemons.size() > 0;
    }

    @Override
    public void visit(ProcessInfo processInfo) {
        // Only processes running as uid 0 count.
        if (processInfo.uid != 0 || TextUtils.isEmpty(processInfo.name)) {
            return;
        }
        // The command line may carry a path ("/system/xbin/daemonsu"); only the last part counts.
        String name = processInfo.name;
        int slash = name.lastIndexOf('/');
        if (slash >= 0) {
            name = name.substring(slash + 1);
        }
        for (String daemon : ROOT_DAEMONS) {
            // Also matches a name with a colon suffix, the form Android gives to a sub-process.
            if (daemon.equals(name) || name.startsWith(daemon + ":")) {
                this.rootDaemons.add(processInfo);
                // Each process is added once, even if several names would match.
                return;
            }
        }
    }
}
