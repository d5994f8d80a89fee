/*
 * Job that, on construction, attaches to a parent and records whether any ancestor handles
 * exceptions; handlesException then reports that fixed answer. The walk starts from this job's
 * parent handle, which is read only after attachToParent, and follows each ChildHandleNode's job
 * upward. It stops at the first job that handles exceptions or at a handle that is not a node.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ChildCancellationChecker extends CoroutineJob {
    public final boolean exceptionHandled;

    public ChildCancellationChecker(ParentJob parent) {
        super(true);
        boolean handled = false;
        attachToParent(parent);
        AtomicReferenceFieldUpdater updater = CoroutineJob.PARENT_HANDLE;
        ChildHandle handle = (ChildHandle) updater.get(this);
        // A handle that is absent or not a ChildHandleNode skips the walk and leaves
        // exceptionHandled false.
        JobNode node = handle instanceof ChildHandleNode ? (ChildHandleNode) handle : null;
        if (node != null) {
            // Walks up the parent chain looking for a job that handles exceptions.
            CoroutineJob job = node.job;
            while (job != null) {
                if (job.handlesException()) {
                    handled = true;
                    break;
                }
                ChildHandle nextHandle = (ChildHandle) updater.get(job);
                JobNode nextNode = nextHandle instanceof ChildHandleNode ? (ChildHandleNode) nextHandle : null;
                if (nextNode == null) {
                    break;
                }
                job = nextNode.job;
            }
        }
        // Final, so later changes in the parent chain do not change the answer.
        this.exceptionHandled = handled;
    }

    @Override
    public final boolean handlesException() {
        return this.exceptionHandled;
    }
}
