/*
 * Pairs two values: first is fixed at construction, while second can be replaced later.
 */
package app.core;

/** play-services tasks' listener entry: the lock or continuation (first) and the listener or result task (second). */
public final class TaskCallbackHolder {
    public final Object first;
    public Object second;

    public TaskCallbackHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
