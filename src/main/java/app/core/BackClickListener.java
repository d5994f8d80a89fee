package app.core;

import android.app.Activity;
import android.view.View;

import com.ixtetro.app.ui.passenger.RatingActivity;

import java.util.HashMap;
import java.util.Map;

/** A screen's button, by kind: 11 sends the rating of the rating screen; the others are back buttons. */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public BackClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 11: {
                RatingActivity a = (RatingActivity) activity;
                if (a.rating <= 0) return;
                a.submitButton.setEnabled(false);
                Map<String, Object> body = new HashMap<>();
                body.put("rating", a.rating);
                body.put("comment", StringFormatter.textOf(a.commentInput));
                ApiClient2.getService().rateTrip(a.tripId, body).enqueue(new RatingCallback(a, 1));
                break;
            }
            default:
                activity.finish();
        }
    }
}
