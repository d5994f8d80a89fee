package app.core;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Recolors an app bar on every animation frame. The animated value must be a Float fraction, which
 * is blended with baseTint's default color through NotificationHelper.blendColors.
 */
public final class AppBarTintListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBar;
    public final ColorStateList baseTint;
    public final Integer colorKey;
    public final ShapeBackground tintHolder;

    public AppBarTintListener(AppBarLayout appBar, ColorStateList baseTint, ShapeBackground tintHolder, Integer colorKey) {
        this.appBar = appBar;
        this.baseTint = baseTint;
        this.tintHolder = tintHolder;
        this.colorKey = colorKey;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int i = AppBarLayout.C;
        AppBarLayout appBarLayout = appBar;
        appBarLayout.getClass();
        float floatValue = (Float) animator.getAnimatedValue();
        // One blended color is computed per frame and reused for tintHolder and the drawable, so
        // both stay in step.
        int blended = NotificationHelper.blendColors(appBarLayout.x, floatValue, baseTint.getDefaultColor());
        ShapeBackground background = tintHolder;
        background.setFillColor(ColorStateList.valueOf(blended));
        Drawable drawable = appBarLayout.y;
        if (drawable != null) {
            Integer num = appBarLayout.z;
            // equals is used rather than ==, so boxed keys outside the small Integer cache still
            // match. A null stored key never matches, and then the drawable keeps its color.
            if (num != null && num.equals(colorKey)) {
                drawable.setTint(blended);
            }
        }
        ArrayList listeners = appBarLayout.s;
        if (!listeners.isEmpty()) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                Object listener = it.next();
                // Non-null entries are not supported here and fail immediately.
                if (listener != null) {
                    throw new ClassCastException();
                }
                if (background.drawableState.fillColor != null) {
                    throw null;
                }
            }
        }
        Iterator it2 = appBarLayout.t.iterator();
        while (it2.hasNext()) {
            // Every entry in t must be a SearchBarLiftListener or the cast throws. Search bars
            // whose a0 is null are skipped and keep their fill.
            SearchBar searchBar = ((SearchBarLiftListener) it2.next()).searchBar;
            ColorStateList colorStateList = searchBar.a0;
            if (colorStateList != null) {
                int defaultColor = colorStateList.getDefaultColor();
                searchBar.m0.setFillColor(ColorStateList.valueOf(NotificationHelper.blendColors(searchBar.V, floatValue, defaultColor)));
            }
        }
    }
}
