/*
 * Wraps an upstream collector so that each collect call runs through a DistinctCollector. That
 * collector gets a fresh last-value holder and the downstream collector, and the coroutine result
 * is passed on or collapsed to Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;

// Collects the upstream through a collector that starts from the null marker.
public final class SuspendingFlowAdapter implements FlowCollector {

    public final FlowCollector upstream;

    public SuspendingFlowAdapter(FlowCollector upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(Collector collector, Continuation continuation) {
        // A new holder for each call keeps separate collections from sharing the last seen value.
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        objectRef.element = NullSurrogateKt.NULL;
        Object result = this.upstream.collect(new DistinctCollector(
                this, objectRef, collector
        ), continuation);
        // The suspended marker is passed through so the caller suspends too. Any other result
        // means collection finished, and Unit is returned.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
