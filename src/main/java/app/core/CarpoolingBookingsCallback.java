/*
 * Network response callback for the passenger bookings screen, where a mode value picks between
 * loading the bookings list and reporting a cancellation. In list mode it hides the spinner and
 * copies bookings with status pending or confirmed into the activity's adapter. Otherwise it shows
 * the empty view. After a successful cancellation it shows the spinner again and enqueues a fresh
 * list request with a new instance in mode 0, so both steps chain through this one class.
 */
package app.core;

import android.view.View;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.ui.passenger.CarpoolingPassengerBookingsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Handles the passenger's bookings list response (mode 0) and the
 * cancel-booking response (any other mode).
 */
public final class CarpoolingBookingsCallback implements ResponseCallback {
    /**
     * 0 selects the bookings-list handling and every other value selects the cancel handling, in
     * both onResponse and onFailure.
     */
    public final int mode;
    public final CarpoolingPassengerBookingsActivity activity;

    public CarpoolingBookingsCallback(CarpoolingPassengerBookingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.mode) {
            case 0:
                {
                    activity.progressView.setVisibility(View.GONE);
                    // Any break in this chain falls through to the empty view at the end of the
                    // case: an unsuccessful reply, a null body, an envelope with ok false, or null
                    // or empty data.
                    if (response.raw.isSuccessful()) {
                        Object body = response.body;
                        if (body != null) {
                            ApiEnvelope envelope = (ApiEnvelope) body;
                            if (envelope.ok) {
                                Object data = envelope.data;
                                if (data != null && !((List) data).isEmpty()) {
                                    // Only bookings that can still be cancelled are shown
                                    ArrayList filtered = new ArrayList<>();
                                    // The cast expects data to be a list of maps. A booking with
                                    // no status gives null and is dropped, so statuses [pending,
                                    // completed, confirmed] keep the first and third.
                                    for (Map booking : (List<Map>) envelope.data) {
                                        String status = (String) booking.get("status");
                                        if (!"pending".equals(status) && !"confirmed".equals(status)) {
                                            continue;
                                        }
                                        filtered.add(booking);
                                    }
                                    // When every booking is filtered out, the screen looks the
                                    // same as for an empty response.
                                    if (filtered.isEmpty()) {
                                        activity.bookingsList.setVisibility(View.GONE);
                                        activity.emptyView.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    activity.bookingsList.setVisibility(View.VISIBLE);
                                    activity.emptyView.setVisibility(View.GONE);
                                    MultiTypeListAdapter adapter = activity.adapter;
                                    // The adapter's own list is refilled in place, so it keeps the
                                    // same list reference and only needs notifyDataSetChanged to
                                    // redraw.
                                    ArrayList items = (ArrayList) adapter.items;
                                    items.clear();
                                    items.addAll(filtered);
                                    adapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                        }
                    }
                    activity.bookingsList.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                {
                    // Cancel result: the spinner is hidden first, whatever the outcome.
                    activity.progressView.setVisibility(View.GONE);
                    if (response.raw.isSuccessful()) {
                        Object body = response.body;
                        // Only a successful reply with a non-null envelope whose ok flag is set
                        // counts as a cancellation.
                        if (body != null && ((ApiEnvelope) body).ok) {
                            Toaster.show(activity, "\u2705 \u062a\u0645 \u0625\u0644\u063a\u0627\u0621 \u0627\u0644\u062d\u062c\u0632");
                            // Reload the list after a successful cancellation
                            activity.progressView.setVisibility(View.VISIBLE);
                            // A new callback in mode 0 sends the reload through the list branch
                            // above, which hides the spinner again.
                            RetrofitClient.getApi().carpoolingMyBookings().enqueue(new CarpoolingBookingsCallback(activity, 0));
                            return;
                        }
                    }
                    Toaster.show(activity, activity.getString(R.string.error_unexpected));
                    return;
                }
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        // On a transport failure, list mode shows the empty view with no message, while cancel
        // mode shows a no-connection toast.
        switch (this.mode) {
            case 0:
                {
                    activity.progressView.setVisibility(View.GONE);
                    activity.bookingsList.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                {
                    activity.progressView.setVisibility(View.GONE);
                    Toaster.show(activity, activity.getString(R.string.error_no_internet));
                    return;
                }
        }
    }
}
