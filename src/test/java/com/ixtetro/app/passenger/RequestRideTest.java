package com.ixtetro.app.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixtetro.app.service.TripWebSocketService;
import com.ixtetro.app.ui.passenger.DestinationActivity;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;
import com.ralvitec.jo.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RequestRideTest extends PassengerTest {
    static DestinationActivity destination() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DestinationActivity.class)
                .putExtra("pickup_lat", 31.9627).putExtra("pickup_lng", 35.9094);
        return Robolectric.buildActivity(DestinationActivity.class, intent).setup().get();
    }

    static View row(DestinationActivity d, int position) {
        d.suggestionsList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.suggestionsList.layout(0, 0, 1080, 1920);
        return d.suggestionsList.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aSearchedDestinationIsPricedAndRequestedWithTheChosenOptions() {
        signIn();
        driverOnline();
        DestinationActivity d = destination();
        d.searchInput.setText("City");
        idle(450);
        await(() -> d.suggestionsAdapter.getItemCount() == 1);
        row(d, 0).performClick();
        assertTrue(d.isFinishing());

        TripTrackingActivity t = Robolectric.buildActivity(TripTrackingActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        await(() -> t.primaryButton.isEnabled() && t.couponList.getChildCount() == 3);
        String normalFare = t.fareValue.getText().toString();
        t.modeDriftButton.performClick();
        await(() -> !t.fareValue.getText().toString().equals(normalFare));
        t.genderMaleButton.performClick();
        t.couponList.getChildAt(2).performClick();
        assertTrue(t.couponList.getChildAt(2).isSelected());
        t.primaryButton.performClick();
        await(() -> t.tripId > 0);

        assertEquals(string(R.string.searching_drivers), t.statusTitle.getText().toString());
        assertEquals(View.VISIBLE, t.secondaryButton.getVisibility());
        Map<String, Object> trip = trip(t.tripId);
        assertEquals("drift", trip.get("ride_mode"));
        assertEquals("male", trip.get("preferred_gender"));
        assertEquals(1, trip.get("coupon_id"));
        assertEquals("سيتي مول، شارع الملك عبدالله الثاني، عمّان", trip.get("dropoff_address"));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TripWebSocketService.class.getName(), service.getComponent().getClassName());
        assertEquals(t.tripId, service.getIntExtra("trip_id", 0));
    }

    @Test
    public void aNewerQueryReplacesTheListAndNothingFoundShowsTheEmptyBox() {
        signIn();
        DestinationActivity d = destination();
        d.searchInput.setText("Abd");
        idle(450);
        await(() -> d.suggestionsAdapter.getItemCount() == 1);
        d.searchInput.setText("Nowhere");
        idle(450);
        await(() -> d.suggestionsAdapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, d.emptyBox.getVisibility());
        assertEquals(View.GONE, d.searchProgress.getVisibility());
    }

    @Test
    public void aDestinationPickedBeforeAnyFixSaysSoAndCloses() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripTrackingActivity.class).putExtra("mode", "request")
                .putExtra("dropoff_lat", 31.9515).putExtra("dropoff_lng", 35.9239);
        TripTrackingActivity t = Robolectric.buildActivity(TripTrackingActivity.class, intent).setup().get();
        assertTrue(t.isFinishing());
        assertEquals(string(R.string.location_permission_required), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cheapRidesCannotTakeACoupon() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripTrackingActivity.class).putExtra("mode", "request")
                .putExtra("pickup_lat", 31.9627).putExtra("pickup_lng", 35.9094).putExtra("dropoff_lat", 31.9515).putExtra("dropoff_lng", 35.9239);
        TripTrackingActivity t = Robolectric.buildActivity(TripTrackingActivity.class, intent).setup().get();
        await(() -> t.couponList.getChildCount() == 3);
        t.couponList.getChildAt(2).performClick();
        assertEquals(0, t.couponId);
        t.couponList.getChildAt(1).performClick();
        assertTrue(t.useWallet);
        assertTrue(t.couponList.getChildAt(1).isSelected());
    }
}
