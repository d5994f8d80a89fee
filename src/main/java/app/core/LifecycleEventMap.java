/*
 * Builds, once at class load, a table from lifecycle event ordinals to case numbers 1 through 7
 * for switch statements; any ordinal not assigned stays 0.
 */
package app.core;

import androidx.lifecycle.Lifecycle;

// Case numbers of the lifecycle events, indexed by their ordinal.
public abstract class LifecycleEventMap {
    public static final int[] EVENT_CASES;

    static {
        // Sized from the runtime's Event values, so each ordinal below indexes within range.
        int[] cases = new int[Lifecycle.Event.values().length];
        try {
            // Each store is guarded separately: if a constant is missing at run time, its
            // NoSuchFieldError is dropped, only that entry stays 0, and the rest are still filled.
            cases[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[Lifecycle.Event.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[Lifecycle.Event.ON_RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            cases[Lifecycle.Event.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        EVENT_CASES = cases;
    }
}
