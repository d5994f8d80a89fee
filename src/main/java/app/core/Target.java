package app.core;

/** A waiting request of a ValueRequestBuffer slot (marker). */
public interface Target {
}
