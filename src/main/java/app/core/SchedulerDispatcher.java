package app.core;

public abstract class SchedulerDispatcher extends BaseDispatcher {
    public final TaskScheduler scheduler;

    public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        this.scheduler = new TaskScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    @Override
    public final void dispatch(Options context, Runnable block) {
        // The context is ignored; every block goes to the one scheduler built in the constructor.
        this.scheduler.submit(block, false, false);
    }
}
