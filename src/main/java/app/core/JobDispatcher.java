package app.core;

import java.util.Objects;

/** kotlinx-coroutines' handling of a job's uncaught exception (the current thread's handler gets it), and of a subscribed child node. */
public final class JobDispatcher {
    private JobDispatcher() {}

    public static void dispatch(Throwable exception, CoroutineContext context) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }

    public static void dispatch(ChildHandle node, CoroutineContext context) {
        Objects.requireNonNull(node);
    }
}
