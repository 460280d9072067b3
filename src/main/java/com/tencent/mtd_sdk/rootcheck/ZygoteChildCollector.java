/*
 * Gathers matches across a scan. visit appends to zygoteChildren, which nothing here clears, so
 * hasMatch reports whether any process this instance has seen so far matched.
 */
package com.tencent.mtd_sdk.rootcheck;

import android.text.TextUtils;

import com.tencent.mtd_sdk.system.ProcessInfo;

import java.util.ArrayList;
import java.util.List;

public class ZygoteChildCollector implements ProcessVisitor {
    public final List<ProcessInfo> zygoteChildren = new ArrayList<>();

    public ZygoteChildCollector() {
    }

    @Override
    public boolean hasMatch() {
        return this.zygoteChildren.size() > 0;
    }

    // Collects root processes running in the zygote SELinux domain under a name other than zygote.
    @Override
    public void visit(ProcessInfo processInfo) {
        if (processInfo.uid != 0) {
            return;
        }
        // The context must equal u:r:zygote:s0 exactly. An empty or null context or name rejects
        // the process, and the names zygote and zygote64 are both excluded.
        if (!TextUtils.isEmpty(processInfo.context) && "u:r:zygote:s0".equals(processInfo.context)
                && !TextUtils.isEmpty(processInfo.name) && !"zygote".equals(processInfo.name)
                && !"zygote64".equals(processInfo.name)) {
            this.zygoteChildren.add(processInfo);
        }
    }
}
