/*
 * Blends an app bar's stored original background color toward a base tint on each animation frame.
 * The result goes to the bar's shape background, to its status bar foreground, and to the
 * background of each attached search bar. Hidden state of AppBarLayout and SearchBar is read by
 * field name through Reflect.get, so the listener depends on those field names. One animated
 * fraction drives every blend, so all surfaces move in step.
 */
package app.core;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.search.SearchBar;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Recolors an app bar on every animation frame. The animated value must be a Float fraction, which
 * is blended with baseTint's default color through MaterialColors.layer.
 */
public final class AppBarTintListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBar;
    public final ColorStateList baseTint;
    /**
     * Compared with the status bar foreground's stored original color; the foreground is retinted
     * only when the two are equal.
     */
    public final Integer colorKey;
    public final MaterialShapeDrawable tintHolder;

    public AppBarTintListener(AppBarLayout appBar, ColorStateList baseTint, MaterialShapeDrawable tintHolder, Integer colorKey) {
        this.appBar = appBar;
        this.baseTint = baseTint;
        this.tintHolder = tintHolder;
        this.colorKey = colorKey;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        AppBarLayout appBarLayout = appBar;
        // Fails at once with a NullPointerException if no app bar was given.
        appBarLayout.getClass();
        float floatValue = (Float) animator.getAnimatedValue();
        // MaterialColors.layer lays baseTint's default color over the stored original at the
        // frame's fraction: 0 keeps the original, and larger fractions move toward the tint.
        int blended = MaterialColors.layer((int) Reflect.get(appBarLayout, "backgroundOriginalColor"), baseTint.getDefaultColor(), floatValue);
        MaterialShapeDrawable background = tintHolder;
        background.setFillColor(ColorStateList.valueOf(blended));
        Drawable drawable = appBarLayout.getStatusBarForeground();
        if (drawable != null) {
            Integer num = Reflect.get(appBarLayout, "statusBarForegroundOriginalColor");
            // Integer equals compares values, so a null stored color or a different key leaves the
            // foreground untouched.
            if (num != null && num.equals(colorKey)) {
                drawable.setTint(blended);
            }
        }
        ArrayList listeners = Reflect.get(appBarLayout, "liftOnScrollListeners");
        if (!listeners.isEmpty()) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                Object listener = it.next();
                // Non-null entries are not supported here and fail immediately.
                if (listener != null) {
                    throw new ClassCastException();
                }
                if (background.getFillColor() != null) {
                    throw null;
                }
            }
        }
        Iterator it2 = ((Iterable) Reflect.get(appBarLayout, "liftProgressListeners")).iterator();
        while (it2.hasNext()) {
            // Every lift-progress listener must be a SearchBarLiftListener or the cast throws. Search
            // bars without a lift-on-scroll color are skipped and keep their fill.
            SearchBar searchBar = ((SearchBarLiftListener) it2.next()).searchBar;
            ColorStateList colorStateList = Reflect.get(searchBar, "liftOnScrollColor");
            if (colorStateList != null) {
                // Each search bar blends from its own stored backgroundColor toward its own lift
                // color, using the app bar's fraction.
                int defaultColor = colorStateList.getDefaultColor();
                ((MaterialShapeDrawable) Reflect.get(searchBar, "backgroundShape")).setFillColor(ColorStateList.valueOf(MaterialColors.layer((int) Reflect.get(searchBar, "backgroundColor"), defaultColor, floatValue)));
            }
        }
    }
}
