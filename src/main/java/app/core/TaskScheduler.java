/*
 * Runs submitted blocks on a thread pool whose threads all carry the scheduler's name.
 */
package app.core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** kotlinx-coroutines' CoroutineScheduler: a pool of named worker threads that runs submitted blocks. */
public final class TaskScheduler {
    private final ThreadPoolExecutor pool;

    public TaskScheduler(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        // The maximum is raised to at least the core size, as ThreadPoolExecutor requires. With an
        // unbounded queue, no threads beyond the core size are ever created, because tasks queue
        // instead. The keep-alive time is read in nanoseconds.
        pool = new ThreadPoolExecutor(corePoolSize, Math.max(corePoolSize, maxPoolSize), idleWorkerKeepAliveNs, TimeUnit.NANOSECONDS,
                new LinkedBlockingQueue<>(), block -> new Thread(block, schedulerName));
    }

    public void submit(Runnable block, boolean blocking, boolean fair) {
        pool.execute(block);
    }
}
