/*
 * Declares one method, complete(), which is called after the operation has run.
 */
package app.core;

/** fragment's special effect of an operation, completed once it has run. */
public interface PendingOperation {
    void complete();
}
