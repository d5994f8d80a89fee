package app.core;

/** kotlinx-coroutines' handler of uncaught coroutine exceptions (marker). */
public interface UncaughtErrorHandler {
}
