/*
 * Base capability check whose defaults report nothing as available or supported.
 */
package app.core;

public abstract class FeatureSupport {
    public boolean isAvailable() {
        return false;
    }

    public boolean supportsModes(int[] modes) {
        return false;
    }
}
