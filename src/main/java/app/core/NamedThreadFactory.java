/*
 * Creates each thread as a PriorityThread with the current namePrefix and priority; both fields
 * are public and are read anew on every call.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public String namePrefix;
    public int priority;

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new PriorityThread(r, namePrefix, priority);
        return thread;
    }
}
