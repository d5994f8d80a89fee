/*
 * Holds only the int rank compared when sorting; it defaults to zero.
 */
package app.core;

/** An entry ordered by its rank (SortComparator's other kinds). */
public final class RankedEntry {
    public int rank;
}
