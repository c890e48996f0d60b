/*
 * Keeps one lazily built thread pool for the app, sized from the processor count; the pool object
 * only records its sizes and creates the underlying ThreadPoolExecutor on the first task it
 * executes.
 */
package com.box.aiqu.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {
    private static ThreadPool Instance;

    /**
     * Synchronized so concurrent first calls create only one pool; 4 processors give 4*2+1 = 9
     * threads for both core and maximum size.
     */
    public static synchronized ThreadPool getInstance() {
        if (Instance == null) {
            int threadCount = Runtime.getRuntime().availableProcessors() * 2 + 1;
            Instance = new ThreadPool(threadCount, threadCount, 0L);
        }
        return Instance;
    }

    public static class ThreadPool {
        private ThreadPoolExecutor executor;
        private int corePoolSize;// 核心线程数
        private int maxinumPoolSize;// 最大线程数
        private long KeepAliveTime;// 闲置线程存活时间

        public ThreadPool(int corePoolSize, int maxinumPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxinumPoolSize = maxinumPoolSize;
            this.KeepAliveTime = keepAliveTime;
        }

        private void execute(Runnable runnable) {
            // todo 是否存在线程安全的问题
            if (executor == null) {
                // With an unbounded queue, threads beyond the core size are never started; once
                // all core threads are busy, new tasks wait in the queue.
                executor = new ThreadPoolExecutor(corePoolSize, maxinumPoolSize, KeepAliveTime,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(),
                        new ThreadPoolExecutor.AbortPolicy());
            }
            executor.execute(runnable);
        }
    }
}
