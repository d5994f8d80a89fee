/*
 * Each keystroke reschedules one delayed search task, and pendingSearch also marks the newest
 * query: an answer is shown only while its query equals that task's payload.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.ui.passenger.DestinationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The destination search, by kind: 0 watches the search field and runs the search 400 ms after the last
 * keystroke (the pending search is the screen's pendingSearch task); 1 receives the places found for a query
 * and lists them, unless a newer query has replaced it.
 */
public final class SearchTextWatcher implements TextWatcher, ResponseCallback {
    public final DestinationActivity activity;
    public final int kind;
    public final String query;

    public SearchTextWatcher(DestinationActivity activity, int kind) {
        this(activity, kind, null);
    }

    public SearchTextWatcher(DestinationActivity activity, int kind, String query) {
        this.activity = activity;
        this.kind = kind;
        this.query = query;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Each change cancels the search still waiting, so only a keystroke followed by 400 ms of
        // quiet sends a request.
        if (activity.pendingSearch != null) activity.mainHandler.removeCallbacks(activity.pendingSearch);
        String q = s.toString().trim();
        // One letter finds too much to be of use: the list is cleared instead.
        if (q.length() < 2) {
            // Setting pendingSearch to null also makes any answer still in flight stale, so it
            // cannot refill the cleared list; for example, "  a " trims to "a" and clears.
            activity.pendingSearch = null;
            show(new ArrayList<>());
            // show has just made the empty message visible for the empty list, so it is hidden
            // again, and a cleared field shows neither results nor the message.
            activity.emptyBox.setVisibility(View.GONE);
            return;
        }
        activity.pendingSearch = new ScreenTask(activity, 3, q);
        activity.mainHandler.postDelayed(activity.pendingSearch, 400);
    }

    private boolean current() {
        // pendingSearch is not cleared after it runs, so the last query stays current; for
        // example, if "ca" was sent and "caf" is now scheduled, the "ca" answer is dropped. Only
        // kind 1 instances, which have a query, call this.
        return activity.pendingSearch != null && query.equals(activity.pendingSearch.payload);
    }

    private void show(List places) {
        activity.searchProgress.setVisibility(View.GONE);
        // The adapter's own list is replaced in place, then the adapter is told to redraw.
        List items = (List) activity.suggestionsAdapter.items;
        items.clear();
        items.addAll(places);
        activity.suggestionsAdapter.notifyDataSetChanged();
        activity.emptyBox.setVisibility(places.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!current()) return;
        ApiEnvelope envelope = response.raw.isSuccessful() ? (ApiEnvelope) response.body : null;
        // A failed status, an envelope that is not ok, or missing data all show an empty list
        // together with the empty message.
        show(envelope != null && envelope.ok && envelope.data != null ? (List) envelope.data : new ArrayList<>());
    }

    @Override
    public void onFailure(Throwable t) {
        if (!current()) return;
        // A network failure hides the spinner but leaves the earlier results on screen.
        activity.searchProgress.setVisibility(View.GONE);
        Toaster.show(activity, activity.getString(R.string.error_no_internet));
    }
}
