/*
 * Process-scan callback: visit is called for each ProcessInfo, then hasMatch gives the result.
 */
package com.tencent.mtd_sdk.rootcheck;

import com.tencent.mtd_sdk.system.ProcessInfo;

public interface ProcessVisitor {
    boolean hasMatch();

    void visit(ProcessInfo processInfo);
}
