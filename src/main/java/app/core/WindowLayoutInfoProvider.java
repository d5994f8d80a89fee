/*
 * Shares one platform window-layout listener per activity among many consumers.
 * registerLayoutListener adds the consumer to the activity's existing ActivityLayoutListener, or
 * creates one, records it and registers it with the WindowLayoutComponent.
 * unregisterLayoutListener removes the consumer and drops the platform listener once none remain.
 * Both methods change the two maps only while holding the lock, so each consumer's activity entry
 * stays in step with that activity's listener.
 */
package app.core;

import android.app.Activity;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.core.util.Consumer;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.Executor;

import kotlin.Unit;

public final class WindowLayoutInfoProvider implements LayoutInfoBackend {
    /**
     * Activity to its shared listener; an entry is added on the first registration for the
     * activity and removed when its listener empties.
     */
    public final LinkedHashMap listenersByActivity;
    /**
     * Consumer to the activity it was registered for, which is how unregister finds the right
     * listener.
     */
    public final LinkedHashMap activitiesByConsumer;
    public final ReentrantLock lock;
    public final WindowLayoutComponent component;

    public WindowLayoutInfoProvider(WindowLayoutComponent windowLayoutComponent) {
        this.component = windowLayoutComponent;
        this.lock = new ReentrantLock();
        this.listenersByActivity = new LinkedHashMap();
        this.activitiesByConsumer = new LinkedHashMap();
    }

    @Override
    public final void registerLayoutListener(Activity activity, Executor activityScope, Consumer presenter) {
        // Stays null when the activity has no listener yet, which selects the creation path below.
        Unit me;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            ActivityLayoutListener listener = (ActivityLayoutListener) listenersByActivity.get(activity);
            if (listener != null) {
                listener.addListener(presenter);
                activitiesByConsumer.put(presenter, activity);
                me = Unit.INSTANCE;
            } else {
                me = null;
            }
            if (me == null) {
                ActivityLayoutListener newListener = new ActivityLayoutListener(activity);
                listenersByActivity.put(activity, newListener);
                activitiesByConsumer.put(presenter, activity);
                newListener.addListener(presenter);
                // The platform listener is registered only after both maps are updated and the
                // consumer is added, all under the lock.
                this.component.addWindowLayoutInfoListener(activity, newListener);
            }
        } catch (Throwable th) {
            // Together with the unlock after the try, this releases the lock on both normal and
            // exceptional exit.
            reentrantLock.unlock();
            throw th;
        }
        reentrantLock.unlock();
    }

    @Override
    public final void unregisterLayoutListener(Consumer consumer) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            Activity activity = (Activity) this.activitiesByConsumer.get(consumer);
            // An unknown consumer, or one whose activity has no listener, returns with nothing
            // changed; the finally still releases the lock.
            if (activity == null) {
                return;
            }
            ActivityLayoutListener listener = (ActivityLayoutListener) this.listenersByActivity.get(activity);
            if (listener == null) {
                return;
            }
            listener.removeListener(consumer);
            this.activitiesByConsumer.remove(consumer);
            // The platform listener is removed, with the activity's entry, only after its last
            // consumer leaves, so a later consumer of that activity registers a new one.
            if (listener.isEmpty()) {
                this.listenersByActivity.remove(activity);
                this.component.removeWindowLayoutInfoListener(listener);
            }
        } finally {
            reentrantLock.unlock();
        }
    }
}
