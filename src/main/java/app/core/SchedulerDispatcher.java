/*
 * A coroutine dispatcher that runs every dispatched block on its own TaskScheduler, built from the
 * pool sizes, idle keep-alive time and name given to the constructor.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class SchedulerDispatcher extends CoroutineDispatcher {
    public final TaskScheduler scheduler;

    public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        this.scheduler = new TaskScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        // The coroutine context is not consulted; every block goes to the scheduler with both
        // flags false.
        this.scheduler.submit(block, false, false);
    }
}
