package app.core;

/** play-services' marker of a callback that lives as long as its owner (marker). */
public interface LifecycleListener {
}
