/*
 * A Comparator whose ordering is chosen by the kind passed to its constructor, each kind casting
 * both arguments to a different type. Kind 0 compares int arrays, kind 1 strings, kinds 2 and 6
 * views, and kinds 3, 4 and 5 their own item types. Any other kind falls to rank order.
 */
package app.core;

import android.view.View;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ViewCompat;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Kind 0 orders by the first element of each int array, ascending.
        return this.kind != 0 ? compareByKind(obj, obj2) : ((int[]) obj)[0] - ((int[]) obj2)[0];
    }

    private int compareByKind(Object obj, Object obj2) {
        switch (this.kind) {
            case 1: {
                String first = (String) obj;
                String second = (String) obj2;
                // Characters are compared only up to the shorter length, so shared text after
                // index 4 does not decide the order.
                int min = Math.min(first.length(), second.length());
                // the first four characters are not compared
                for (int i = 4; i < min; i++) {
                    char firstChar = first.charAt(i);
                    char secondChar = second.charAt(i);
                    if (firstChar != secondChar) {
                        return Intrinsics.compare(firstChar, secondChar) < 0 ? -1 : 1;
                    }
                }
                int length = first.length();
                int length2 = second.length();
                if (length == length2) {
                    return 0;
                }
                // When one string is a prefix of the other from index 4 on, the shorter sorts
                // first: "abcdxy" comes before "abcdxyz".
                return length < length2 ? -1 : 1;
            }
            case 6:
                // Views sort from top edge upward, smallest top first.
                return ((View) obj).getTop() - ((View) obj2).getTop();
            case 2: {
                float z = ViewCompat.getZ((View) obj);
                float otherZ = ViewCompat.getZ((View) obj2);
                // higher values sort first
                if (z > otherZ) {
                    return -1;
                } else if (z < otherZ) {
                    return 1;
                }
                return 0;
            }
            case 5:
                // Ascending by position.
                return ((PositionedItem) obj).position - ((PositionedItem) obj2).position;
            case 3: {
                PrefetchTask task = (PrefetchTask) obj;
                PrefetchTask task2 = (PrefetchTask) obj2;
                // Tasks with no recyclerView sort after those that have one.
                if ((task.recyclerView == null) != (task2.recyclerView == null)) {
                    if (task.recyclerView == null) {
                        return 1;
                    }
                    return -1;
                } else if (task.immediate == task2.immediate) {
                    // Among tasks with the same immediate flag, the higher velocity comes first;
                    // with equal velocities, the smaller distance does.
                    int diff = task2.velocity - task.velocity;
                    if (diff != 0) {
                        return diff;
                    }
                    return task.distance - task2.distance;
                } else if (task.immediate) {
                    return -1;
                } else {
                    return 1;
                }
            }
            case 4:
                // Ascending by order.
                return Integer.compare(((OrderedEntry) obj).order, ((OrderedEntry) obj2).order);
            default:
                // Covers every kind not listed above, ordering by rank ascending.
                return ((RankedEntry) obj).rank - ((RankedEntry) obj2).rank;
        }
    }
}
