/*
 * Runs each submitted Runnable on one process-wide thread pool, reached through getInstance. The
 * pool is built lazily and shared by every caller.
 */
package xyz.norrenix.linkfans.http.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The thread pool that requests are subscribed on.
 */
public class JobExecutor implements Executor {

    /**
     * With the unbounded queue below, tasks beyond three busy core threads wait in the queue.
     */
    private static final int POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = 5;
    private static final int KEEP_ALIVE_SECONDS = 10;

    private final ThreadPoolExecutor threadPoolExecutor;

    private JobExecutor() {
        threadPoolExecutor = new ThreadPoolExecutor(POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    /**
     * Holder idiom: the pool is built on the first getInstance call, and class initialization
     * makes that happen once across threads.
     */
    private static class JobExecutorInstance {
        static JobExecutor instance = new JobExecutor();
    }

    public static JobExecutor getInstance() {
        return JobExecutorInstance.instance;
    }

    @Override
    public void execute(Runnable runnable) {
        threadPoolExecutor.execute(runnable);
    }
}
