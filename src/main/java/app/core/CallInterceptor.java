/*
 * One interceptor step: it takes the chain and returns the response for the chain's request.
 */
package app.core;

/** okhttp's Interceptor as its last link sees it: the exchange's request in, the response out. */
public interface CallInterceptor {
    HttpResponse intercept(InterceptorChain chain);
}
