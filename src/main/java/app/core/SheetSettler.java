/*
 * Merges settling requests into one posted animation step: while a step is pending, repeated calls
 * only move the target state.
 */
package app.core;

import android.view.View;

/** Material BottomSheetBehavior's settling tracker: the behavior, its sheet, the target state and the posted step. */
public final class SheetSettler {
    public final Object behavior;
    public final View sheet;
    public int targetState;
    public boolean posted;

    public SheetSettler(Object behavior, View sheet) {
        this.behavior = behavior;
        this.sheet = sheet;
    }

    /** Posts one settling step (DispatchRunnable kind 2) toward the state, unless one is already posted. */
    public void continueSettlingTo(int state) {
        targetState = state;
        // Only a call made while posted is false posts a step; later calls just overwrite
        // targetState on this shared object, which the step receives.
        if (!posted) {
            posted = true;
            sheet.postOnAnimation(new DispatchRunnable(2, this));
        }
    }
}
