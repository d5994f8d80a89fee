/*
 * Handles replies for both of the rating screen's requests; action chooses which. For action 0 it
 * fills in the driver name, fare, distance and title from the returned trip. Any other action
 * treats the reply as the submitted rating: on success it stores the trip id and closes the
 * screen, otherwise it re-enables the submit button and shows the server's error.
 */
package app.core;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.data.models.Trip;
import com.ixtetro.app.ui.passenger.RatingActivity;

/** Callback for loading the trip to rate (action 0) or for submitting the rating (other actions). */
public final class RatingCallback implements ResponseCallback {

	public final int action;
	public final RatingActivity activity;

	public RatingCallback(RatingActivity host, int act) {
		this.action = act;
		this.activity = host;
	}

	private void ignoreError(Throwable t) {}

	@Override
	public void onResponse(Call call, Response response) {
		switch (action) {
        case 0:
            if (response.raw.isSuccessful() && response.body != null && ((ApiEnvelope) response.body).data != null) {
                Trip trip = (Trip) ((ApiEnvelope) response.body).data;
                if (trip.driverName != null) {
                    activity.driverName.setText(trip.driverName);
                }
                // Actual values win when the server sent them; otherwise the estimates are shown.
                // For example, a null actualFare with estimatedFare 3.5 shows 3.5.
                Double fare = trip.actualFare == null ? Double.valueOf(trip.estimatedFare) : trip.actualFare;
                activity.summaryFare.setText(activity.getString(R.string.jod_format, fare));
                Double distance = trip.actualDistanceKm == null ? Double.valueOf(trip.estimatedDistanceKm) : trip.actualDistanceKm;
                activity.summaryDist.setText(activity.getString(R.string.km_format, distance));
                // Only the exact status completed_early switches to the early-end title; every
                // other status gets the normal prompt.
                if ("completed_early".equals(trip.status)) {
                    activity.ratingTitle.setText(R.string.trip_ended_early);
                    return;
                } else {
                    activity.ratingTitle.setText(R.string.rating_prompt);
                    return;
                }
            }
            return;
        default:
            ApiEnvelope envelope = response.raw.isSuccessful() ? (ApiEnvelope) response.body : null;
            // Only a rating the server took is recorded as done; a refusal leaves the screen open to try again.
            if (envelope == null || !envelope.ok) {
                activity.submitButton.setEnabled(true);
                Toaster.showToast(activity, ApiEnvelope.errorText(activity, envelope));
                return;
            }
            // Saves the rated trip id under last_rated_trip in private preferences before the
            // screen closes.
            activity.getSharedPreferences("ralvitec", 0).edit().putInt("last_rated_trip", activity.tripId).apply();
            Toaster.showToast(activity, activity.getString(R.string.success));

            activity.finish();
			break;
    }
	}

	@Override
	public void onFailure(Throwable t) {
    switch (action) {
        // A failed trip load leaves the screen unchanged and shows no message.
        case 0:
            return;

        default:
            activity.submitButton.setEnabled(true);
            Toaster.showToast(activity, activity.getString(R.string.error_no_internet));
            this.activity.finish();
            break;
    }
	}
}
