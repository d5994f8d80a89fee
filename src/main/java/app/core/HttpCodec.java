/*
 * One HTTP exchange on a single connection, split into steps. Callers write the request headers,
 * stream any body through createRequestBody, then flush and finish the request. After that they
 * read the response headers, ask for the body length and open the body as a Source.
 */
package app.core;

import java.io.IOException;

import okio.Sink;
import okio.Source;

/** okhttp's ExchangeCodec: writes a request and reads a response on one connection. */
public interface HttpCodec {
    HttpConnection connection();

    /**
     * Must come before createRequestBody, since the body follows the headers on the wire.
     */
    void writeRequestHeaders(HttpRequest request) throws IOException;

    Sink createRequestBody(HttpRequest request, long contentLength) throws IOException;

    void flushRequest() throws IOException;

    void finishRequest() throws IOException;

    /**
     * expectContinue asks for a 100-continue answer before the body is sent.
     */
    ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException;

    long reportedContentLength(HttpResponse response) throws IOException;

    Source openResponseBodySource(HttpResponse response) throws IOException;
}
