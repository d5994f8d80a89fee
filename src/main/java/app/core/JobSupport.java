package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.Job;

/** kotlinx-coroutines' JobSupport: the job's state and parent handle, both updated atomically. */
public abstract class JobSupport {
    public static final AtomicReferenceFieldUpdater<JobSupport, Object> stateUpdater = AtomicReferenceFieldUpdater.newUpdater(JobSupport.class, Object.class, "state");
    public static final AtomicReferenceFieldUpdater<JobSupport, Object> PARENT_HANDLE = AtomicReferenceFieldUpdater.newUpdater(JobSupport.class, Object.class, "parentHandle");
    public volatile Object state;
    public volatile Object parentHandle;

    protected JobSupport(boolean active) {
        state = active ? JobStates.ACTIVE : JobStates.NEW;
    }

    public abstract String getCancellationMessage();

    public abstract boolean onCancellationRequested(Throwable cause);

    public abstract void onCompletionValue(Object value);

    public abstract void onSubscribe(ChildHandle node);

    public boolean handlesException() {
        return true;
    }

    /** Starts the parent and, when it takes children, attaches this job to it. */
    public void initParentJob(Job parent) {
        if (parent == null) return;
        parent.start();
        if (parent instanceof ParentJob) attachToParent((ParentJob) parent);
    }

    public void attachToParent(ParentJob parent) {
        ChildHandle handle = parent instanceof CoroutineJob ? new ChildHandleNode((CoroutineJob) parent) : null;
        PARENT_HANDLE.set(this, handle);
        if (handle != null) onSubscribe(handle);
    }

    /** Completes an incomplete job with the proposed state; an already complete job refuses, a lost race retries. */
    public Object updateState(Object current, Object proposed) {
        if (current != JobStates.NEW && current != JobStates.ACTIVE) return JobStates.COMPLETING_ALREADY;
        if (!stateUpdater.compareAndSet(this, current, proposed)) return JobStates.COMPLETING_RETRY;
        onCompletionValue(proposed);
        return proposed;
    }
}
