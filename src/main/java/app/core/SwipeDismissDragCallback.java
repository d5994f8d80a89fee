/*
 * Drives a horizontal swipe-to-dismiss gesture for a SwipeDismissBehavior through ViewDragHelper
 * callbacks. onViewCaptured records the owning pointer and the view's starting left edge, and the
 * clamping, fading and release logic all measure from that edge. The view moves only sideways,
 * within one width of that origin and in the directions the behavior allows, and fades as it goes.
 * On release it settles either back at the origin or one width away. The dismiss decision then
 * goes to a posted RunnableTask or straight to the behavior's listener.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.behavior.SwipeAccess;

public final class SwipeDismissDragCallback extends ViewDragHelper.Callback {
    /**
     * -1 means no pointer owns the drag; the field is set on capture and cleared on release.
     */
    public int activePointerId;
    public final SwipeDismissBehavior behavior;
    public int originalX;

    public SwipeDismissDragCallback(SwipeDismissBehavior behavior) {
        super();
        this.behavior = behavior;
        this.activePointerId = -1;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // While a drag is owned, only the same pointer may recapture the view.
        if((this.activePointerId == -1 || this.activePointerId == pointerId) && this.behavior.canSwipeDismissView(child)) {
            return true;
        }

        return false;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        // Layout direction 1 is right-to-left, which mirrors the way directions 0 and 1 may move;
        // any other direction value allows one width either way. For example, with originalX 0 and
        // width 300, direction 0 in a left-to-right layout keeps left between 0 and 300.
        boolean rtl = child.getLayoutDirection() == 1 ? true : false;
        int minLeft;
        int maxLeft;
        if(SwipeAccess.swipeDirection(this.behavior) == 0) {
            if(rtl) {
                minLeft = this.originalX - child.getWidth();
                maxLeft = this.originalX;
            }
            else {
                minLeft = this.originalX;
                maxLeft = child.getWidth() + minLeft;
            }
        }
        else if(SwipeAccess.swipeDirection(this.behavior) == 1) {
            if(rtl) {
                minLeft = this.originalX;
                maxLeft = child.getWidth() + minLeft;
            }
            else {
                minLeft = this.originalX - child.getWidth();
                maxLeft = this.originalX;
            }
        }
        else {
            minLeft = this.originalX - child.getWidth();
            maxLeft = this.originalX + child.getWidth();
        }

        return Math.min(Math.max(minLeft, left), maxLeft);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        // Returning the current top keeps the view from moving vertically.
        return child.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        this.activePointerId = activePointerId;
        this.originalX = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if(parent != null) {
            // The behavior's requestingDisallowInterceptTouchEvent field is true only for the
            // duration of the parent call.
            Reflect.set(behavior, "requestingDisallowInterceptTouchEvent", true);
            parent.requestDisallowInterceptTouchEvent(true);
            Reflect.set(behavior, "requestingDisallowInterceptTouchEvent", false);
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        this.behavior.getClass();
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        float startAlphaSwipeDistance = ((float)changedView.getWidth()) * SwipeAccess.alphaStartSwipeDistance(this.behavior);
        float endAlphaSwipeDistance = ((float)changedView.getWidth()) * SwipeAccess.alphaEndSwipeDistance(this.behavior);
        // Alpha falls linearly between the two width fractions. For example, width 400 with
        // fractions 0.1 and 0.6 gives bounds of 40 and 240, and a distance of 140 gives 1 -
        // 100/200 = 0.5.
        float distance = ((float)Math.abs(left - this.originalX));
        if(distance <= startAlphaSwipeDistance) {
            changedView.setAlpha(1f);
            return;
        }

        if(distance >= endAlphaSwipeDistance) {
            changedView.setAlpha(0f);
            return;
        }

        float alpha = 1f - (distance - startAlphaSwipeDistance) / (endAlphaSwipeDistance - startAlphaSwipeDistance);
        changedView.setAlpha(Math.min(Math.max(0f, alpha), 1f));
    }

    @Override
    public final void onViewReleased(View child, float xvel, float yvel) {
        boolean dismiss = true;
        this.activePointerId = -1;
        int childWidth = child.getWidth();
        int targetLeft;
        settle: {
            if(xvel != 0f) {
                boolean rtl = child.getLayoutDirection() == 1 ? true : false;
                int swipeDirection = SwipeAccess.swipeDirection(this.behavior);
                // A fling against the allowed swipe direction settles back at the original position.
                if(swipeDirection != 2 && (swipeDirection == 0 ? (rtl ? !(xvel < 0f) : !(xvel > 0f)) : (swipeDirection != 1 || (rtl ? !(xvel > 0f) : !(xvel < 0f))))) {
                    targetLeft = this.originalX;
                    dismiss = false;
                    break settle;
                }
            }
            else {
                int distance = child.getLeft() - this.originalX;
                this.behavior.getClass();
                // Without a fling, the view dismisses once dragged at least half its width, e.g.
                // 200 of 400 pixels; at 150 it settles back.
                int threshold = Math.round(0.5f * ((float)child.getWidth()));
                if(Math.abs(distance) < threshold) {
                    targetLeft = this.originalX;
                    dismiss = false;
                    break settle;
                }
            }

            // A dismissed view leaves by one full width: leftward for a negative fling, and
            // otherwise toward the side it has been dragged to.
            targetLeft = xvel < 0f ? this.originalX - childWidth : (child.getLeft() >= this.originalX ? this.originalX + childWidth : this.originalX - childWidth);
        }

        // The runnable, which receives the dismiss decision, is posted only when the settle is
        // still in motion; a view already at its target is reported dismissed at once.
        if(SwipeAccess.viewDragHelper(this.behavior).settleCapturedViewAt(targetLeft, child.getTop())) {
            child.postOnAnimation(new RunnableTask(this.behavior, child, dismiss));
        }
        else if(dismiss && this.behavior.getListener() != null) {
            this.behavior.getListener().onDismiss(child);
        }
    }
}
