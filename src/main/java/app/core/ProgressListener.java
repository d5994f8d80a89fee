/*
 * Callback contract for page scrolling, page selection and item count changes.
 */
package app.core;

public interface ProgressListener {
    void onPageScrolled(int position, float positionOffset);
    void onPageSelected(int position);
    void onCountChanged(int count);
}
