/*
 * Callback pair that receives either a ResultData on success or an ErrorInfo on failure.
 */
package app.core;

public interface ResultListener {
    void onResult(ResultData response);
    void onError(ErrorInfo t);
}
