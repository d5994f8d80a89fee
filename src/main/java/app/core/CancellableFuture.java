/*
 * A CompletableFuture tied to a Retrofit call, so cancelling the future with interruption allowed
 * also cancels the HTTP call behind it.
 */
package app.core;

import java.util.concurrent.CompletableFuture;

public final class CancellableFuture extends CompletableFuture {
    public final retrofit2.Call source;

    public CancellableFuture(retrofit2.Call source) {
        super();
        this.source = source;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        if(mayInterruptIfRunning) {
            this.source.cancel();
        }

        return super.cancel(mayInterruptIfRunning);
    }
}
