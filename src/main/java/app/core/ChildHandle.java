package app.core;

/** The handle linking a job to its parent (marker). */
public interface ChildHandle {
}
