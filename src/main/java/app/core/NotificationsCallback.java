/*
 * Handles the answer to the notifications request. On success it replaces the screen's list and
 * refreshes the adapter; otherwise it shows the error text. In every case both loading indicators
 * are hidden first and the empty state is recomputed afterwards.
 */
package app.core;

import android.view.View;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.ui.NotificationsActivity;

import java.util.List;

/** The notifications list into the notifications screen. */
public final class NotificationsCallback implements ResponseCallback {
    public final NotificationsActivity activity;

    public NotificationsCallback(NotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        NotificationsActivity act = activity;
        done(act);
        ApiEnvelope env = (ApiEnvelope) response.body;
        if (response.raw.isSuccessful() && env != null && env.ok && env.data != null) {
            // The list is refilled in place rather than replaced, so existing references to it
            // stay valid, and notifyDataSetChanged redraws every row.
            act.notifications.clear();
            act.notifications.addAll((List) env.data);
            act.adapter.notifyDataSetChanged();
        } else {
            Toaster.show(act, ApiEnvelope.errorText(act, env));
        }
        act.updateEmptyState();
    }

    @Override
    public void onFailure(Throwable t) {
        done(activity);
        activity.updateEmptyState();
        Toaster.show(activity, activity.getString(R.string.error_no_internet));
    }

    /**
     * Stops both the first-load spinner and the pull-to-refresh animation, so the screen settles
     * no matter how the request was started.
     */
    static void done(NotificationsActivity act) {
        act.binding.progressBar.setVisibility(View.GONE);
        act.binding.swipeRefresh.setRefreshing(false);
    }
}
