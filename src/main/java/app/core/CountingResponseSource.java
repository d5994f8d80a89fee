/*
 * Forwards a response body and reports the response part as done to the call exactly once, at end
 * of stream or at close, whichever comes first.
 */
package app.core;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/** okhttp's Exchange.ResponseBodySource: ends the response part when the body is exhausted or closed. */
public final class CountingResponseSource extends ForwardingSource {
    private final HttpExchange exchange;
    /**
     * Prevents a second report when the body is read to its end and then closed.
     */
    private boolean done;

    public CountingResponseSource(HttpExchange exchange, Source source, long contentLength) {
        super(source);
        this.exchange = exchange;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);
        // -1 is okio's end-of-stream marker.
        if (read == -1) complete();
        return read;
    }

    @Override
    public void close() throws IOException {
        super.close();
        complete();
    }

    private void complete() {
        if (done) return;
        done = true;
        // The flags false, true mark the response side as done and leave the request side
        // untouched.
        exchange.call.messageDone(exchange, false, true, null);
    }
}
