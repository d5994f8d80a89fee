/*
 * Receives flow values: emit takes one value along with the suspended caller's continuation.
 */
package app.core;

/** kotlinx-coroutines' FlowCollector: takes one value. */
public interface Collector {
    Object emit(Object value, Continuation continuation);
}
