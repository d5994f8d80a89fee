/*
 * Immutable request: method, headers and an optional body.
 */
package app.core;

import okhttp3.Headers;
import okhttp3.RequestBody;

/** okhttp's Request: method, headers and body. */
public final class HttpRequest {
    /**
     * Public final fields, so a request cannot change after construction.
     */
    public final String method;
    public final Headers headers;
    public final RequestBody body;

    public HttpRequest(String method, Headers headers, RequestBody body) {
        this.method = method;
        this.headers = headers;
        this.body = body;
    }
}
