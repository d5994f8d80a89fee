package app.core;

/** kotlinx-coroutines' job state markers: new, active, and the two refusals of a completion. */
public final class JobStates {
    public static final Object NEW = new Object(), ACTIVE = new Object();
    public static final Object COMPLETING_ALREADY = new Object(), COMPLETING_RETRY = new Object();

    private JobStates() {}
}
