/*
 * Callback type with a single method, run, that takes no arguments and returns nothing.
 */
package app.core;

public interface Action {
    void run();
}
