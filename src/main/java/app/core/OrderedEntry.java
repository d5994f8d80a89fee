/*
 * A plain mutable holder of a single int sort key.
 */
package app.core;

/** An entry ordered by its order (SortComparator kind 4). */
public final class OrderedEntry {
    public int order;
}
