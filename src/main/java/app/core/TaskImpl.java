/*
 * Completes a task once, with either a result or an exception, and then notifies the queued
 * completion listeners. The lock guards the completion fields, and listeners are called after it
 * is released, so a listener does not run while holding the task's lock.
 */
package app.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;

/** play-services tasks' Task implementation: its completion under a lock and the listeners told of it. */
public abstract class TaskImpl extends Task {
    public final Object lock = new Object();
    public final Listeners listeners = new Listeners();
    public boolean complete, canceled;
    public Object result;
    public Exception exception;

    public void setResult(Object value) {
        synchronized (lock) {
            // A second completion of either kind throws, so a task never switches between a result
            // and an exception.
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
        }
        // Listeners run on the thread that completes the task.
        listeners.flush(this);
    }

    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            exception = e;
        }
        listeners.flush(this);
    }

    /** The listeners waiting for a task; flush tells and drops each. */
    public static final class Listeners {
        public final ArrayDeque<OnCompleteListener> queue = new ArrayDeque<>();

        /**
         * poll removes each listener before calling it, so each one is told once, and a listener
         * queued during the flush is told in the same loop.
         */
        public void flush(Task task) {
            OnCompleteListener listener;
            while ((listener = queue.poll()) != null) listener.onComplete(task);
        }
    }
}
