/*
 * Handles the answers of four screens' loads in one class, switching on kind for both success and
 * failure. A response counts as good only when the HTTP call succeeded and the envelope exists
 * with ok set; a bad one shows the envelope's error text in a toast, and a failed call shows the
 * no-internet message. Kind 15 fills the settings labels, 25 refreshes the ticket list, 28 adds
 * chat bubbles, and every other kind updates the trip history.
 */
package app.core;

import android.view.View;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.data.models.User;
import com.ixtetro.app.ui.SettingsActivity;
import com.ixtetro.app.ui.SupportTicketsActivity;
import com.ixtetro.app.ui.chat.TripChatActivity;
import com.ixtetro.app.ui.passenger.TripHistoryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Callback of the loads, chosen by kind: 15 the settings' profile, 25 support tickets,
 * 28 trip chat messages (the history, or the one message just sent), 29 the passenger's trip history. The owner
 * is that screen.
 */
public final class LoadCallback implements ResponseCallback {
    public final int kind;
    public final Object owner;

    public LoadCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onResponse(Call call, Response response) {
        ApiEnvelope env = (ApiEnvelope) response.body;
        // Since ok is false for a null body, each case tests ok before it reads env.data.
        boolean ok = response.raw.isSuccessful() && env != null && env.ok;
        switch (kind) {
            case 15: {
                SettingsActivity act = (SettingsActivity) owner;
                if (!ok || env.data == null) {
                    Toaster.show(act, ApiEnvelope.errorText(act, env));
                    return;
                }
                User user = (User) env.data;
                // A null or empty name or email shows the not-set text instead.
                act.currentNameText.setText(user.fullName == null || user.fullName.isEmpty() ? act.getString(R.string.not_set) : user.fullName);
                act.currentEmailText.setText(user.email == null || user.email.isEmpty() ? act.getString(R.string.not_set) : user.email);
                return;
            }
            case 25: {
                SupportTicketsActivity act = (SupportTicketsActivity) owner;
                // The spinner and the pull-to-refresh stop before the result is checked, so both
                // end on success and on error.
                act.loadingBar.setVisibility(View.GONE);
                act.refreshLayout.setRefreshing(false);
                if (ok && env.data != null) {
                    act.tickets.clear();
                    // The list is replaced rather than appended to, so a refresh never duplicates
                    // tickets.
                    act.tickets.addAll((List) env.data);
                    act.ticketAdapter.notifyDataSetChanged();
                } else {
                    Toaster.show(act, ApiEnvelope.errorText(act, env));
                }
                // Runs on both paths, so the empty view also reflects a failed load.
                SupportTicketsActivity.updateEmptyState(act);
                return;
            }
            case 28: {
                TripChatActivity act = (TripChatActivity) owner;
                if (!ok || env.data == null) {
                    Toaster.show(act, ApiEnvelope.errorText(act, env));
                    return;
                }
                // The history is a list of messages; a sent message comes back alone, and its text leaves
                // the input.
                if (env.data instanceof Map) {
                    act.inputMessage.setText("");
                    new ScreenTask(act, 9, env.data).run();
                    return;
                }
                // Each list element is taken as a map of message fields, and bubbles are added in
                // list order.
                for (Object message : (List) env.data) act.addMessageBubble((Map<String, Object>) message);
                // Posted to the scroll view, so it runs after this callback returns and the
                // bubbles have been added.
                act.scrollView.post(new TripChatRunnable(act, 1));
                return;
            }
            // Every kind other than 15, 25 and 28 lands here and casts the owner to
            // TripHistoryActivity.
            default: {
                TripHistoryActivity act = (TripHistoryActivity) owner;
                act.refreshLayout.setRefreshing(false);
                if (!ok || env.data == null) {
                    Toaster.show(act, ApiEnvelope.errorText(act, env));
                    return;
                }
                // The adapter's own list is cleared and refilled in place, so the adapter keeps
                // the same list object.
                ArrayList items = (ArrayList) act.tripAdapter.items;
                items.clear();
                items.addAll((List) env.data);
                act.tripAdapter.notifyDataSetChanged();
                boolean empty = items.isEmpty();
                // Exactly one of the empty box and the list is visible.
                act.emptyBox.setVisibility(empty ? View.VISIBLE : View.GONE);
                act.tripList.setVisibility(empty ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        switch (kind) {
            case 15: {
                SettingsActivity act = (SettingsActivity) owner;
                Toaster.show(act, act.getString(R.string.error_no_internet));
                return;
            }
            case 25: {
                SupportTicketsActivity act = (SupportTicketsActivity) owner;
                act.loadingBar.setVisibility(View.GONE);
                // A failed call also clears both progress indicators and updates the empty state,
                // as the response path does.
                act.refreshLayout.setRefreshing(false);
                SupportTicketsActivity.updateEmptyState(act);
                Toaster.show(act, act.getString(R.string.error_no_internet));
                return;
            }
            case 28: {
                TripChatActivity act = (TripChatActivity) owner;
                Toaster.show(act, act.getString(R.string.error_no_internet));
                return;
            }
            default: {
                TripHistoryActivity act = (TripHistoryActivity) owner;
                // Only the refresh indicator stops here; the history list keeps its previous
                // items.
                act.refreshLayout.setRefreshing(false);
                Toaster.show(act, act.getString(R.string.error_no_internet));
            }
        }
    }
}
