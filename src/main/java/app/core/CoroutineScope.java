package app.core;

/** A coroutine scope (marker; the context is the Continuation's). */
public interface CoroutineScope {
}
