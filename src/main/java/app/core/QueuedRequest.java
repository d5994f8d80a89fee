/*
 * Subclasses do their work in runOnce, which returns a long. queue starts as null until a queue is
 * assigned.
 */
package app.core;

/** okhttp's Task: a named unit of work in a RequestInfo queue. */
public abstract class QueuedRequest {
    public final String name;
    public RequestInfo queue;

    protected QueuedRequest(String name) {
        this.name = name;
    }

    public abstract long runOnce();
}
