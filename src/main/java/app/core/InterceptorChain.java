package app.core;

/** okhttp's RealInterceptorChain: the exchange and the request of the call. */
public final class InterceptorChain {
    public final HttpExchange exchange;
    public final HttpRequest request;

    public InterceptorChain(HttpExchange exchange, HttpRequest request) {
        this.exchange = exchange;
        this.request = request;
    }
}
