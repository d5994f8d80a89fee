/*
 * Coordinator layout behavior that measures and places a scrolling view under the first app bar it
 * depends on. onMeasureChild sizes the view to the available height plus the app bar's scroll
 * range. layoutChild then places the view below the app bar's bottom, shifts it up by
 * calculateOverlap and records the resulting gap. parentRect and childRect are scratch rectangles
 * reused across layouts, and maxHeight bounds the overlap. Without an app bar dependency, both
 * methods fall back to the coordinator's default handling.
 */
package app.core;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.AppBarAccess;
import com.google.android.material.search.SearchBar;

public abstract class AppBarScrollingBehavior extends OffsetViewBehavior {
    /**
     * Reused on every layout so no rectangles are allocated per pass: parentRect holds the space
     * offered to the view and childRect the gravity-placed result.
     */
    public final Rect parentRect = new Rect();
    public final Rect childRect = new Rect();
    /**
     * Distance from the app bar's bottom to the view's top before the overlap shift, or 0 when
     * there is no app bar.
     */
    public int verticalLayoutGap = 0;
    /**
     * Upper bound of the upward overlap; at 0, calculateOverlap returns 0 whatever the app bar's
     * state.
     */
    public int maxHeight;

    public AppBarScrollingBehavior() {
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View view, int parentWidthMeasureSpec,
            int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int height = view.getLayoutParams().height;
        // Only MATCH_PARENT (-1) and WRAP_CONTENT (-2) heights are measured here; fixed heights
        // return false and get the coordinator's default measure.
        if (height == -1 || height == -2) {
            AppBarLayout appBarLayout = AppBarAccess.findFirstDependency(coordinatorLayout.getDependencies(view));
            if (appBarLayout != null) {
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                // A zero size, as from an unspecified spec, falls back to the coordinator's
                // current height.
                if (availableHeight > 0) {
                    // When the app bar draws under the system bars, their top and bottom insets
                    // are added back to the available space.
                    if (appBarLayout.getFitsSystemWindows()) {
                        WindowInsetsCompat lastWindowInsets = coordinatorLayout.getLastWindowInsets();
                        if (lastWindowInsets != null) {
                            availableHeight += lastWindowInsets.getSystemWindowInsetTop() + lastWindowInsets.getSystemWindowInsetBottom();
                        }
                    }
                } else {
                    availableHeight = coordinatorLayout.getHeight();
                }
                // Example: available 1000, scroll range 200 and app bar height 300 give 1200 here,
                // and 900 after the subtraction below for behaviors other than the search bar's.
                int totalScrollRange = appBarLayout.getTotalScrollRange() + availableHeight;
                int measuredHeight = appBarLayout.getMeasuredHeight();
                // The search bar behavior keeps the full height and instead moves the view up by
                // the app bar height; every other behavior resets that translation and subtracts
                // the height.
                if (((Object) this) instanceof SearchBar.ScrollingViewBehavior) {
                    view.setTranslationY(-measuredHeight);
                } else {
                    view.setTranslationY(0.0f);
                    totalScrollRange -= measuredHeight;
                }
                coordinatorLayout.onMeasureChild(view, parentWidthMeasureSpec, widthUsed,
                        View.MeasureSpec.makeMeasureSpec(totalScrollRange, height == -1 ? 1073741824 : Integer.MIN_VALUE), 0);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void layoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        View header = AppBarAccess.findFirstDependency(coordinatorLayout.getDependencies(view));
        // With no app bar, the coordinator lays the view out normally and the gap is reset.
        if (header == null) {
            coordinatorLayout.onLayoutChild(view, layoutDirection);
            this.verticalLayoutGap = 0;
            return;
        }
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        int paddingLeft = coordinatorLayout.getPaddingLeft() + layoutParams.leftMargin;
        int bottom = header.getBottom() + layoutParams.topMargin;
        int width = (coordinatorLayout.getWidth() - coordinatorLayout.getPaddingRight()) - layoutParams.rightMargin;
        // The bottom reaches a full coordinator height past the app bar's bottom, matching the
        // taller height from onMeasureChild.
        int height = (header.getBottom() + coordinatorLayout.getHeight()) - coordinatorLayout.getPaddingBottom();
        int bottomMargin = layoutParams.bottomMargin;
        Rect rect = this.parentRect;
        rect.set(paddingLeft, bottom, width, height - bottomMargin);
        WindowInsetsCompat lastWindowInsets = coordinatorLayout.getLastWindowInsets();
        // Horizontal system insets are applied only when the coordinator fits system windows and
        // the view does not handle them itself.
        if (lastWindowInsets != null && coordinatorLayout.getFitsSystemWindows() && !view.getFitsSystemWindows()) {
            rect.left = lastWindowInsets.getSystemWindowInsetLeft() + rect.left;
            rect.right -= lastWindowInsets.getSystemWindowInsetRight();
        }
        int gravity = layoutParams.gravity;
        if (gravity == 0) {
            // 8388659 is Gravity.START | Gravity.TOP, used when no gravity is set.
            gravity = 8388659;
        }
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        Rect rect2 = this.childRect;
        Gravity.apply(gravity, measuredWidth, measuredHeight, rect, rect2, layoutDirection);
        int overlap = calculateOverlap(header);
        // Both edges move up by the same overlap, so the measured height is kept.
        view.layout(rect2.left, rect2.top - overlap, rect2.right, rect2.bottom - overlap);
        // Taken from childRect before the overlap shift, so it reflects only margins and gravity.
        this.verticalLayoutGap = rect2.top - header.getBottom();
    }

    /**
     * Returns how far to shift the view up: the app bar's scroll ratio times maxHeight, clamped to
     * 0 through maxHeight. A view that is not an AppBarLayout keeps ratio 0 and so gets 0.
     */
    public final int calculateOverlap(View view) {
        int overlap = 0;
        if (this.maxHeight != 0) {
            float ratio = 0.0f;
            if (view instanceof AppBarLayout) {
                AppBarLayout appBarLayout = (AppBarLayout) view;
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                int downNestedPreScrollRange = AppBarAccess.getDownNestedPreScrollRange(appBarLayout);
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                int offset;
                if (AppBarAccess.isBaseBehavior(behavior)) {
                    offset = AppBarAccess.getTopBottomOffsetForScrollingSibling(behavior);
                } else {
                    offset = 0;
                }
                // The ratio is computed only when there is no down pre-scroll range or the app bar
                // is past it; a zero remaining range skips the division.
                if (downNestedPreScrollRange == 0 || totalScrollRange + offset > downNestedPreScrollRange) {
                    int availableRange = totalScrollRange - downNestedPreScrollRange;
                    if (availableRange != 0) {
                        // Example: scroll range 200, pre-scroll 0 and offset -50 give -50/200 + 1
                        // = 0.75, so maxHeight 40 yields an overlap of 30; offset -200 gives 0.
                        ratio = (float) offset / availableRange + 1.0f;
                    }
                }
            }
            int limit = this.maxHeight;
            overlap = MathUtils.clamp((int) (ratio * limit), 0, limit);
        }
        return overlap;
    }

    /**
     * The mode argument is not stored, so this constructor behaves as the no-argument one.
     */
    public AppBarScrollingBehavior(int mode) {
        super();
    }
}
