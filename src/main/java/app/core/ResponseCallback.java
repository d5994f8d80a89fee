/*
 * The screen and service callbacks implement this interface and check for HTTP success inside
 * onResponse themselves.
 */
package app.core;

/** Receives the answer of a {@link Call}. */
public interface ResponseCallback<T> {
    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Throwable t);
}
