/*
 * Gives each thread its own EventLoop, created lazily as a BlockingEventLoop bound to the calling
 * thread on first use and reused on later calls from that same thread.
 */
package app.core;

import kotlinx.coroutines.BlockingEventLoop;
import kotlinx.coroutines.EventLoop;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal threadHolder = new ThreadLocal();

    public static EventLoop current() {
        ThreadLocal threadLocal = threadHolder;
        EventLoop loop = (EventLoop) threadLocal.get();
        if (loop != null) {
            return loop;
        }
        EventLoop created = new BlockingEventLoop(Thread.currentThread());
        threadLocal.set(created);
        return created;
    }
}
