/*
 * Writes one FINE-level line per task event to the runner's shared logger.
 */
package app.core;

/** okhttp's task log line (TaskLogger.log). */
public final class RequestLog {
    private RequestLog() {}

    public static void log(QueuedRequest task, RequestInfo queue, String message) {
        // The message is left-aligned and padded to 22 characters so task names line up, and
        // longer messages are kept whole; for example, queue "q1" and message "starting" give "q1
        // starting", 14 spaces, ": " and the task name.
        RequestExecutor.logger.fine(queue.name + " " + String.format("%-22s", message) + ": " + task.name);
    }
}
