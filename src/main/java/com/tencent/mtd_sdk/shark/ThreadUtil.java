package com.tencent.mtd_sdk.shark;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Executors of the shark classes, with named threads.
 */
public final class ThreadUtil {

    private ThreadUtil() {
    }

    public static ExecutorService newExecutor(final String name) {
        // A cached pool starts a thread for every concurrent task, with no upper bound. Idle
        // threads are reused.
        return Executors.newCachedThreadPool(new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                // Numbered from 1 per executor, e.g. "name-1", "name-2".
                Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
                // Daemon threads do not keep the process's VM alive at exit.
                thread.setDaemon(true);
                return thread;
            }
        });
    }
}
