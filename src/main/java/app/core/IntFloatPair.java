package app.core;

/**
 * Immutable pair of an int index and a float weight.
 */
public final class IntFloatPair {
    public final int index;
    public final float weight;

    /**
     * Stores both values exactly as given; neither is range-checked.
     */
    public IntFloatPair(int index, float weight) {
        this.index = index;
        this.weight = weight;
    }
}
