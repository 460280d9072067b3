/*
 * Runs submitted Runnables on a thread pool that is built on the first execute call. Each task is
 * wrapped in PrioritizedTask so the priority queue behind the pool can hold it. The pool and queue
 * belong to each instance, but a class-wide lock guards their creation.
 */
package com.tencent.mtd_sdk.G;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPool implements TaskExecutor {

    /**
     * 线程池，首次提交任务时才创建
     */
    public volatile ExecutorService executor;
    /**
     * 线程池使用的优先级阻塞队列，用于保存待执行的任务
     */
    public PriorityBlockingQueue<Runnable> taskQueue = new PriorityBlockingQueue<>(5);

    public void execute(Runnable runnable, String name, int priorityNumber) {
        if (executor == null) {
            synchronized (PriorityThreadPool.class) {
                if (executor == null) {
                    // PriorityBlockingQueue never refuses an offer, so the pool grows only to the
                    // 4 core threads. The 6-thread ceiling and the 3 s idle timeout would apply
                    // only to threads above core.
                    executor = new ThreadPoolExecutor(4, 6, 3L,
                            TimeUnit.SECONDS, taskQueue);
                }
            }
        }
        try {
            // The wrapper is needed because PriorityBlockingQueue casts queued elements to
            // Comparable, so a bare Runnable would fail once tasks are queued.
            executor.execute(new PrioritizedTask(runnable));
        } catch (Throwable e) {
            final String content = "taskName=" + name;
            throw e;
        }
    }

    public static class PrioritizedTask implements Runnable, Comparable {

        /**
         * 需要运行的任务
         */
        public Runnable task;

        /**
         * @param task 需要运行的任务
         */
        public PrioritizedTask(Runnable task) {
            this.task = task;
        }

        @Override
        public int compareTo(Object another) {
            PrioritizedTask another1 = (PrioritizedTask) another;
            // Every pair of tasks compares equal, so this method gives queued tasks no ordering.
            return 0;
        }

        @Override
        public void run() {
            if (task != null) {
                task.run();
            }
        }
    }
}
