/*
 * Acts as a coroutine job that is also its own continuation and scope. It joins a parent job taken
 * from the given context, keeps a context that contains itself, and completes when resumeWith
 * delivers the coroutine's result. Failed results are stored as CompletedExceptionally states.
 * Cancellation exceptions and child subscriptions are handed to JobDispatcher along with that
 * context.
 */
package app.core;

import kotlin.Result;

import kotlinx.coroutines.Job;

public class CoroutineJob extends JobSupport implements Continuation, CoroutineScope {
    public final CoroutineContext context;

    /** A plain job (kotlinx-coroutines' JobImpl) has no coroutine context. */
    public CoroutineJob(boolean active) {
        super(active);
        this.context = null;
    }

    public CoroutineJob(CoroutineContext context, boolean active) {
        super(active);
        // Links this job under the Job read from the incoming context. The stored context that
        // follows carries this job as its own job element.
        this.initParentJob(((Job)context.get(ApiResponseCallback.KEY)));
        this.context = context.plus(this);
    }

    @Override
    public final String getCancellationMessage() {
        return this.getClass().getSimpleName() + " was cancelled";
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        // A Result.Failure is unwrapped to its exception and stored as a CompletedExceptionally
        // state; any other value is stored as the plain result.
        Throwable cause = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if(cause != null) {
            result = new CompletedExceptionally(cause, false);
        }

        Object state;
        // updateState is retried while it reports COMPLETING_RETRY, rereading the current state on
        // each pass. COMPLETING_ALREADY means a second completion and is thrown, carrying the
        // failure cause when the new result was exceptional.
        do {
            state = this.updateState(JobSupport.stateUpdater.get(this), result);
            if(state == JobStates.COMPLETING_ALREADY) {
                String message = "Job " + this + " is already complete or completing, " + "but is being completed with " + result;
                CompletedExceptionally completed = null;
                if((result instanceof CompletedExceptionally)) {
                    completed = (CompletedExceptionally)result;
                }

                Throwable completedCause = completed != null ? completed.cause : null;
                throw new IllegalStateException(message, completedCause);
            }
        } while(state == JobStates.COMPLETING_RETRY);
    }

    @Override
    public final boolean onCancellationRequested(Throwable throwable) {
        // Hands the exception to JobDispatcher with this job's context and reports true whatever
        // the dispatch does.
        JobDispatcher.dispatch(throwable, this.context);
        return true;
    }

    @Override
    public final void onSubscribe(ChildHandle node) {
        JobDispatcher.dispatch(node, this.context);
    }

    @Override
    public final void onCompletionValue(Object value) {
        if((value instanceof CompletedExceptionally)) {
            CompletedExceptionally completed = (CompletedExceptionally)value;
            Throwable cause = completed.cause;
            completed.getClass();
            CompletedExceptionally.handledUpdater.get(completed);
        }
    }
}
