/*
 * Immutable: the type is fixed at construction and cannot change afterwards.
 */
package app.core;

/** Material's animated view property by type: 2 translation X, 3 translation Y, 4 scale, others alpha. */
public final class AnimatedProperty {
    public final int type;

    public AnimatedProperty(int type) {
        this.type = type;
    }
}
