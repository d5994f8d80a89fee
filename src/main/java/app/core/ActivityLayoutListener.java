/*
 * Sends each layout value for one activity to all of its consumers and remembers the last value.
 * accept, addListener and removeListener all take the same lock, so adding or removing a consumer
 * cannot interleave with a delivery in progress.
 */
package app.core;

import android.app.Activity;

import androidx.core.util.Consumer;

import java.util.LinkedHashSet;
import java.util.concurrent.locks.ReentrantLock;

/** window's per-activity listener of the extensions' layout info: hands each value to the activity's consumers. */
public final class ActivityLayoutListener implements java.util.function.Consumer<Object> {
    public final Activity activity;
    private final ReentrantLock lock = new ReentrantLock();
    /**
     * Keeps the order in which consumers were added and ignores a consumer added twice.
     */
    private final LinkedHashSet<Consumer> consumers = new LinkedHashSet<>();
    /**
     * Null until the first value arrives; after that it holds the most recent value for replay.
     */
    private Object last;

    public ActivityLayoutListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object value) {
        lock.lock();
        try {
            last = value;
            // Consumers run while the lock is held, in the order they were added.
            for (Consumer consumer : consumers) consumer.accept(value);
        } finally {
            lock.unlock();
        }
    }

    /** A new consumer also gets the last value at once. */
    public void addListener(Consumer consumer) {
        lock.lock();
        try {
            // The replay and the add both happen under the lock, so a value arriving meanwhile is
            // neither missed nor delivered twice.
            if (last != null) consumer.accept(last);
            consumers.add(consumer);
        } finally {
            lock.unlock();
        }
    }

    public void removeListener(Consumer consumer) {
        lock.lock();
        try {
            consumers.remove(consumer);
        } finally {
            lock.unlock();
        }
    }

    public boolean isEmpty() {
        return consumers.isEmpty();
    }
}
