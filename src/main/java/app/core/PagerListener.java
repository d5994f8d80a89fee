/*
 * Callback contract for code that attaches itself to a ViewPager.
 */
package app.core;

import androidx.viewpager.widget.ViewPager;

public interface PagerListener {
    public abstract void attach(ViewPager viewPager);
}
