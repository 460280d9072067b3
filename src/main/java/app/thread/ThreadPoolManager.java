/*
 * Hands out two lazily built thread pools and posts work to the main thread. Each ExecutorHolder
 * keeps its sizes and creates its ThreadPoolExecutor on the first execute. getExecutor and
 * getSecondaryExecutor create their holders with double-checked locking on the manager.
 * runOnMainThread creates a Handler on the main Looper the first time it is called.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolManager {

    public static volatile ThreadPoolManager instance = new ThreadPoolManager();

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public class ExecutorHolder {

        public int corePoolSize;
        public int maxPoolSize;
        public long keepAliveTime;
        public ThreadPoolExecutor pool;

        public ExecutorHolder(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public void execute(Runnable command) {
            if (pool == null) {
                // The queue is unbounded, so once the core threads are busy, further tasks wait in
                // the queue and the pool never grows past corePoolSize toward maxPoolSize.
                pool = new ThreadPoolExecutor(corePoolSize,
                        maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>());
            }
            pool.execute(command);
        }

    }

    public volatile ExecutorHolder executor;
    public volatile ExecutorHolder secondaryExecutor;

    public ExecutorHolder getExecutor() {
        if (executor == null) {
            synchronized (this) {
                if (executor == null) {
                    // Sizes are 4 core and 8 max threads, with a keepAliveTime of 5000 that
                    // execute reads as milliseconds.
                    executor = new ExecutorHolder(4,8, 5000);
                }
            }
        }
        return executor;
    }

    public ExecutorHolder getSecondaryExecutor() {
        if (secondaryExecutor == null) {
            synchronized (this) {
                if (secondaryExecutor == null) {
                    secondaryExecutor = new ExecutorHolder(4,8, 5000);
                }
            }
        }
        return secondaryExecutor;
    }

    public Handler mainHandler;

    public void runOnMainThread(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

}
