/*
 * Moves forward by calling the list's get at a cursor that starts at the given index. hasNext
 * rereads size() on every call, and next throws NoSuchElementException rather than reading past
 * the end.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** kotlin AbstractList's iterator: walks a ReadOnlyList from an index. */
public class ReadOnlyIterator implements Iterator {
    public final ReadOnlyList list;
    public int index;

    public ReadOnlyIterator(int index, ReadOnlyList list) {
        this.index = index;
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        return list.get(index++);
    }
}
