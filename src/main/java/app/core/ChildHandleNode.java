/*
 * A JobNode that also serves as the ChildHandle, built with the job it belongs to.
 */
package app.core;

/** The parent handle of a child job: the node of the parent job. */
public final class ChildHandleNode extends JobNode implements ChildHandle {
    public ChildHandleNode(CoroutineJob parent) {
        super(parent);
    }
}
