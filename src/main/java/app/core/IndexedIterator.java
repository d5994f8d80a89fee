/*
 * Walks an ArraySet's elements, or a SimpleArrayMap's keys or values, by position from 0 up to a
 * size captured at construction. kind selects the source and accessor. remove deletes the element
 * just returned and pulls the index and size back by one, so iteration continues at the element
 * that moved into the freed slot.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

import androidx.collection.ArraySet;
import androidx.collection.SimpleArrayMap;

import kotlin.jvm.internal.markers.KMutableIterator;

/**
 * Iterator over a compact set's elements, or a compact map's keys or values, in index order.
 */
public final class IndexedIterator implements Iterator, KMutableIterator {
    public int index;
    /**
     * 0 reads map keys, 1 reads map values, and any other value, including the 2 set by the set
     * constructor, reads set elements.
     */
    public int kind;
    /**
     * Set by next and cleared by remove, so remove is allowed at most once per next.
     */
    public boolean canRemove;
    public Object source;
    /**
     * Size at construction; only remove lowers it, and hasNext compares against it.
     */
    public int size;

    public IndexedIterator(ArraySet set) {
        this(set.size());
        kind = 2;
        source = set;
    }

    public IndexedIterator(int size) {
        this.size = size;
    }

    public IndexedIterator(SimpleArrayMap v, int type) {
        this(v.size());
        kind = type;
        switch (type) {
            default: source = v; break;
            case 1: source = v; break;
        }
    }

    @Override
    final public boolean hasNext() {
        return index < size;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int position = index;
            Object nextObject;
            switch (kind) {
                default:
                    // Reached for kind 2 from the set constructor, and also for any map kind other
                    // than 0 or 1.
                    nextObject = ((ArraySet) source).valueAt(position);
                    break;
                case 0:
                    nextObject = ((SimpleArrayMap) source).keyAt(position);
                    break;
                case 1:
                    nextObject = ((SimpleArrayMap) source).valueAt(position);
                    break;
            }
            index++;
            canRemove = true;
            return nextObject;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException("Call next() before removing an element.");
        }
        // Example: after next returned position 2, index is 3. It is set back to 2, position 2 is
        // removed, size drops from 5 to 4, and the next call returns the element that was at
        // position 3.
        int nextIndex = index - 1;
        index = nextIndex;
        switch (kind) {
            default:
                ((ArraySet) source).removeAt(nextIndex);
                break;
            case 0:
            case 1:
                ((SimpleArrayMap) source).removeAt(nextIndex);
                break;
        }
        size--;
        canRemove = false;
    }
}
