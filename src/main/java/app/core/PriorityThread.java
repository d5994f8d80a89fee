/*
 * run() sets the stored priority before running the Runnable. Process.setThreadPriority without a
 * thread id changes the calling thread, so the new priority applies to this thread itself.
 */
package app.core;

import android.os.Process;

/** Glide's worker thread: runs at its process priority. */
public final class PriorityThread extends Thread {
    private final int threadPriority;

    public PriorityThread(Runnable runnable, String name, int threadPriority) {
        super(runnable, name);
        this.threadPriority = threadPriority;
    }

    @Override
    public void run() {
        Process.setThreadPriority(threadPriority);
        super.run();
    }
}
