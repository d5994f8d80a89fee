package com.ixtetro.app.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixtetro.app.ui.passenger.RatingActivity;
import com.ralvitec.jo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.core.AppUtils;

public class RatingTest extends PassengerTest {
    /** Ride 1's trip, driven by 2 and completed; the rating screen opened on it. */
    static RatingActivity rate(int id) throws Exception {
        for (String step : new String[]{"accept", "arrived", "start", "end"}) postAs(2, "driver/trips/" + id + "/" + step, "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RatingActivity.class).putExtra("trip_id", id);
        RatingActivity r = Robolectric.buildActivity(RatingActivity.class, intent).setup().get();
        await(() -> "خالد يوسف".equals(r.driverName.getText().toString()));
        return r;
    }

    @Test
    public void starsAndACommentAreSent() throws Exception {
        signIn();
        driverOnline();
        int id = requestRide();
        RatingActivity r = rate(id);
        assertEquals(string(R.string.rating_prompt), r.ratingTitle.getText().toString());
        assertFalse(r.submitButton.isEnabled());
        r.stars[3].performClick();
        assertEquals(4, r.rating);
        r.commentInput.setText("سائق ممتاز");
        r.submitButton.performClick();
        await(r::isFinishing);
        assertEquals(4, trip(id).get("driver_rating"));
        assertEquals("سائق ممتاز", trip(id).get("rating_comment"));
        assertEquals(id, AppUtils.getPrefs().getInt("last_rated_trip", 0));
        assertEquals(string(R.string.success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedRatingIsNotRecordedAsDone() throws Exception {
        signIn();
        driverOnline();
        int id = requestRide();
        RatingActivity r = rate(id);
        synchronized (stub) {
            trip(id).put("driver_rating", 5);
        }
        r.stars[0].performClick();
        r.submitButton.performClick();
        await(() -> "تم تقييم هذه الرحلة مسبقاً".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(r.isFinishing());
        assertTrue(r.submitButton.isEnabled());
        assertEquals(0, AppUtils.getPrefs().getInt("last_rated_trip", 0));
    }
}
