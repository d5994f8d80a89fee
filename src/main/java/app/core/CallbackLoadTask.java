/*
 * Pairs a numeric kind with the ApiResponseCallback it reports to; it holds only these two values
 * and does no work of its own.
 */
package app.core;

/** A LoadTask that carries its kind and the callback it reports to. */
public final class CallbackLoadTask implements LoadTask {
    public final int kind;
    public final ApiResponseCallback callback;

    public CallbackLoadTask(int kind, ApiResponseCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }
}
