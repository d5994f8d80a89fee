/*
 * Holds the mutable fields gathered while a response is read; build passes the builder itself to
 * HttpResponse.
 */
package app.core;

import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.ResponseBody;

/** okhttp's Response.Builder: the fields of the response it builds. */
public final class ResponseBuilder {
    public HttpRequest request;
    public int code;
    public Headers headers;
    public ResponseBody body;
    public Handshake handshake;
    public long sentRequestAtMillis, receivedResponseAtMillis;

    /**
     * Fields never set are still zero or null when build runs.
     */
    public HttpResponse build() {
        return new HttpResponse(this);
    }
}
