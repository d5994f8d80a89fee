package app.core;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View lookups of the generated bindings: the views' own {@link ViewBindings#findChildViewById}. Also okhttp's
 * task log line (TaskLogger.log).
 */
public final class RequestLog {
    private RequestLog() {}

    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static void log(QueuedRequest task, RequestInfo queue, String message) {
        RequestExecutor.logger.fine(queue.name + " " + String.format("%-22s", message) + ": " + task.name);
    }
}
