/*
 * Queues each dispatched block, then takes the queue's head and hands it to the wrapped
 * dispatcher, wrapped as a RunnableTask of kind 11 that holds this dispatcher.
 */
package app.core;

import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/** kotlinx-coroutines' LimitedDispatcher: a queue of tasks drained on another dispatcher (RunnableTask kind 11). */
public class LimitedDispatcher extends CoroutineDispatcher {
    public final CoroutineDispatcher dispatcher;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public LimitedDispatcher(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Takes the next queued block, or null when the queue is empty.
     */
    public Runnable obtainTask() {
        return queue.poll();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        Runnable first = queue.poll();
        if (first != null) dispatcher.dispatch(this, new RunnableTask(this, 11, first));
    }
}
