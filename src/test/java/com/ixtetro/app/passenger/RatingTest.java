/*
 * Covers the rating screen after a completed trip. Picking stars and a comment sends both to the
 * trip and records the trip as rated in the app's preferences. A rating the server refuses leaves
 * the screen open and records nothing. rate takes the trip through every driver step to its end
 * before opening the screen.
 */
package com.ixtetro.app.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtetro.app.ui.passenger.RatingActivity;
import com.ralvitec.jo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.core.AppUtils;

public class RatingTest extends PassengerTest {
    /** Ride 1's trip, driven by 2 and completed; the rating screen opened on it. */
    static RatingActivity rate(int id) throws Exception {
        drive(id, "accept", "arrived", "start", "end");
        RatingActivity r = launch(RatingActivity.class, new android.content.Intent().putExtra("trip_id", id));
        // The driver's name appears once the trip has loaded; waiting for it keeps the taps that
        // follow from running too early.
        await(() -> "خالد يوسف".equals(r.driverName.getText().toString()));
        return r;
    }

    @Test
    public void starsAndACommentAreSent() throws Exception {
        signIn();
        int id = requestRide();
        RatingActivity r = rate(id);
        assertEquals(string(R.string.rating_prompt), r.ratingTitle.getText().toString());
        // Submit stays disabled until a star is picked.
        assertFalse(r.submitButton.isEnabled());
        // stars is zero-based: index 3 is the fourth star, giving a rating of 4.
        r.stars[3].performClick();
        assertEquals(4, r.rating);
        r.commentInput.setText("سائق ممتاز");
        r.submitButton.performClick();
        await(r::isFinishing);
        assertEquals(4, field("trips", id, "driver_rating"));
        assertEquals("سائق ممتاز", field("trips", id, "rating_comment"));
        // last_rated_trip now holds this trip's id, the mark that stops the home screen from
        // asking for this rating again.
        assertEquals(id, AppUtils.getPrefs().getInt("last_rated_trip", 0));
        assertEquals(string(R.string.success), toast());
    }

    @Test
    public void aRefusedRatingIsNotRecordedAsDone() throws Exception {
        signIn();
        int id = requestRide();
        RatingActivity r = rate(id);
        set("trips", id, "driver_rating", 5);
        r.stars[0].performClick();
        r.submitButton.performClick();
        await(() -> "تم تقييم هذه الرحلة مسبقاً".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(r.isFinishing());
        assertTrue(r.submitButton.isEnabled());
        // After the refusal, submit is enabled again and last_rated_trip keeps its default of 0.
        assertEquals(0, AppUtils.getPrefs().getInt("last_rated_trip", 0));
    }
}
