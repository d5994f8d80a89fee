/*
 * Single callback that installs the layout factory once the context can be used.
 */
package app.core;

/** appcompat's listener run once the activity's context is ready: installs the delegate's layout factory. */
public interface ContextReadyListener {
    void installFactory();
}
