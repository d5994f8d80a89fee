package app.core;

/** A task made by a LoadTaskFactory (marker). */
public interface LoadTask {
}
