/*
 * Base for immutable List views: subclasses supply count() and get(int), and this class builds
 * iteration, search, equality, hashing, sublists and the string form on top of them. Every mutator
 * throws UnsupportedOperationException. iterator and listIterator return helper iterators over
 * this list, and the lookups walk elements through them. KMappedMarker marks the class as a Kotlin
 * read-only collection.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.collections.CollectionsKt;

public abstract class ReadOnlyList implements List, Collection, KMappedMarker {
    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public abstract int count();

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean contains(Object element) {
        // An empty list returns false without building an iterator.
        if (isEmpty()) {
            return false;
        }
        Iterator it = iterator();
        while (it.hasNext()) {
            if (Intrinsics.areEqual(it.next(), element)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        // An empty argument is contained in any list, even an empty one.
        if (collection.isEmpty()) {
            return true;
        }
        Iterator it = collection.iterator();
        // The loop stops at the first element not found. Each lookup is a linear scan, so the cost
        // grows with the product of both sizes.
        do {
            if (!it.hasNext()) {
                return true;
            }
        } while (contains(it.next()));
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof List)) {
            return false;
        }
        List list = (List) other;
        // Sizes are compared first, so the paired walk below never runs past the end of either
        // list.
        if (size() != list.size()) {
            return false;
        }
        Iterator others = list.iterator();
        Iterator own = iterator();
        do {
            if (!own.hasNext()) {
                return true;
            }
        } while (Intrinsics.areEqual(own.next(), others.next()));
        return false;
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int result = 1;
        while (it.hasNext()) {
            Object element = it.next();
            // This is the List.hashCode formula, with null hashing to 0. For elements with hashes
            // 2 and 3 the result is (31+2)*31+3 = 1026, which agrees with any other equal list.
            result = result * 31 + (element != null ? element.hashCode() : 0);
        }
        return result;
    }

    @Override
    public int indexOf(Object element) {
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            // The first match wins, and a null argument matches a null element.
            if (Intrinsics.areEqual(it.next(), element)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return count() == 0;
    }

    @Override
    public final Iterator iterator() {
        return new ReadOnlyIterator(0, this);
    }

    @Override
    public int lastIndexOf(Object element) {
        // The walk runs backwards from the end. After previous() returns the element at index i,
        // nextIndex() is i, so searching [a, b, a] for a returns 2.
        ListIterator listIterator = listIterator(size());
        while (true) {
            if (!listIterator.hasPrevious()) {
                return -1;
            }
            if (Intrinsics.areEqual(listIterator.previous(), element)) {
                return listIterator.nextIndex();
            }
        }
    }

    @Override
    public final ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return count();
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        return new ReadOnlySubList(this, fromIndex, toIndex);
    }

    @Override
    public final Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return CollectionToArray.toArray(this, array);
    }

    @Override
    public final String toString() {
        // Renders as "[e1, e2]" with no element limit (-1), passing each element through an
        // ElementFormatter built on this list.
        return CollectionsKt.joinToString(this, ", ", "[", "]", -1, "...", new ElementFormatter(this));
    }
}
