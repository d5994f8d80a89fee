package app.core;

import java.util.Iterator;

public final class CountedSequence implements ItemSequence {
    public final ItemSequence source;
    public final int count;

    public CountedSequence(ItemSequence source, int count) {
        this.source = source;
        this.count = count;
        // Zero is allowed. A negative count is rejected only after both fields are set.
        if (count >= 0) {
            return;
        }
        throw new IllegalArgumentException("count must be non-negative, but was " + count + ".");
    }

    @Override
    public final Iterator iterator() {
        // Each call starts a fresh iterator.
        return new CountedIterator(this);
    }
}
