/*
 * Resumes a suspended computation with its result; getContext returns the coroutine context it
 * runs in.
 */
package app.core;

/** A suspended computation's continuation: its context, and resuming it with a result. */
public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
