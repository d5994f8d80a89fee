/*
 * Takes the three parts of a Retrofit response that the callbacks read.
 */
package app.core;

import okhttp3.ResponseBody;

/** An HTTP answer: the raw response, the parsed body and the error body. */
public final class Response<T> {
    public final okhttp3.Response raw;
    /**
     * Retrofit parses only successful answers, so this is null on a failed status; the callbacks
     * check raw.isSuccessful() before they cast it.
     */
    public final T body;
    public final ResponseBody errorBody;

    public Response(retrofit2.Response<T> response) {
        raw = response.raw();
        body = response.body();
        errorBody = response.errorBody();
    }

    public int code() {
        // Reads the status from the raw response, so raw must not be null.
        return raw.code();
    }
}
