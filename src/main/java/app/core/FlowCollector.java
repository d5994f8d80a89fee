/*
 * Flow-like source that pushes its values into a Collector under a continuation.
 */
package app.core;

/** kotlinx-coroutines' Flow: collects its values into a collector. */
public interface FlowCollector {
    Object collect(Collector collector, Continuation continuation);
}
