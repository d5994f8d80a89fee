package app.core;

/** A job that takes children (marker). */
public interface ParentJob {
}
