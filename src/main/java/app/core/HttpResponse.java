/*
 * Immutable response with its request, status, headers, body, handshake and send and receive
 * times. It is built from a ResponseBuilder and can produce a prefilled builder for a modified
 * copy.
 */
package app.core;

import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.ResponseBody;

/** okhttp's Response: its request, code, headers, body and times. */
public final class HttpResponse {
    public final HttpRequest request;
    public final int code;
    public final Headers headers;
    public final ResponseBody body;
    public final Handshake handshake;
    public final long sentRequestAtMillis, receivedResponseAtMillis;

    /**
     * Package-private, so responses are created from a ResponseBuilder.
     */
    HttpResponse(ResponseBuilder b) {
        request = b.request;
        code = b.code;
        headers = b.headers;
        body = b.body;
        handshake = b.handshake;
        sentRequestAtMillis = b.sentRequestAtMillis;
        receivedResponseAtMillis = b.receivedResponseAtMillis;
    }

    /**
     * Copies every field into a new builder, so a changed copy can be built; the body object is
     * shared, not duplicated.
     */
    public ResponseBuilder newBuilder() {
        ResponseBuilder b = new ResponseBuilder();
        b.request = request;
        b.code = code;
        b.headers = headers;
        b.body = body;
        b.handshake = handshake;
        b.sentRequestAtMillis = sentRequestAtMillis;
        b.receivedResponseAtMillis = receivedResponseAtMillis;
        return b;
    }
}
