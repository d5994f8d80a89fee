/*
 * Runs one HTTP exchange over the codec. It writes the request headers, then sends the body unless
 * the method forbids one or a 100-continue check got a final response. It then finishes the
 * request, reads the response headers and wraps the body stream. A send failure recorded on the
 * exchange doesn't end the call at once, because the response is still read, and a later read
 * failure is attached to that send failure. Checked exceptions leave through sneakyThrow.
 */
package app.core;

import java.io.IOException;
import java.net.ProtocolException;

import com.bumptech.glide.util.Preconditions;

import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.RealResponseBody;
import okhttp3.internal.http2.ConnectionShutdownException;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;
import okio.Source;

public final class ServerCallInterceptor implements CallInterceptor {
    public final boolean forWebSocket;

    public ServerCallInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        try {
            // Taken before the headers are written and reported as sentRequestAtMillis.
            long currentTimeMillis = System.currentTimeMillis();
            HttpExchange exchange = chain.exchange;
            Preconditions.checkNotNull(exchange);
            HttpCodec codec = exchange.codec;
            HttpConnection connection = exchange.connection;
            HttpRequest request = chain.request;
            RequestBody requestBody = request.body;
            ResponseBuilder responseBuilder = null;
            IOException sendRequestException = null;
            try {
                try {
                    codec.writeRequestHeaders(request);
                } catch (IOException e) {
                    exchange.trackFailure(e);
                    throw e;
                }
                // With no body to send, the request side is reported done at once.
                if (!HttpMethod.permitsRequestBody(request.method) || requestBody == null) {
                    exchange.call.messageDone(exchange, true, false, null);
                } else {
                    // For Expect: 100-continue, the headers are flushed and the response headers
                    // read early with true. A non-null builder is a final response, so the body is
                    // skipped.
                    if ("100-continue".equalsIgnoreCase(request.headers.get("Expect"))) {
                        try {
                            codec.flushRequest();
                        } catch (IOException e) {
                            exchange.trackFailure(e);
                            throw e;
                        }
                        responseBuilder = exchange.readResponseHeaders(true);
                    }
                    if (responseBuilder == null) {
                        RequestBody body = request.body;
                        Preconditions.checkNotNull(body);
                        long contentLength = body.contentLength();
                        Sink sink = codec.createRequestBody(request, contentLength);
                        // The body goes through a CountingRequestSink given the declared length,
                        // and closing the buffered sink flushes it.
                        BufferedSink bufferedSink = Okio.buffer(new CountingRequestSink(exchange, sink, contentLength));
                        requestBody.writeTo(bufferedSink);
                        bufferedSink.close();
                    } else {
                        exchange.call.messageDone(exchange, true, false, null);
                        // Without multiplexing, the declared body was never written, so the
                        // connection takes no new exchanges.
                        if (connection.multiplexedConnection == null) {
                            codec.connection().noNewExchanges();
                        }
                    }
                }
                try {
                    codec.finishRequest();
                } catch (IOException e) {
                    exchange.trackFailure(e);
                    throw e;
                }
            } catch (IOException sendFailure) {
                // A shut-down connection, or any failure not recorded on the exchange, ends the
                // call. A recorded failure is kept so that the server's response can still be
                // read.
                if (sendFailure instanceof ConnectionShutdownException) {
                    throw sendFailure;
                }
                if (!exchange.hasFailure) {
                    throw sendFailure;
                }
                sendRequestException = sendFailure;
            }
            try {
                if (responseBuilder == null) {
                    responseBuilder = exchange.readResponseHeaders(false);
                    Preconditions.checkNotNull(responseBuilder);
                }
                responseBuilder.request = request;
                responseBuilder.handshake = connection.handshake;
                responseBuilder.sentRequestAtMillis = currentTimeMillis;
                responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
                HttpResponse response = responseBuilder.build();
                int code = response.code;
                // An informational code, 100 or 102 through 199, is dropped and the headers are
                // read once more. 101 is excluded here and handled below.
                if (code == 100 || (102 <= code && code < 200)) {
                    ResponseBuilder retryBuilder = exchange.readResponseHeaders(false);
                    Preconditions.checkNotNull(retryBuilder);
                    retryBuilder.request = request;
                    retryBuilder.handshake = connection.handshake;
                    retryBuilder.sentRequestAtMillis = currentTimeMillis;
                    retryBuilder.receivedResponseAtMillis = System.currentTimeMillis();
                    response = retryBuilder.build();
                    code = response.code;
                }
                HttpResponse result;
                // A 101 reply on a WebSocket call gets an empty body instead of a stream from the
                // codec.
                if (this.forWebSocket && code == 101) {
                    ResponseBuilder builder = response.newBuilder();
                    builder.body = Util.EMPTY_RESPONSE;
                    result = builder.build();
                } else {
                    ResponseBuilder builder = response.newBuilder();
                    RealResponseBody responseBody;
                    try {
                        String contentType = response.headers.get("Content-Type");
                        long bodyLength = codec.reportedContentLength(response);
                        Source source = codec.openResponseBodySource(response);
                        // The body source is wrapped in a CountingResponseSource with the length
                        // the codec reports.
                        responseBody = new RealResponseBody(contentType, bodyLength, Okio.buffer(new CountingResponseSource(exchange, source, bodyLength)));
                    } catch (IOException e) {
                        exchange.trackFailure(e);
                        throw e;
                    }
                    builder.body = responseBody;
                    result = builder.build();
                }
                // Connection: close on either the request or the response stops the connection
                // from taking new exchanges.
                if ("close".equalsIgnoreCase(result.request.headers.get("Connection")) || "close".equalsIgnoreCase(result.headers.get("Connection"))) {
                    codec.connection().noNewExchanges();
                }
                // Returns unless a 204 or 205 carries a positive body length. For example, a 204
                // with length 5 throws ProtocolException "HTTP 204 had non-zero Content-Length:
                // 5", while a length of -1 or 0 passes.
                if ((code != 204 && code != 205) || (result.body == null || result.body.contentLength() <= 0)) {
                    return result;
                }
                StringBuilder sb = new StringBuilder("HTTP ");
                sb.append(code);
                sb.append(" had non-zero Content-Length: ");
                sb.append(result.body == null ? null : Long.valueOf(result.body.contentLength()));
                throw new ProtocolException(sb.toString());
            } catch (IOException readFailure) {
                // A read failure that follows a kept send failure is attached to it as suppressed,
                // and the send failure is thrown.
                if (sendRequestException == null) {
                    throw readFailure;
                }
                sendRequestException.addSuppressed(readFailure);
                throw sendRequestException;
            }
        } catch (Throwable t) {
            // Every throwable, checked or not, leaves unchanged.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them on intercept.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as it is. The method never returns,
        // and its return type only lets callers write throw.
        throw (T) thrown;
    }
}
