/*
 * Mutable spec whose defaults are normal speed and a single indicator color slot, which stays 0
 * until it is set.
 */
package app.core;

/** Material's circular progress indicator spec: the animation duration scale and the indicator colors. */
public final class CircularSpec {
    public float durationScale = 1f;
    public int[] indicatorColors = new int[1];
}
