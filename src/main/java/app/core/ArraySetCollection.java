/*
 * A read-and-remove view over the values of a SimpleArrayMap, presented as a java.util.Collection.
 * Every query and removal goes straight to the backing map, so changes made through this view and
 * changes made to the map are seen by both. Membership is found by a scan for an equal value, and
 * removals delete the whole key/value entry. Adding is refused, because a value alone carries no
 * key to store it under.
 */
package app.core;

import java.lang.reflect.Array;

import androidx.collection.SimpleArrayMap;

public final class ArraySetCollection implements java.util.Collection {
    /**
     * Shared with the caller that passed it in; this view keeps no state of its own.
     */
    public final SimpleArrayMap backingSet;

    public ArraySetCollection(SimpleArrayMap map) {
        backingSet = map;
    }

    @Override
    public final boolean add(Object item) {
        // A value cannot be inserted without a key, so adding always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(java.util.Collection items) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        // Empties the whole backing map, keys included, not just a value list.
        backingSet.clear();
    }

    @Override
    public final boolean contains(Object item) {
        // A negative index means no entry holds an equal value.
        return backingSet.__restricted$indexOfValue(item) >= 0;
    }

    @Override
    public final boolean containsAll(java.util.Collection items) {
        for (Object item : items) {
            // Stops at the first missing item; an empty argument collection yields true.
            if (!contains(item)) return false;
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return backingSet.isEmpty();
    }

    @Override
    public final java.util.Iterator iterator() {
        return new IndexedIterator(backingSet, 1);
    }

    @Override
    public final boolean remove(Object item) {
        SimpleArrayMap map = backingSet;
        // If several entries hold equal values, only the one at the returned index is removed.
        int index = map.__restricted$indexOfValue(item);
        if (index >= 0) {
            map.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(java.util.Collection items) {
        SimpleArrayMap map = backingSet;
        int i = map.size();
        boolean removed = false;
        for (int j = 0; j < i; j++) {
            // Each value is tested against the argument collection, so a slow contains there makes
            // this pass slow too.
            if (items.contains(map.valueAt(j))) {
                map.removeAt(j);
                // removeAt shifts later entries down one slot, so j steps back to revisit the same
                // slot and i shrinks to the new size. With values [a, b, c], removing b at 1 moves
                // c to 1, and j returns to 1 on the next pass.
                j--;
                i--;
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public final boolean retainAll(java.util.Collection items) {
        SimpleArrayMap map = backingSet;
        int i = map.size();
        boolean removed = false;
        for (int j = 0; j < i; j++) {
            // Mirror of removeAll: entries whose value is not in the argument collection are
            // dropped, with the same index step-back.
            if (!items.contains(map.valueAt(j))) {
                map.removeAt(j);
                j--;
                i--;
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public final int size() {
        return backingSet.size();
    }

    @Override
    public final Object[] toArray() {
        SimpleArrayMap map = backingSet;
        int i = map.size();
        Object[] result = new Object[i];
        for (int j = 0; j < i; j++) {
            result[j] = map.valueAt(j);
        }
        return result;
    }

    @Override
    public final Object[] toArray(Object[] arr) {
        SimpleArrayMap map = backingSet;
        int i = map.size();
        Object[] result = arr;
        if (arr.length < i) {
            // A too-short array is replaced by a new one of the same component type and exact
            // size.
            result = (Object[]) Array.newInstance(arr.getClass().getComponentType(), i);
        }
        for (int j = 0; j < i; j++) {
            result[j] = map.valueAt(j);
        }
        if (result.length > i) {
            // Per the Collection contract, the slot just past the last value is nulled when the
            // array is longer, marking where the values end.
            result[i] = null;
        }
        return result;
    }
}
