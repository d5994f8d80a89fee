/*
 * Discards every answer and every failure; only kind and the shared KEY carry information.
 */
package app.core;

import kotlinx.coroutines.Job;

/**
 * An HTTP callback whose answer is not used (kinds 8 and 16: the driver's location pushes). The library
 * fragments also hand one on by kind (14), and read the coroutine context key of the Job (KEY).
 */
public final class ApiResponseCallback implements ResponseCallback {
    /**
     * The coroutine library's own Job.Key object, so a lookup with it in a coroutine context finds
     * that context's Job.
     */
    public static final Job.Key KEY = Job.Key;
    public final int kind;

    public ApiResponseCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A location push needs no answer.
    }

    @Override
    public void onFailure(Throwable t) {
        // A lost push is followed by the next one.
    }
}
