/*
 * Routes each driver-side HTTP answer to one screen by kind. The target is cast to that kind's
 * activity, the envelope is checked once, and the matching branch updates views, opens the next
 * screen or closes the current one. The same object handles onFailure, where only the offline
 * start and the declined offer react. A target of the wrong class for its kind throws
 * ClassCastException on the first answer.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.data.models.Trip;
import com.ixtetro.app.service.DriverOnlineService;
import com.ixtetro.app.ui.driver.ActiveTripActivity;
import com.ixtetro.app.ui.driver.DriverVerificationActivity;
import com.ixtetro.app.ui.driver.EarningsActivity;
import com.ixtetro.app.ui.driver.IncomingTripActivity;
import com.ixtetro.app.ui.driver.OfflineTripActivity;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Driver answers by kind: 6 the documents already sent (each shows as done on its card), 7 the trip
 * history (a row per trip, a tap opens its details), 8 a started offline trip (it runs as an active
 * trip), 19 a declined offer (the offer closes).
 */
public final class ActionCallback implements ResponseCallback {
    /**
     * Chooses the branch in both callbacks; kinds other than 6, 7, 8 and 19 do nothing.
     */
    public final int kind;
    public final Object target;

    public ActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ApiEnvelope env = (ApiEnvelope) response.body;
        // One success flag for every kind: HTTP 2xx, a parsed body and the envelope's ok. Kinds 6
        // and 7 need it, 8 also needs data, and 19 ignores it.
        boolean ok = response.raw.isSuccessful() && env != null && env.ok;
        switch (kind) {
            case 6: {
                // A failed or non-list answer leaves the cards as they are.
                if (!ok || !(env.data instanceof List)) return;
                DriverVerificationActivity a = (DriverVerificationActivity) target;
                for (Object o : (List<?>) env.data) {
                    // Each element is a parsed JSON object read as a raw Map, so doc_type may be
                    // any type and is turned into a string by toString.
                    Map doc = (Map) o;
                    Object type = doc.get("doc_type");
                    // A document picked again on this screen keeps its new photo.
                    if (type == null || a.pendingUris.containsKey(type)) continue;
                    Object url = doc.get("url");
                    // A missing url does not skip the document; it is passed on as Uri.parse("").
                    a.showDocumentPreview(Uri.parse(url == null ? "" : url.toString()), type.toString());
                }
                break;
            }
            case 7: {
                if (!ok || !(env.data instanceof List)) return;
                EarningsActivity a = (EarningsActivity) target;
                LinearLayout container = a.tripsContainer;
                // Cleared first, so a repeated load replaces the rows instead of adding a second
                // set.
                container.removeAllViews();
                for (Object o : (List<?>) env.data) {
                    Map trip = (Map) o;
                    String route = EarningsActivity.safeString(trip.get("pickup_address")) + " ← "
                            + EarningsActivity.safeString(trip.get("dropoff_address"));
                    // Locale.US keeps a dot as the decimal mark on every device locale; for
                    // example 2.5 becomes "2.500".
                    String fare = String.format(Locale.US, "%.3f", EarningsActivity.safeDouble(trip.get("final_amount")));
                    a.addTripRow(container, route, fare);
                    // Relies on addTripRow appending its row as the container's last child; the
                    // tap listener gets the raw trip map.
                    View row = container.getChildAt(container.getChildCount() - 1);
                    row.setOnClickListener(new PayloadClickListener(a, 4, trip));
                }
                break;
            }
            case 8: {
                OfflineTripActivity a = (OfflineTripActivity) target;
                // The spinner and button are restored before the result is checked, so a refused
                // start can be tried again.
                a.progressBar.setVisibility(View.GONE);
                a.startButton.setEnabled(true);
                // The trip id comes from data, so this kind also needs data. env may be null here
                // and is passed to errorText as it is.
                if (!ok || env.data == null) {
                    Toaster.show(a, ApiEnvelope.errorText(a, env));
                    return;
                }
                int tripId = ((Trip) env.data).id;
                // The id goes both to the online service and, as an extra, to the next screen;
                // is_offline records how the trip began.
                DriverOnlineService.setTrip(a, tripId);
                Intent intent = new Intent(a, ActiveTripActivity.class);
                intent.putExtra("trip_id", tripId);
                intent.putExtra("is_offline", true);
                a.startActivity(intent);
                // Finishing removes the offline form from the back stack, so Back from the active
                // trip does not return to it.
                a.finish();
                break;
            }
            case 19: {
                IncomingTripActivity a = (IncomingTripActivity) target;
                // Runs whatever the answer says: the notification is cleared and the offer screen
                // closes even on a refusal.
                TripNotifier.clear(a);
                a.finish();
                break;
            }
        }
    }

    /**
     * Kinds 6 and 7 ignore failures and keep what the screen already shows. Kind 8 restores its
     * controls and shows a fixed message, because there is no envelope to read.
     */
    @Override
    public final void onFailure(Throwable th) {
        // A declined offer closes even when the answer is lost: the offer expires on the server.
        if (kind == 19) ((IncomingTripActivity) target).finish();
        if (kind == 8) {
            OfflineTripActivity a = (OfflineTripActivity) target;
            a.progressBar.setVisibility(View.GONE);
            a.startButton.setEnabled(true);
            Toaster.show(a, a.getString(R.string.error_no_internet));
        }
    }
}
