/*
 * Groups the actions still waiting, the result once it is known, and a listener, all as plain
 * mutable fields.
 */
package app.core;

import java.util.ArrayList;

/** play-services' state of a pending location task: the actions waiting for the result, the result, and its listener. */
public final class TaskState {
    public final ArrayList<Runnable> pendingActions = new ArrayList<>();
    public Object result;
    public Object listener;
}
