/*
 * Declares one method, prepareForDraw, to be called before drawing.
 */
package app.core;

/** A Glide resource that can be made ready before it is drawn. */
public interface Preparable {
    void prepareForDraw();
}
