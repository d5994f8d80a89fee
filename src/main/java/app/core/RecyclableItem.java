/*
 * Two untyped public references, both null until they are set.
 */
package app.core;

/** A pair of references that ObjectPool clears and keeps for reuse. */
public final class RecyclableItem {
    public Object first, second;
}
