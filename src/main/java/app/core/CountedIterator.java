/*
 * Yields at most count items from a sequence's source and stops early if the source runs out.
 */
package app.core;

import java.util.Iterator;

/** kotlin TakeSequence's iterator: at most count elements of the source. */
public final class CountedIterator implements Iterator {
    private final Iterator source;
    /**
     * The number of items still allowed; it starts at the sequence's count and is never
     * decremented below zero.
     */
    private int left;

    public CountedIterator(CountedSequence sequence) {
        this.source = sequence.source.iterator();
        this.left = sequence.count;
    }

    @Override
    public boolean hasNext() {
        // The limit is checked first, so the source is no longer queried once the limit is
        // reached.
        return left > 0 && source.hasNext();
    }

    @Override
    public Object next() {
        // Past the limit this throws like an exhausted iterator, even if the source has more
        // items.
        if (left == 0) throw new java.util.NoSuchElementException();
        left--;
        return source.next();
    }
}
