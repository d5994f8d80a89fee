/*
 * One request and response carried by a codec over its connection. It records failures and stops
 * the connection from taking new exchanges, then reports completion to an Owner.
 */
package app.core;

import java.io.IOException;

/** okhttp's Exchange: one request and response on a connection through its codec, and its failure. */
public final class HttpExchange {
    public final Owner call;
    public final HttpCodec codec;
    public final HttpConnection connection;
    public boolean hasFailure;

    public HttpExchange(Owner call, HttpCodec codec) {
        this.call = call;
        this.codec = codec;
        // Cached once from the codec, so later failures mark the same connection the codec used.
        this.connection = codec.connection();
    }

    public void trackFailure(IOException e) {
        hasFailure = true;
        // A failed exchange bars the connection, so later exchanges do not reuse a connection that
        // has already failed.
        connection.noNewExchanges();
    }

    public ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException {
        try {
            return codec.readResponseHeaders(expectContinue);
        } catch (IOException e) {
            trackFailure(e);
            // Rethrown after recording, so the caller still sees the original IOException.
            throw e;
        }
    }

    /** The call that owns the exchange, told when the request or the response is done. */
    public interface Owner {
        /**
         * Returns the exception to propagate, which may differ from the one passed in.
         */
        IOException messageDone(HttpExchange exchange, boolean requestDone, boolean responseDone, IOException e);
    }
}
