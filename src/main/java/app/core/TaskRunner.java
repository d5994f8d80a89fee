package app.core;

/** A task run by its owner (a Runnable). */
public interface TaskRunner extends Runnable {
}
