package app.core;

/** kotlinx-coroutines' JobNode: the job it belongs to. */
public abstract class JobNode {
    public final CoroutineJob job;

    protected JobNode(CoroutineJob job) {
        this.job = job;
    }
}
