/*
 * Pairs a queue name with the runner it belongs to; the task log lines print the name.
 */
package app.core;

/** okhttp's TaskQueue: a named queue of a RequestExecutor. */
public final class RequestInfo {
    public final RequestExecutor runner;
    public final String name;

    public RequestInfo(RequestExecutor runner, String name) {
        this.runner = runner;
        this.name = name;
    }
}
