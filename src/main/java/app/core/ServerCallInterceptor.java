package app.core;

import java.io.IOException;
import java.net.ProtocolException;

import com.bumptech.glide.util.Preconditions;

import okhttp3.Headers;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.RealResponseBody;
import okhttp3.internal.http2.ConnectionShutdownException;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * Writes the request and reads the response through the exchange's codec; it never passes the call
 * down the chain.
 */
public final class ServerCallInterceptor implements CallInterceptor {
    public final boolean forWebSocket;

    public ServerCallInterceptor(boolean z) {
        this.forWebSocket = z;
    }

    @Override
    public final HttpResponse intercept(InterceptorChain vv) {
        try {
            // Taken before headers are written, so sentRequestAtMillis covers the whole send.
            long currentTimeMillis = System.currentTimeMillis();
            HttpExchange exchange = vv.exchange;
            Preconditions.checkNotNull(exchange);
            HttpCodec codec = exchange.codec;
            HttpConnection connection = exchange.connection;
            HttpRequest request = vv.request;
            RequestBody requestBody = (RequestBody) request.body;
            ResponseBuilder responseBuilder = null;
            IOException sendRequestException = null;
            try {
                try {
                    codec.writeRequestHeaders(request);
                } catch (IOException e1) {
                    exchange.trackFailure(e1);
                    throw e1;
                }
                if (!HttpMethod.permitsRequestBody((String) request.method) || requestBody == null) {
                    exchange.call.messageDone(exchange, true, false, null);
                } else {
                    // With Expect: 100-continue, headers are flushed first. If a response builder
                    // comes back, the body is not sent.
                    if ("100-continue".equalsIgnoreCase(((Headers) request.headers).get("Expect"))) {
                        try {
                            codec.flushRequest();
                        } catch (IOException e1) {
                            exchange.trackFailure(e1);
                            throw e1;
                        }
                        responseBuilder = exchange.readResponseHeaders(true);
                    }
                    if (responseBuilder == null) {
                        RequestBody body = (RequestBody) request.body;
                        Preconditions.checkNotNull(body);
                        long contentLength = body.contentLength();
                        Sink sink = codec.createRequestBody(request, contentLength);
                        BufferedSink bufferedSink = Okio.buffer(new CountingRequestSink(exchange, sink, contentLength));
                        requestBody.writeTo(bufferedSink);
                        bufferedSink.close();
                    } else {
                        exchange.call.messageDone(exchange, true, false, null);
                        // The body was never sent, so a non-multiplexed connection takes no
                        // further exchanges.
                        if (connection.multiplexedConnection == null) {
                            codec.connection().noNewExchanges();
                        }
                    }
                }
                try {
                    codec.finishRequest();
                } catch (IOException e1) {
                    exchange.trackFailure(e1);
                    throw e1;
                }
            } catch (IOException e2) {
                // Send errors are held only when the exchange recorded a failure, so a response
                // the server already sent can still be read. Shutdown and unrecorded errors
                // propagate immediately.
                if (e2 instanceof ConnectionShutdownException) {
                    throw e2;
                }
                if (!exchange.hasFailure) {
                    throw e2;
                }
                sendRequestException = e2;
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
                int i = response.code;
                // An interim 100 or 102..199 response is dropped and the next headers read; only
                // one is skipped. 101 is kept.
                if (i == 100 || (102 <= i && i < 200)) {
                    ResponseBuilder retryBuilder = exchange.readResponseHeaders(false);
                    Preconditions.checkNotNull(retryBuilder);
                    retryBuilder.request = request;
                    retryBuilder.handshake = connection.handshake;
                    retryBuilder.sentRequestAtMillis = currentTimeMillis;
                    retryBuilder.receivedResponseAtMillis = System.currentTimeMillis();
                    response = retryBuilder.build();
                    i = response.code;
                }
                HttpResponse result;
                // A WebSocket upgrade (101) gets an empty body instead of a streamed one.
                if (this.forWebSocket && i == 101) {
                    ResponseBuilder b = response.newBuilder();
                    b.body = Util.EMPTY_RESPONSE;
                    result = b.build();
                } else {
                    ResponseBuilder b2 = response.newBuilder();
                    RealResponseBody responseBody;
                    try {
                        String contentType = response.headers.get("Content-Type");
                        long d = codec.reportedContentLength(response);
                        Source source = codec.openResponseBodySource(response);
                        responseBody = new RealResponseBody(contentType, d, Okio.buffer(new CountingResponseSource(exchange, source, d)));
                    } catch (IOException e3) {
                        exchange.trackFailure(e3);
                        throw e3;
                    }
                    b2.body = responseBody;
                    result = b2.build();
                }
                // Connection: close on either the request or the response stops new exchanges on
                // this connection.
                if ("close".equalsIgnoreCase(((Headers) result.request.headers).get("Connection")) || "close".equalsIgnoreCase(result.headers.get("Connection"))) {
                    codec.connection().noNewExchanges();
                }
                // 204 and 205 must carry no body: a positive length is a ProtocolException, and an
                // unknown length (-1) passes.
                if ((i != 204 && i != 205) || (result.body == null || result.body.contentLength() <= 0)) {
                    return result;
                }
                StringBuilder sb = new StringBuilder("HTTP ");
                sb.append(i);
                sb.append(" had non-zero Content-Length: ");
                sb.append(result.body == null ? null : Long.valueOf(result.body.contentLength()));
                throw new ProtocolException(sb.toString());
            } catch (IOException e4) {
                // If sending had already failed, that error is rethrown with the read error
                // attached as suppressed.
                if (sendRequestException == null) {
                    throw e4;
                }
                sendRequestException.addSuppressed(e4);
                throw sendRequestException;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them on intercept.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so a checked exception escapes unchanged without
        // being declared.
        throw (T) thrown;
    }
}
