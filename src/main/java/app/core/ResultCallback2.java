package app.core;

/**
 * Mode 0 completes with the body, or with an HttpError on an unsuccessful status. Other modes
 * complete with the whole response, even on HTTP errors.
 */
public final class ResultCallback2 implements ResponseCallback {

    public final int mode;
    public final CancellableFuture owner;

    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
            case 0:
                if (response.raw.isSuccessful()) FutureCompleter.resumeWithBody(this.owner, response.body);
                else FutureCompleter.resumeWithHttpError(owner, new HttpError(response));
                break;
            default:
                FutureCompleter.resumeWithResponse(this.owner, response);
        }
    }

    /**
     * Transport failures complete with the throwable in every mode.
     */
    @Override
    public void onFailure(Throwable t) {
        switch (mode) {
            case 0:
                FutureCompleter.resumeWithError(this.owner, t);
                break;
            default:
                FutureCompleter.resumeWithError(this.owner, t);
        }
    }

    public ResultCallback2(CancellableFuture owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
