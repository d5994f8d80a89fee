/*
 * Keeps two lists of operations; starting moves every pending operation, in order, to the end of
 * the running list.
 */
package app.core;

import java.util.ArrayList;

/** The operations of fragment's SpecialEffectsController: pending and running; startPendingOperations() starts the pending ones. */
public class SpecialEffectsQueue {
    public final ArrayList<SpecialEffectsOperation> pendingOperations = new ArrayList<>();
    public final ArrayList<SpecialEffectsOperation> runningOperations = new ArrayList<>();

    public void startPendingOperations() {
        // The add must come before the clear, or nothing would move. Calling this with nothing
        // pending changes nothing.
        runningOperations.addAll(pendingOperations);
        pendingOperations.clear();
    }
}
