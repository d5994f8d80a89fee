/*
 * Callback run once an animated effect finishes.
 */
package app.core;

/** fragment's completion callback of an animated special effect: onComplete() completes it. */
public interface EffectCompletionCallback {
    void onComplete();
}
