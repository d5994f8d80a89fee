package app.core;

/** Material's circular progress indicator spec (minimal): the animation duration scale and the indicator colors. */
public final class CircularSpec {
    public float durationScale = 1f;
    public int[] indicatorColors = new int[1];
}
