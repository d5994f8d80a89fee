/*
 * Wraps the thread pool that the task runner's work is handed to, fixed at construction.
 */
package app.core;

import java.util.concurrent.ThreadPoolExecutor;

/** okhttp's TaskRunner.RealBackend: the executor that runs the task runner. */
public final class RequestBackend {
    public final ThreadPoolExecutor executor;

    public RequestBackend(ThreadPoolExecutor executor) {
        this.executor = executor;
    }
}
