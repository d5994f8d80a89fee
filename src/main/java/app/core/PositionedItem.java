/*
 * Holds only the int position compared when sorting; it defaults to zero.
 */
package app.core;

/** An item ordered by its position (SortComparator kind 5). */
public final class PositionedItem {
    public int position;
}
