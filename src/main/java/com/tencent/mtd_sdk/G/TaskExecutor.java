/*
 * Marker type with no methods; PriorityThreadPool implements it and TaskExecutorHolder stores one.
 */
package com.tencent.mtd_sdk.G;

public interface TaskExecutor {
}
