/*
 * Keeps the backend, a first-in-first-out deque of ready tasks, and one shared logger that the
 * task log lines write to.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.logging.Logger;

/** okhttp's TaskRunner: its backend and ready tasks, the logger, and the keep-alive minutes of idle connections. */
public final class RequestExecutor {
    public static final Logger logger = Logger.getLogger(RequestExecutor.class.getName());
    public static final long timeoutValue = 5;
    public final RequestBackend backend;
    public final ArrayDeque<QueuedRequest> ready = new ArrayDeque<>();

    public RequestExecutor(RequestBackend backend) {
        this.backend = backend;
    }

    public QueuedRequest nextTask() {
        // Takes the oldest ready task off the deque, or returns null when none is ready.
        return ready.poll();
    }

    public static void runTask(RequestExecutor executor, QueuedRequest task) {
        // The task runs once, on the calling thread.
        task.runOnce();
    }
}
