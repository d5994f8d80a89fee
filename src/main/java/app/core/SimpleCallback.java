/*
 * Runs a follow-up for each kind once a request finishes, treating success and failure alike.
 */
package app.core;

import com.ralvitec.jo.data.Session;

/**
 * A request whose answer the screen no longer waits for, by kind. Kind 27 is the logout: the app has already
 * left the account, so whatever the server answers, the in-memory session is closed too.
 */
public final class SimpleCallback implements ResponseCallback {
    public final int kind;

    public SimpleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The response is never inspected, so an error status also counts as finished.
        done();
    }

    @Override
    public void onFailure(Throwable t) {
        done();
    }

    private void done() {
        // Only kind 27 has an action; every other kind ignores the outcome.
        switch (kind) {
            case 27:
                Session.clearSession();
                break;
        }
    }
}
