/*
 * Plain holder for one process's pid, parent pid, name, uid and a context string, with toString
 * giving a one-line "PID=... PPID=..." form for logs.
 */
package com.tencent.mtd_sdk.system;

import com.tencent.mtd_sdk.log.LogUtils;

public class ProcessInfo {
    public int pid;
    public int ppid;
    /**
     * The empty default is overwritten by the constructor, so a null name passed in stays null.
     */
    public String name = "";
    public int uid;
    public String context;

    public ProcessInfo(int pid, int ppid, String name, int uid, String context) {
        this.pid = pid;
        this.ppid = ppid;
        this.name = name;
        this.uid = uid;
        this.context = context;
    }


    @Override
    public String toString() {
        StringBuilder sb = LogUtils.newBuilder("PID=");
        sb.append(this.pid)
                .append(" PPID=").append(this.ppid)
                .append(" NAME=").append(this.name)
                .append(" UID=").append(this.uid)
                .append(" CONTEXT=").append(this.context);

        return sb.toString();
    }

}
