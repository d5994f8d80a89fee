/*
 * Lets code outside this package subclass AppCompatDelegate through a public, argument-free
 * constructor.
 */
package androidx.appcompat.app;

/** A public base of appcompat's AppCompatDelegate (whose constructor is package-private), for app.core's AppCompatWindowDelegate. */
public abstract class AppCompatDelegateBase extends AppCompatDelegate {
    protected AppCompatDelegateBase() {}
}
