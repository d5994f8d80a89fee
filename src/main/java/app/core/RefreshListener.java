/*
 * onRefresh has a default, so implementers only write refreshData, and each swipe calls it.
 */
package app.core;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** A pull-to-refresh listener: a pull reloads the screen's data. */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    void refreshData();

    @Override
    default void onRefresh() {
        refreshData();
    }
}
