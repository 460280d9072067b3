/*
 * Holds one TaskExecutor, which the constructor always creates as a new PriorityThreadPool.
 */
package com.tencent.mtd_sdk.G;

public class TaskExecutorHolder {

    public final TaskExecutor executor;

    public TaskExecutorHolder() {
        this.executor = new PriorityThreadPool();
    }
}
