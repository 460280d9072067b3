/*
 * Flags a root shell whose parent is adbd. visit records the pids of root /sbin/adbd processes
 * started by pid 1, and collects root sh or /system/bin/sh processes. hasMatch then checks each
 * collected shell's parent pid against those pids.
 */
package com.tencent.mtd_sdk.rootcheck;

import com.tencent.mtd_sdk.system.ProcessInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AdbShellChecker implements ProcessVisitor {
    public final HashSet<Integer> adbdPids = new HashSet<>();
    public final List<ProcessInfo> shellProcesses = new ArrayList<>();

    public AdbShellChecker() {
    }

    @Override
    public boolean hasMatch() {
        for (ProcessInfo processInfo : this.shellProcesses) {
            // Matching waits until here, so a shell visited before its adbd parent still matches;
            // call this after all visits.
            if (this.adbdPids.contains(Integer.valueOf(processInfo.ppid))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void visit(ProcessInfo processInfo) {
        if (processInfo.uid == 0) {
            // Only a root child of pid 1 named "/sbin/adbd" counts as a possible parent; shells
            // need a parent pid above 1.
            if (processInfo.ppid != 1 || !"/sbin/adbd".equals(processInfo.name)) {
                if (processInfo.ppid > 1 && ("sh".equals(processInfo.name) || "/system/bin/sh".equals(processInfo.name))) {
                    this.shellProcesses.add(processInfo);
                }
            } else {
                this.adbdPids.add(Integer.valueOf(processInfo.pid));
            }
        }
    }
}
