/*
 * A version-specific subclass that keeps the base provider's behaviour unchanged.
 */
package app.core;

/** core's node provider from Android 8.0 (the extra-data call is not used by ContentHolder). */
public class NodeProviderApi26 extends NodeProviderBase {
    public NodeProviderApi26(ContentHolder compat) {
        super(compat);
    }
}
