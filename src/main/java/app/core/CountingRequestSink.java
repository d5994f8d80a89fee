/*
 * Forwards a request body to the underlying sink, refuses writes past the declared length, and
 * tells the call that the request part is done when the sink is closed.
 */
package app.core;

import java.io.IOException;
import java.net.ProtocolException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

/** okhttp's Exchange.RequestBodySink: counts the body bytes against the declared length and ends the request part. */
public final class CountingRequestSink extends ForwardingSink {
    private final HttpExchange exchange;
    private final long contentLength;
    /**
     * The number of bytes forwarded so far.
     */
    private long written;

    public CountingRequestSink(HttpExchange exchange, Sink sink, long contentLength) {
        super(sink);
        this.exchange = exchange;
        this.contentLength = contentLength;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // A length of -1 means unknown and skips the check. With a length of 10, a write of 6
        // followed by a write of 5 fails on the second write, before any of its bytes are
        // forwarded.
        if (contentLength != -1 && written + byteCount > contentLength) throw new ProtocolException("expected " + contentLength + " bytes but received " + (written + byteCount));
        super.write(source, byteCount);
        // Bytes are counted only after the forwarded write returns.
        written += byteCount;
    }

    @Override
    public void close() throws IOException {
        super.close();
        // The first true flag marks the request side as done; the response flag stays false.
        exchange.call.messageDone(exchange, true, false, null);
    }
}
