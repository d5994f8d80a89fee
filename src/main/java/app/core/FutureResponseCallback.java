/*
 * Bridges a response callback to a CancellableFuture. The mode chosen at construction decides what
 * an HTTP response completes the future with.
 */
package app.core;

import retrofit2.HttpException;

/**
 * Mode 0 completes with the body, or with an HttpError on an unsuccessful status. Other modes
 * complete with the whole response, even on HTTP errors.
 */
public final class FutureResponseCallback implements ResponseCallback {

    public final int mode;
    public final CancellableFuture owner;

    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
            case 0:
                if (response.raw.isSuccessful()) this.owner.complete(response.body);
                else owner.completeExceptionally(new HttpException(retrofit2.Response.error(response.errorBody, response.raw)));
                break;
            default:
                // Any mode other than 0 leaves status checking to whoever awaits the future.
                this.owner.complete(response);
        }
    }

    /**
     * Transport failures complete with the throwable in every mode.
     */
    @Override
    public void onFailure(Throwable t) {
        switch (mode) {
            case 0:
                this.owner.completeExceptionally(t);
                break;
            default:
                this.owner.completeExceptionally(t);
        }
    }

    public FutureResponseCallback(CancellableFuture owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
