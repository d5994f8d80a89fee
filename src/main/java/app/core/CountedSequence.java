/*
 * Sequence wrapper that pairs a source with a non-negative count and hands iteration to a
 * CountedIterator built from it.
 */
package app.core;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class CountedSequence implements Sequence {
    public final Sequence source;
    public final int count;

    public CountedSequence(Sequence source, int count) {
        this.source = source;
        this.count = count;
        // Negative counts throw IllegalArgumentException, so no instance exists with one.
        if (count >= 0) {
            return;
        }
        throw new IllegalArgumentException("count must be non-negative, but was " + count + ".");
    }

    @Override
    public final Iterator iterator() {
        return new CountedIterator(this);
    }
}
