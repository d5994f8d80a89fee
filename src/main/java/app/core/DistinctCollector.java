/*
 * Sits between a flow and its downstream collector and drops repeated consecutive values. last is
 * owned by the caller and persists across emissions, so each call compares against the previously
 * passed value.
 */
package app.core;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.internal.NullSurrogateKt;

/** kotlinx-coroutines' distinct-until-changed collector: hands on a value only when it differs from the last one. */
public final class DistinctCollector implements Collector {
    private final SuspendingFlowAdapter flow;
    private final Ref.ObjectRef last;
    private final Collector downstream;

    public DistinctCollector(SuspendingFlowAdapter flow, Ref.ObjectRef last, Collector downstream) {
        this.flow = flow;
        this.last = last;
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // While last still holds NullSurrogateKt.NULL, meaning nothing has been seen yet, the
        // first value always passes. Objects.equals treats two nulls as equal. Emitting 1, 1, 2, 1
        // forwards 1, 2, 1, and a skipped value returns Unit without calling downstream.
        if (last.element != NullSurrogateKt.NULL && Objects.equals(last.element, value)) return Unit.INSTANCE;
        last.element = value;
        return downstream.emit(value, continuation);
    }
}
