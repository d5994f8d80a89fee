/*
 * One object per button. Kind 0 only closes the screen. The submit object validates the form,
 * posts it and then receives the answer itself, since it passes itself to enqueue. The progress
 * bar and the disabled button mark the request in flight, and both answer paths restore them.
 */
package app.core;

import android.view.View;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.ui.passenger.SuggestPlaceActivity;

import org.osmdroid.util.GeoPoint;

import java.util.HashMap;

/**
 * The suggest-place screen's buttons: 0 back; 1 send the suggestion (a name in Arabic or English, the
 * governorate, the pin), then this is the answer's callback too: thanks and close, or the server's message.
 */
public final class BackClickHandler implements View.OnClickListener, ResponseCallback {
    public final SuggestPlaceActivity activity;
    public final int kind;

    public BackClickHandler(SuggestPlaceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        SuggestPlaceActivity act = activity;
        if (kind == 0) {
            act.finish();
            return;
        }
        String nameAr = StringFormatter.textOf(act.nameArInput);
        String nameEn = StringFormatter.textOf(act.nameEnInput);
        // Either name is enough. With both empty, the error shows on the Arabic field and nothing
        // is sent.
        if (nameAr.isEmpty() && nameEn.isEmpty()) {
            act.nameArInput.setError(act.getString(R.string.place_name_required));
            return;
        }
        // The dropdown shows the Arabic names; the server gets the English one of the same row.
        String label = StringFormatter.textOf(act.governorateSpinner);
        String governorate = label;
        // There is no break, so the last matching row wins, and a label with no match is sent
        // unchanged.
        for (String[] row : SuggestPlaceActivity.GOVERNORATES) if (row[0].equals(label)) governorate = row[1];
        // Sends the marker's current position, wherever the user last left it.
        GeoPoint pin = act.marker.getPosition();
        HashMap<String, Object> body = new HashMap<>();
        body.put("name_ar", nameAr);
        body.put("name_en", nameEn);
        body.put("governorate", governorate);
        body.put("lat", pin.getLatitude());
        body.put("lng", pin.getLongitude());
        act.progress.setVisibility(View.VISIBLE);
        // Stays disabled until an answer or failure arrives, so one tap sends one suggestion.
        act.submitButton.setEnabled(false);
        RetrofitClient.getService().suggestPlace(body).enqueue(this);
    }

    @Override
    public void onResponse(Call call, Response response) {
        SuggestPlaceActivity act = activity;
        act.progress.setVisibility(View.GONE);
        act.submitButton.setEnabled(true);
        ApiEnvelope env = (ApiEnvelope) response.body;
        if (response.raw.isSuccessful() && env != null && env.ok) {
            Toaster.show(act, act.getString(R.string.suggestion_sent));
            act.finish();
        } else {
            // A refusal keeps the screen open with the form intact, so it can be sent again.
            Toaster.show(act, ApiEnvelope.errorText(act, env));
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.progress.setVisibility(View.GONE);
        activity.submitButton.setEnabled(true);
        Toaster.show(activity, activity.getString(R.string.error_no_internet));
    }
}
