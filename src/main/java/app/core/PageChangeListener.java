/*
 * Callbacks for a pager: changes to the page count, page selection, and scrolling with its
 * position and fractional offset.
 */
package app.core;

/** A pager's page callback (count changes, selection, scrolling). */
public interface PageChangeListener {
    void onCountChanged(int count);

    void onPageSelected(int position);

    void onScrolled(int position, float offset);
}
