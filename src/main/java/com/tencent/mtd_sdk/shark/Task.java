package com.tencent.mtd_sdk.shark;

/**
 * A unit of work for the shark executors; an exception ends only this task and is logged.
 */
public abstract class Task implements Runnable {

    public abstract void runTask();

    @Override
    public final void run() {
        // Catches Throwable, Errors included, so a failing task does not end the executor thread.
        // The log is at error level, so it is written even with logging off.
        try {
            runTask();
        } catch (Throwable e) {
            Logger.error("Task", "[shark_e]task " + getClass().getName() + " failed: " + e, e);
        }
    }
}
