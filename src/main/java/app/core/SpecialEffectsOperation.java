/*
 * Carries a single value for each operation, the target view state, as a plain mutable field.
 */
package app.core;

/**
 * An operation of fragment's SpecialEffectsController: finalState, the final state of the
 * fragment's view (a View visibility, or -1 when the view is removed).
 */
public class SpecialEffectsOperation {
    public int finalState;
}
