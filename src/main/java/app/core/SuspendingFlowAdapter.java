package app.core;

// Collects the upstream through a collector that starts from the null marker.
public final class SuspendingFlowAdapter implements FlowCollector {

    public final UpstreamFlow upstream;

    public SuspendingFlowAdapter(UpstreamFlow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(Collector collector, Continuation continuation) {
        // A fresh holder for each collect, so separate collections never share a stored value.
        ValueHolder objectRef = new ValueHolder();
        objectRef.value = Helpers.NULL_MARKER;
        Object result = this.upstream.collect(new DistinctCollector(
                this, objectRef, collector
        ), continuation);
        // The suspension marker is passed through unchanged. Any other result becomes
        // UnitResult.VALUE.
        return result == CoroutineMarker.COROUTINE_SUSPENDED ? result : UnitResult.VALUE;
    }
}
