package app.core;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal threadHolder = new ThreadLocal();

    /**
     * Returns this thread's ThreadLoop. On first use a BlockingThreadLoop bound to the calling
     * thread is created; later calls on that thread reuse it.
     */
    public static ThreadLoop current() {
        ThreadLocal threadLocal = threadHolder;
        ThreadLoop loop = (ThreadLoop) threadLocal.get();
        if (loop != null) {
            return loop;
        }
        ThreadLoop created = new BlockingThreadLoop(Thread.currentThread());
        threadLocal.set(created);
        return created;
    }
}
