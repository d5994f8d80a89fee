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
		RatingActivity runnable = activity;
		switch (action) {
        case 0:
            if (response.rawResponse.isSuccessful() && response.body != null && ((ApiEnvelope) response.body).data != null) {
                Trip trip = (Trip) ((ApiEnvelope) response.body).data;
                if (trip.driverName != null) {
                    runnable.driverName.setText(trip.driverName);
                }
                Double fare = trip.actualFare == null ? Double.valueOf(trip.estimatedFare) : trip.actualFare;
                runnable.summaryFare.setText(runnable.getString(R.string.jod_format, Double.valueOf(fare.doubleValue())));
                Double distance = trip.actualDistanceKm == null ? Double.valueOf(trip.estimatedDistanceKm) : trip.actualDistanceKm;
                runnable.summaryDist.setText(runnable.getString(R.string.km_format, Double.valueOf(distance.doubleValue())));
                if ("completed_early".equals(trip.status)) {
                    runnable.ratingTitle.setText(R.string.trip_ended_early);
                    return;
                } else {
                    runnable.ratingTitle.setText(R.string.rating_prompt);
                    return;
                }
            }
            return;
        default:
            ApiEnvelope envelope = response.rawResponse.isSuccessful() ? (ApiEnvelope) response.body : null;
            // Only a rating the server took is recorded as done; a refusal leaves the screen open to try again.
            if (envelope == null || !envelope.ok) {
                runnable.submitButton.setEnabled(true);
                Toaster.showToast(runnable, ApiEnvelope.errorText(runnable, envelope));
                return;
            }
            runnable.getSharedPreferences("ralvitec", 0).edit().putInt("last_rated_trip", runnable.tripId).apply();
            Toaster.showToast(runnable, runnable.getString(R.string.success));

            runnable.finish();
			break;
    }
	}

	@Override
	public void onFailure(Throwable t) {
		int action2 = action;
    switch (action2) {
        case 0:
            return;

        default:
            RatingActivity activity = this.activity;
            activity.submitButton.setEnabled(true);
            Toaster.showToast(activity, activity.getString(R.string.error_no_internet));
            this.activity.finish();
            break;
    }
	}
}
