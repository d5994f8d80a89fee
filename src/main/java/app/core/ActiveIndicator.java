package app.core;

/** One indicator segment of a Material progress drawable (minimal): its color. */
public final class ActiveIndicator {
    public int color;
}
