package app.core;

/** A play-services owner that a LocationTaskDispatcher of kind 2 holds weakly (marker). */
public interface WeakRefHolder {
}
