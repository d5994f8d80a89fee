/*
 * Holds one int kind, which is fixed when the object is built.
 */
package app.core;

/** A preference of a settings screen, by kind. */
public final class PreferenceItem {
    public final int kind;

    public PreferenceItem(int kind) {
        this.kind = kind;
    }
}
