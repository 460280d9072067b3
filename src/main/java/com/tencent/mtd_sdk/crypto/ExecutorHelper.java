/*
 * Runs tasks either on a five-thread pool created with the helper or on a new thread per task, and
 * creates handler threads.
 */
package com.tencent.mtd_sdk.crypto;

import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程执行器
 */
public class ExecutorHelper {

    public ExecutorService executor;

    public ExecutorHelper() {
        executor = Executors.newFixedThreadPool(5);
    }

    public HandlerThread createHandlerThread(String name, int priority) {
        // The thread is returned unstarted, so the caller must start it before using its looper.
        return new HandlerThread(name, priority);
    }

    public void runOnPool(Runnable runnable) {
        // A null task is silently dropped here and in runOnNewThread.
        if (runnable == null) {
            return;
        }
        executor.execute(runnable);
    }

    public void runOnNewThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        new Thread(runnable).start();
    }

}
