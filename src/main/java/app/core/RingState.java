/*
 * Holds the ring's colour list and picks the colour at the index and the one after it.
 */
package app.core;

/** swiperefreshlayout CircularProgressDrawable's ring: its colors, the current one and the one drawn. */
public final class RingState {
    public int[] colors = {0xFF000000};
    public int colorIndex;
    public int color;

    public int startingColor() {
        return colors[colorIndex];
    }

    public int nextColor() {
        // Wraps to the start: with three colours and index 2 it returns colours[0].
        return colors[(colorIndex + 1) % colors.length];
    }
}
