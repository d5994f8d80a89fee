/*
 * A plain mutable holder; color is read and written directly and starts at 0.
 */
package app.core;

/** One indicator segment of a Material progress drawable: its color. */
public final class ActiveIndicator {
    public int color;
}
