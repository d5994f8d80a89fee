/*
 * Looks up context elements by key; plus returns a context with one more element added.
 */
package app.core;

/** A coroutine's context as the fragments read it: the element under a key, and the context with one more element. */
public interface CoroutineContext {
    Object get(Object key);

    CoroutineContext plus(Object element);
}
