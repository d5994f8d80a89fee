/*
 * Keeps the font callback untyped; readers must cast it back.
 */
package app.core;

/** core's pending font request: the ResourcesCompat.FontCallback told of the typeface. */
public final class TypefaceRequest {
    public final Object callback;

    public TypefaceRequest(Object callback) {
        this.callback = callback;
    }
}
