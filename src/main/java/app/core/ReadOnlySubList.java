/*
 * Shows a range of another ReadOnlyList without copying it: every read is shifted by fromIndex and
 * bounded by the size stored at creation.
 */
package app.core;

/** kotlin AbstractList's sub-list: a window of another ReadOnlyList. */
public final class ReadOnlySubList extends ReadOnlyList {
    private final ReadOnlyList list;
    private final int fromIndex, size;

    public ReadOnlySubList(ReadOnlyList list, int fromIndex, int toIndex) {
        // toIndex is exclusive and may equal fromIndex, which gives an empty window. For a list of
        // 5, (1, 4) gives size 3, and get(0) reads item 1.
        if (fromIndex < 0 || toIndex > list.size() || fromIndex > toIndex) throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + list.size());
        this.list = list;
        this.fromIndex = fromIndex;
        this.size = toIndex - fromIndex;
    }

    @Override
    public int count() {
        return size;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        return list.get(fromIndex + index);
    }
}
