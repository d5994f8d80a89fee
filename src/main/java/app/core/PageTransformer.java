/*
 * An abstract ViewPager2 page transformer; subclasses supply transformPage.
 */
package app.core;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/** viewpager2's page transformer as a base class. */
public abstract class PageTransformer implements ViewPager2.PageTransformer {
    /**
     * position is the page's offset from the current page: 0 when centred, and -1 or 1 when one
     * full page away.
     */
    @Override
    public abstract void transformPage(View page, float position);
}
