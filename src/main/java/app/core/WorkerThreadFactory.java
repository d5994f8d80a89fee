/*
 * Immutable pair of Glide executor thread settings: the network-operation flag and the strategy
 * for uncaught throwables; this class creates no threads.
 */
package app.core;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

/** Glide's executor thread factory: whether its threads may use the network, and what it does with a failure. */
public final class WorkerThreadFactory {
    public final boolean preventNetworkOperations;
    public final GlideExecutor.UncaughtThrowableStrategy throwableStrategy;

    public WorkerThreadFactory(boolean preventNetworkOperations, GlideExecutor.UncaughtThrowableStrategy throwableStrategy) {
        this.preventNetworkOperations = preventNetworkOperations;
        this.throwableStrategy = throwableStrategy;
    }
}
