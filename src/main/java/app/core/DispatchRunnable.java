/*
 * Multiplexes many unrelated deferred jobs in one Runnable: kind picks one of thirty branches in
 * run (kinds 0 to 28 plus a default), and target is cast to the type that branch expects. Several
 * branches reschedule this same instance again on the view's animation frame, a Handler or a
 * thread pool. These form periodic loops that end only when the target's flag turns off or the
 * branch returns without reposting. The other branches do a single step, often by calling a hidden
 * member through Reflect, and kind 25 runs the RequestExecutor's queued tasks until none remain.
 */
package app.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.FingerprintDialogFragment;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ListFragment;
import androidx.preference.EditTextPreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralvitec.jo.R;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.ixtetro.app.service.DriverOnlineService;
import com.ixtetro.app.ui.driver.CarpoolingBookingsActivity;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.concurrent.TaskLoggerKt;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch; any value outside 0 to 28 runs the default, which sets a
     * ViewDragHelper's drag state to 0.
     */
    public final int kind;
    /**
     * Must match the type that the chosen branch casts to, otherwise run throws
     * ClassCastException.
     */
    public final Object target;

    @Override public final void run() {
        switch (this.kind) {
            case 0:
                ReferenceCleaner referenceCleaner = (ReferenceCleaner) this.target;
                referenceCleaner.getClass();
                // Kind 0 blocks on the queue and passes each dequeued reference to cleanUp until
                // its thread is interrupted: the flag is restored and the loop ends.
                while (true) {
                    try {
                        referenceCleaner.cleanUp((CleanupRef) ((ReferenceQueue) referenceCleaner.queue).remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            case 1:
                // Kind 1 auto-scrolls a list one frame at a time while animating stays true,
                // posting itself again on the target view's next animation frame.
                ScrollAnimator scrollAnimator = (ScrollAnimator) this.target;
                if (scrollAnimator.animating) {
                    if (scrollAnimator.needsReset) {
                        // A reset restarts the ramp: all times are set to now, stopTime is set to
                        // -1 so the stop check below cannot fire, and stopValue is set to 0.5.
                        scrollAnimator.needsReset = false;
                        ScrollState scrollState = scrollAnimator.scrollState;
                        long startTime = AnimationUtils.currentAnimationTimeMillis();
                        scrollState.startTime = startTime;
                        scrollState.stopTime = -1L;
                        scrollState.lastDeltaTime = startTime;
                        scrollState.stopValue = 0.5f;
                    }
                    ScrollState scrollState2 = scrollAnimator.scrollState;
                    // Once a stop time is set, scrolling ends after the ramp-down duration has
                    // also passed. For example, a stopTime of 1000 and a rampDownDuration of 500
                    // end the loop at any time after 1500.
                    if (scrollState2.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scrollState2.stopTime + scrollState2.rampDownDuration) {
                        scrollAnimator.animating = false;
                        return;
                    }
                    // A false shouldAnimate also ends the loop without reposting.
                    if (!scrollAnimator.shouldAnimate()) {
                        scrollAnimator.animating = false;
                        return;
                    }
                    View view = scrollAnimator.targetView;
                    // One ACTION_CANCEL is sent so the view drops any touch it was tracking before
                    // the list starts moving under it.
                    if (scrollAnimator.needsCancel) {
                        scrollAnimator.needsCancel = false;
                        long eventTime = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(eventTime, eventTime, 3, 0.0f, 0.0f, 0);
                        view.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    ScrollState scrollState3 = scrollAnimator.scrollState;
                    long lastTime = scrollState3.lastDeltaTime;
                    // A lastDeltaTime of 0 means the start time was never set; the reset above
                    // always sets it to the current time.
                    if (lastTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    float value = scrollState3.valueAt(now);
                    long elapsed = now - lastTime;
                    scrollState3.lastDeltaTime = now;
                    // The factor -4v²+4v is 0 at v = 0 and v = 1 and peaks at 1 for v = 0.5. For
                    // example, v = 0.5 with 16 ms elapsed and a velocityY of 2 scrolls by 32
                    // pixels, while v = 0.25 gives a factor of 0.75 and 24 pixels.
                    scrollAnimator.listView.scrollListBy((int) (elapsed * ((-4.0f * value * value) + (4.0f * value)) * scrollState3.velocityY));
                    view.postOnAnimation(this);
                    return;
                }
                return;
            case 2:
                SheetSettler sheetSettler = (SheetSettler) this.target;
                // Cleared first so that the behavior can post a new settle step.
                sheetSettler.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) sheetSettler.behavior;
                ViewDragHelper dragHelper = Reflect.get(bottomSheetBehavior, "viewDragHelper");
                // If dragHelper exists and is still settling, settling continues toward
                // targetState. Otherwise, while the state is 2 (settling), targetState is applied directly.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    sheetSettler.continueSettlingTo(sheetSettler.targetState);
                    return;
                } else if (bottomSheetBehavior.getState() == 2) {
                    Reflect.call(bottomSheetBehavior, "setStateInternal", sheetSettler.targetState);
                    return;
                } else {
                    return;
                }
            case 3:
                LocationOverlayController locationOverlayController = (LocationOverlayController) this.target;
                // Kind 3 runs every 16 ms while running is true and eases the map camera toward
                // its target. When following is off, the user is dragging or there is no target,
                // it only posts itself again.
                if (locationOverlayController.running) {
                    MapView mapView = locationOverlayController.mapView;
                    if (locationOverlayController.followEnabled && !locationOverlayController.userDragging && locationOverlayController.hasTarget) {
                        double lat = locationOverlayController.currentLat;
                        // Each tick covers about 0.08 of the remaining distance: a current value
                        // of 0 and a target of 10 give 0.8, then 1.536.
                        locationOverlayController.currentLat = ((locationOverlayController.targetLat - lat) * 0.07999999821186066d) + lat;
                        double lon = locationOverlayController.currentLon;
                        locationOverlayController.currentLon = ((locationOverlayController.targetLon - lon) * 0.07999999821186066d) + lon;
                        double zoom = locationOverlayController.currentZoom;
                        // Zoom closes half the gap each tick: moving from 10 toward 14, it goes to
                        // 12, then 13, then 13.5.
                        locationOverlayController.currentZoom = ((locationOverlayController.targetZoom - zoom) * 0.5d) + zoom;
                        float bearing = locationOverlayController.currentBearing;
                        // The delta is folded into -180..180 so the turn takes the short way
                        // round. For example, a current bearing of 170 and a target of -170 give
                        // -340, which folds to 20, so the new bearing is 171.4.
                        float delta = (locationOverlayController.targetBearing - bearing) % 360.0f;
                        if (delta > 180.0f) {
                            delta -= 360.0f;
                        } else if (delta < -180.0f) {
                            delta += 360.0f;
                        }
                        locationOverlayController.currentBearing = (delta * 0.07f) + bearing;
                        // The result is folded back into -180..180 before it is used, so 185
                        // becomes -175.
                        float wrapped = locationOverlayController.currentBearing % 360.0f;
                        if (wrapped > 180.0f) {
                            wrapped -= 360.0f;
                        } else if (wrapped < -180.0f) {
                            wrapped += 360.0f;
                        }
                        locationOverlayController.currentBearing = wrapped;
                        // Exceptions from the map are swallowed so that a failing frame does not
                        // stop the repost below.
                        try {
                            mapView.setMapOrientation(wrapped, false);
                            mapView.getController().setZoom(locationOverlayController.currentZoom);
                            mapView.getController().setCenter(new GeoPoint(locationOverlayController.currentLat, locationOverlayController.currentLon));
                            mapView.invalidate();
                        } catch (Exception unused) {
                        }
                    }
                    locationOverlayController.handler.postDelayed(this, 16L);
                    return;
                }
                return;
            case 4:
                Carousel carousel = (Carousel) this.target;
                ((MotionLayout) Reflect.get(carousel, "mMotionLayout")).setProgress(0.0f);
                carousel.getClass();
                carousel.getClass();
                int i = Reflect.get(carousel, "mIndex");
                throw null;
            case 5:
                CarpoolingBookingsActivity carpoolingBookingsActivity = (CarpoolingBookingsActivity) this.target;
                // Kind 5 shows the progress view, requests the active carpooling ride and posts
                // itself again on refreshHandler every 30 seconds.
                carpoolingBookingsActivity.progressView.setVisibility(View.VISIBLE);
                RetrofitClient.api().carpoolingActiveRide().enqueue(new ContentHolder(18, carpoolingBookingsActivity));
                carpoolingBookingsActivity.refreshHandler.postDelayed(this, 30000L);
                return;
            case 6:
                ViewTransitionEnder viewTransitionEnder = (ViewTransitionEnder) this.target;
                // The pending transition of child is ended on its container before the callback is
                // told that the work is complete.
                viewTransitionEnder.container.endViewTransition(viewTransitionEnder.child);
                viewTransitionEnder.callback.onComplete();
                return;
            case 7:
                // Sorts the target list in place, on whichever thread runs this.
                Collections.sort((ArrayList) this.target, new SortComparator(4));
                return;
            case 8:
                DialogFragment dialogFragment = (DialogFragment) this.target;
                dialogFragment.onDismiss(dialogFragment.getDialog());
                return;
            case 9:
                DrawableCallback drawableCallback = (DrawableCallback) this.target;
                // update(true) runs before invalidateSelf so that the redraw uses the updated
                // state.
                drawableCallback.update(true);
                drawableCallback.invalidateSelf();
                return;
            case 10:
                DrawerPeeker drawerPeeker = (DrawerPeeker) this.target;
                // Kind 10 peeks a drawer: the drawer on the gravity side (3 left, 5 right) slides
                // so that edgeSize pixels of it show.
                int edgeSize = drawerPeeker.dragHelper.getEdgeSize();
                int gravity = drawerPeeker.gravity;
                boolean fromLeft = gravity == 3;
                DrawerLayout drawerLayout = drawerPeeker.drawerLayout;
                View drawer = Reflect.call(drawerLayout, "findDrawerWithGravity", fromLeft ? 3 : 5);
                // The target left edge is computed per side. From the left it is edgeSize minus
                // the drawer width, for example 20 - 300 = -280, which leaves 20 px showing. From
                // the right it is the layout width minus edgeSize, for example 1080 - 20 = 1060.
                int width = fromLeft ? edgeSize + (drawer != null ? -drawer.getWidth() : 0) : drawerLayout.getWidth() - edgeSize;
                if (drawer != null) {
                    // Peeks only when the drawer shows less than the peek amount and its lock mode
                    // is 0 (unlocked).
                    if (((fromLeft && drawer.getLeft() < width) || (!fromLeft && drawer.getLeft() > width)) && drawerLayout.getDrawerLockMode(drawer) == 0) {
                        DrawerLayout.LayoutParams drawerLayoutParams = (DrawerLayout.LayoutParams) drawer.getLayoutParams();
                        drawerPeeker.dragHelper.smoothSlideViewTo(drawer, width, drawer.getTop());
                        Reflect.set(drawerLayoutParams, "isPeeking", true);
                        drawerLayout.invalidate();
                        // The drawer on the opposite side is closed, so only one drawer is out.
                        View otherDrawer = Reflect.call(drawerLayout, "findDrawerWithGravity", gravity == 3 ? 5 : 3);
                        if (otherDrawer != null) {
                            drawerLayout.closeDrawer(otherDrawer, true);
                        }
                        // mChildrenCanceledTouch makes the cancel go out once. Children get ACTION_CANCEL so they stop
                        // tracking a touch the drawer has taken over.
                        if (!(boolean) Reflect.get(drawerLayout, "mChildrenCanceledTouch")) {
                            long eventTime2 = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent2 = MotionEvent.obtain(eventTime2, eventTime2, 3, 0.0f, 0.0f, 0);
                            int childCount = drawerLayout.getChildCount();
                            for (int index = 0; index < childCount; index++) {
                                drawerLayout.getChildAt(index).dispatchTouchEvent(cancelEvent2);
                            }
                            cancelEvent2.recycle();
                            Reflect.set(drawerLayout, "mChildrenCanceledTouch", true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 11:
                DriverOnlineService driverOnlineService = (DriverOnlineService) this.target;
                // Kind 11 sends the latest fix over the WebSocket and, depending on the trip, also
                // over REST. It then posts itself again every 5 s during a trip and every 3 s
                // otherwise, even when no location is known yet.
                if (driverOnlineService.currentLocation != null) {
                    WebSocketManager webSocketManager = WebSocketManager.getInstance();
                    double latitude = driverOnlineService.currentLocation.getLatitude();
                    double longitude = driverOnlineService.currentLocation.getLongitude();
                    int tripId = driverOnlineService.activeTripId;
                    // Trip id, bearing and speed are sent as null when the trip id is not positive
                    // or the fix lacks that value.
                    webSocketManager.sendLocation(latitude, longitude, tripId > 0 ? Integer.valueOf(tripId) : null, driverOnlineService.currentLocation.hasBearing() ? Float.valueOf(driverOnlineService.currentLocation.getBearing()) : null, driverOnlineService.currentLocation.hasSpeed() ? Float.valueOf(driverOnlineService.currentLocation.getSpeed()) : null);
                    driverOnlineService.lastSendMillis = System.currentTimeMillis();
                    // During a trip the full fix goes to the trip endpoint; otherwise only lat and
                    // lng go as a ping.
                    // While the trip screen is in front it pushes the trip's positions itself.
                    if (driverOnlineService.activeTripId > 0 && driverOnlineService.tripPingEnabled) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("lat", Double.valueOf(driverOnlineService.currentLocation.getLatitude()));
                        map.put("lng", Double.valueOf(driverOnlineService.currentLocation.getLongitude()));
                        if (driverOnlineService.currentLocation.hasSpeed()) {
                            // Location speed is in metres per second, and multiplying by 3.6 gives
                            // km/h, so 10 m/s becomes 36.
                            map.put("speed_kmh", Double.valueOf(driverOnlineService.currentLocation.getSpeed() * 3.6d));
                        }
                        if (driverOnlineService.currentLocation.hasBearing()) {
                            map.put("bearing", Float.valueOf(driverOnlineService.currentLocation.getBearing()));
                        }
                        if (driverOnlineService.currentLocation.hasAccuracy()) {
                            map.put("accuracy_m", Float.valueOf(driverOnlineService.currentLocation.getAccuracy()));
                        }
                        RetrofitClient.api().pushDriverLocation(driverOnlineService.activeTripId, map).enqueue(new ApiResponseCallback(16));
                    } else if (driverOnlineService.activeTripId == 0) {
                        HashMap<String, Object> ping = new HashMap<>();
                        ping.put("lat", Double.valueOf(driverOnlineService.currentLocation.getLatitude()));
                        ping.put("lng", Double.valueOf(driverOnlineService.currentLocation.getLongitude()));
                        RetrofitClient.api().driverPing(ping).enqueue(new ApiPingCallback(17));
                    }
                }
                driverOnlineService.handler.postDelayed(this, driverOnlineService.activeTripId > 0 ? 5000L : 3000L);
                return;
            case 12:
                DrawableStateHolder drawableStateHolder = (DrawableStateHolder) this.target;
                // The pending action is cleared first so that the holder can schedule another one.
                drawableStateHolder.pendingAction = null;
                drawableStateHolder.drawableStateChanged();
                return;
            case 13:
                Reflect.call((EditTextPreferenceDialogFragmentCompat) this.target, "scheduleShowSoftInputInner");
                return;
            case 14:
                AnimatorReverser animatorReverser = (AnimatorReverser) this.target;
                // Kind 14 runs the animator from its current value down to 0 over 500 ms. State 1
                // cancels the running animation first, state 2 starts the reverse directly, and
                // any other state does nothing. The state then becomes 3.
                int state = animatorReverser.animationState;
                ValueAnimator valueAnimator = animatorReverser.animator;
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                animatorReverser.animationState = 3;
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            case 15:
                FingerprintDialogFragment fingerprintDialogFragment = (FingerprintDialogFragment) this.target;
                Context context = fingerprintDialogFragment.getContext();
                // Skipped when the fragment has no context, because the help string is loaded
                // through it.
                if (context != null) {
                    Reflect.call(Reflect.get(fingerprintDialogFragment, "mViewModel"), "setFingerprintDialogState", 1);
                    Reflect.call(Reflect.get(fingerprintDialogFragment, "mViewModel"), "setFingerprintDialogHelpMessage", context.getString(R.string.fingerprint_dialog_touch_sensor));
                    return;
                }
                return;
            case 16:
                ((SpecialEffectsQueue) this.target).startPendingOperations();
                return;
            case 17:
                Reflect.call((FragmentManager) this.target, "execPendingActions", true);
                return;
            case 18:
                ListFragment listFragment = (ListFragment) this.target;
                listFragment.getListView().focusableViewAvailable(listFragment.getListView());
                return;
            case 19:
                LazyValue lazyValue = (LazyValue) this.target;
                Object pending = null;
                // The lock is held only to swap the pending value for NOT_SET, so that a value
                // posted later fills a new slot; setValue then runs outside the lock.
                synchronized (lazyValue.lock) {
                    Object obj = lazyValue.pendingValue;
                    lazyValue.pendingValue = LazyValue.NOT_SET;
                    pending = obj;
                }
                lazyValue.setValue(pending);
                return;
            case 20:
                ((ViewGroup) this.target).setNestedScrollingEnabled(true);
                return;
            case 21:
                Reflect.call(Reflect.get(this.target, "mStateCache"), "apply");
                return;
            case 22:
                PreferenceFragmentCompat preferenceFragmentCompat = (PreferenceFragmentCompat) this.target;
                preferenceFragmentCompat.getListView().focusableViewAvailable(preferenceFragmentCompat.getListView());
                return;
            case 23:
                RequestManager glideRequestManager = (RequestManager) this.target;
                ((Lifecycle) Reflect.get(glideRequestManager, "lifecycle")).addListener(glideRequestManager);
                return;
            case 24:
                Reflect.call((StaggeredGridLayoutManager) this.target, "checkForGaps");
                return;
            case 25:
                drainQueue();
                return;
            case 26:
                // The end icon is clicked and its drawables jump to their current state, so no
                // state-change transition plays.
                View iconView = ((TextInputLayout) this.target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                iconView.performClick();
                iconView.jumpDrawablesToCurrentState();
                return;
            case 27:
                ActionMenuView actionMenuView = Reflect.get((Toolbar) this.target, "mMenuView");
                // The overflow menu opens only when the toolbar has a menu view and that view has
                // a presenter; otherwise nothing happens.
                if (actionMenuView != null) {
                    Object presenter = Reflect.get(actionMenuView, "mPresenter");
                    if (presenter != null) {
                        Reflect.call(presenter, "showOverflowMenu");
                        return;
                    }
                    return;
                }
                return;
            case 28:
                TripTrackingActivity tripTrackingActivity = (TripTrackingActivity) this.target;
                // Fetches the route and posts itself again on the activity's handler every 30
                // seconds.
                tripTrackingActivity.fetchRoute();
                tripTrackingActivity.handler.postDelayed(this, 30000L);
                return;
            default:
                Reflect.call((ViewDragHelper) this.target, "setDragState", 0);
                return;
        }
    }

    /**
     * Runs queued RequestExecutor tasks one by one on the current thread until nextTask returns
     * null. The executor's lock is held only while a task is taken, not while it runs, so other
     * threads can add tasks in the meantime.
     */
    private final void drainQueue() {
        while (true) {
            RequestExecutor requestExecutor = (RequestExecutor) this.target;
            QueuedRequest task;
            synchronized (requestExecutor) {
                task = requestExecutor.nextTask();
            }
            if (task != null) {
                RequestInfo requestInfo = task.queue;
                Intrinsics.checkNotNull(requestInfo);
                // Whether to log at FINE is decided once per task; startNanos is read only when
                // logging, so its -1 never reaches a log.
                boolean loggable = RequestExecutor.logger.isLoggable(Level.FINE);
                long startNanos = -1;
                if (loggable) {
                    RequestBackend viewHandler = requestInfo.runner.backend;
                    startNanos = System.nanoTime();
                    RequestLog.log(task, requestInfo, "starting");
                }
                try {
                    RequestExecutor.runTask(requestExecutor, task);
                } catch (Throwable error) {
                    try {
                        ((ThreadPoolExecutor) requestExecutor.backend.executor).execute(this);
                        throw error;
                    } finally {
                        if (loggable) {
                            RequestBackend viewHandler3 = requestInfo.runner.backend;
                            RequestLog.log(task, requestInfo, "failed a run in " + TaskLoggerKt.formatDuration(System.nanoTime() - startNanos));
                        }
                    }
                }
                if (loggable) {
                    RequestBackend viewHandler2 = requestInfo.runner.backend;
                    RequestLog.log(task, requestInfo, "finished run in " + TaskLoggerKt.formatDuration(System.nanoTime() - startNanos));
                }
            } else {
                return;
            }
        }
    }

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
