/*
 * Handles replies for CarpoolingDriverSetupActivity, with mode choosing the branch. Modes 0 and 1
 * record the returned ride id and mark the ride active. Mode 2 resets the id and marks the ride
 * inactive. Any other mode centers the map on the first place result. Every branch writes straight
 * into the activity's fields and views, and onFailure uses the same mode to decide how much state
 * to roll back.
 */
package app.core;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.data.models.PlaceSuggestion;
import com.ixtetro.app.ui.driver.CarpoolingDriverSetupActivity;

import java.util.List;
import java.util.Map;

import org.osmdroid.util.GeoPoint;

public final class CarpoolingDriverSetupCallback implements ResponseCallback {
    /**
     * Fixed at construction and read by both onResponse and onFailure, so one instance serves one
     * kind of request.
     */
    public final int mode;
    public final CarpoolingDriverSetupActivity activity;

    public CarpoolingDriverSetupCallback(CarpoolingDriverSetupActivity carpoolingDriverSetupActivity, int i) {
        this.mode = i;
        this.activity = carpoolingDriverSetupActivity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        CarpoolingDriverSetupActivity carpoolingDriverSetupActivity = this.activity;
        switch (this.mode) {
            case 0:
                carpoolingDriverSetupActivity.setActivateLoading(false);
                if (response.raw.isSuccessful() && response.body != null && ((ApiEnvelope) response.body).ok && ((ApiEnvelope) response.body).data != null) {
                    // The id is read as a Double from the untyped data map and truncated by
                    // intValue, so 42.0 gives 42; a missing id throws NullPointerException on
                    // unboxing.
                    carpoolingDriverSetupActivity.selectedId = ((Double) ((Map) ((ApiEnvelope) response.body).data).get("id")).intValue();
                    CarpoolingDriverSetupActivity.setRideActive(carpoolingDriverSetupActivity, true);
                    return;
                }
                // Any failed check, including missing data, marks the ride inactive without
                // showing an error.
                CarpoolingDriverSetupActivity.setRideActive(carpoolingDriverSetupActivity, false);
                return;
            case 1:
                carpoolingDriverSetupActivity.setActivateLoading(false);
                if (response.raw.isSuccessful() && response.body != null && ((ApiEnvelope) response.body).ok) {
                    // The new ride's id is the one that Cancel sends.
                    carpoolingDriverSetupActivity.selectedId = ((Double) ((Map) ((ApiEnvelope) response.body).data).get("id")).intValue();
                    Toaster.show(carpoolingDriverSetupActivity, "✅ تم تفعيل التوصيلة");
                    CarpoolingDriverSetupActivity.setRideActive(carpoolingDriverSetupActivity, true);
                    return;
                }
                // Here a failed reply only shows a toast and leaves the ride state as it was.
                Toaster.show(carpoolingDriverSetupActivity, carpoolingDriverSetupActivity.getString(R.string.error_unexpected));
                return;
            case 2:
                carpoolingDriverSetupActivity.setActivateLoading(false);
                // Mode 2 does not inspect the reply: any response resets the id to -1 and marks
                // the ride inactive.
                carpoolingDriverSetupActivity.selectedId = -1;
                Toaster.show(carpoolingDriverSetupActivity, "تم إيقاف التوصيلة");
                CarpoolingDriverSetupActivity.setRideActive(carpoolingDriverSetupActivity, false);
                return;
            default:
                // An unsuccessful search reply shows nothing; only an empty or null result list
                // produces a toast.
                if (response.raw.isSuccessful() && response.body != null && ((ApiEnvelope) response.body).ok) {
                    // Data is cast straight to a list whose first entry is taken as a
                    // PlaceSuggestion; later entries are ignored.
                    List results = (List) ((ApiEnvelope) response.body).data;
                    if (results != null && !results.isEmpty()) {
                        PlaceSuggestion placeSuggestion = (PlaceSuggestion) results.get(0);
                        carpoolingDriverSetupActivity.destLat = placeSuggestion.lat;
                        carpoolingDriverSetupActivity.destLng = placeSuggestion.lng;
                        // The stored destination is updated first; the map then animates to it at
                        // zoom 15, the marker moves, the map is redrawn and the search field shows
                        // the place name.
                        GeoPoint geoPoint = new GeoPoint(carpoolingDriverSetupActivity.destLat, carpoolingDriverSetupActivity.destLng);
                        carpoolingDriverSetupActivity.mapView.getController().animateTo(geoPoint);
                        carpoolingDriverSetupActivity.mapView.getController().setZoom(15.0d);
                        carpoolingDriverSetupActivity.destMarker.setPosition(geoPoint);
                        carpoolingDriverSetupActivity.mapView.invalidate();
                        carpoolingDriverSetupActivity.destSearchInput.setText(placeSuggestion.name);
                    } else {
                        Toaster.show(carpoolingDriverSetupActivity, "ما في نتائج");
                    }
                }
                return;
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        CarpoolingDriverSetupActivity carpoolingDriverSetupActivity = this.activity;
        // On network failure, modes 0 and 1 mark the ride inactive, mode 2 only clears loading and
        // keeps the ride state, and search failures are ignored.
        switch (this.mode) {
            case 0:
                carpoolingDriverSetupActivity.setActivateLoading(false);
                CarpoolingDriverSetupActivity.setRideActive(carpoolingDriverSetupActivity, false);
                return;
            case 1:
                carpoolingDriverSetupActivity.setActivateLoading(false);
                CarpoolingDriverSetupActivity.setRideActive(carpoolingDriverSetupActivity, false);
                return;
            case 2:
                carpoolingDriverSetupActivity.setActivateLoading(false);
                return;
            default:
                return;
        }
    }
}
