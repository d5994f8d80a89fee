/*
 * Tests the driver's active-trip screen through its stages: driving to the pickup, arriving,
 * starting, running the fare meter, ending, and the summary sheet. It also covers the driver's
 * late cancellation with a reason, the contact buttons and the passenger's early-stop request.
 * Each test creates a trip in a given status, and open() waits until the screen has loaded it.
 * Location fixes injected through fix() drive which action the primary button offers. Status
 * changes are checked both on the screen's trip object and in the stub store.
 */
package com.ixtetro.app.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.ixtetro.app.ui.chat.TripChatActivity;
import com.ixtetro.app.ui.driver.ActiveTripActivity;
import com.ralvitec.jo.R;

import org.junit.Test;

public class ActiveTripTest extends DriverTest {
    static ActiveTripActivity open(int tripId) {
        // The screen needs the trip id as the "trip_id" extra; the wait for a.trip ensures its
        // load has finished before tests read views.
        ActiveTripActivity a = launch(ActiveTripActivity.class, new Intent().putExtra("trip_id", tripId));
        await(() -> a.trip != null);
        return a;
    }

    @Test
    public void arriveStartRunTheMeterAndEndShowsTheSummary() {
        int tripId = id(trip("accepted"));
        set("trips", tripId, "coupon_id", 1);
        ActiveTripActivity a = open(tripId);
        assertEquals("سارة أحمد", text(a.passengerNameView));
        assertEquals(a.getString(R.string.navigate_to_pickup), text(a.statusTitle));
        // A fix away from the pickup must hide the primary button; arrival is offered only near
        // it.
        fix(a, 31.9300, 35.9000, 10f);
        assertEquals(View.GONE, a.primaryButton.getVisibility());

        // 0.001 degree of latitude is about 111 m from the pickup, which is close enough for the
        // arrived action to appear.
        fix(a, PICKUP_LAT + 0.001, PICKUP_LNG, 2f);
        assertEquals(a.getString(R.string.i_arrived), text(a.primaryButton));
        a.primaryButton.performClick();
        // The screen's trip is updated asynchronously after the server call, so the test waits for
        // it before checking the store.
        await(() -> "arrived".equals(a.trip.status));
        assertEquals("arrived", field("trips", tripId, "status"));
        assertEquals(a.getString(R.string.start_trip), text(a.primaryButton));

        a.primaryButton.performClick();
        // The meter exists only once the trip is in progress; idling one second then lets it tick,
        // and the fare is expected to read 1.0.
        await(() -> "in_progress".equals(a.trip.status) && a.liveMeter != null);
        idleFor(1000);
        assertEquals(a.getString(R.string.jod_format, 1.0), text(a.liveFareView));
        // While the trip runs away from the dropoff, there is no action for the primary button.
        assertEquals(View.GONE, a.primaryButton.getVisibility());

        fix(a, DROPOFF_LAT, DROPOFF_LNG, 1f);
        assertEquals(a.getString(R.string.end_trip), text(a.primaryButton));
        a.primaryButton.performClick();
        // Ending needs the confirmation dialog accepted before the request goes out.
        confirm();
        await(() -> a.getSupportFragmentManager().findFragmentByTag("trip_summary") != null);
        assertEquals("completed", field("trips", tripId, "status"));

        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("trip_summary");
        // Running the main looper lets the summary fragment create its view before requireView()
        // is called.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View v = sheet.requireView();
        // WELCOME10 takes 10 JOD off, which covers the fare; the commission's rate is in percent.
        assertEquals("0.000", text(v.findViewById(R.id.tvAmount)));
        // The store keeps the rate as a percent (10.0), not as a fraction.
        assertEquals(10.0, field("trips", tripId, "commission_rate"));
        assertEquals("RT-" + tripId, text(v.findViewById(R.id.tvTripCode)));
        assertEquals(View.VISIBLE, v.findViewById(R.id.rowCommission).getVisibility());
        v.findViewById(R.id.btnOk).performClick();
        // The OK click's effect is posted, so the looper must run before the activity reports that
        // it is finishing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void cancelComesAMinuteAfterArrivalAndNeedsAReason() {
        int tripId = id(trip("arrived"));
        ActiveTripActivity a = open(tripId);
        fix(a, PICKUP_LAT, PICKUP_LNG, 0f);
        // Right after arrival the cancel button is hidden.
        assertEquals(View.GONE, a.cancelTripButton.getVisibility());
        // Moving the arrival time back 61 s makes more than a minute appear to have passed,
        // without waiting in real time.
        a.arrivedTimeMillis -= 61_000;
        // A fresh fix makes the screen re-evaluate the elapsed time; the cancel button then shows.
        fix(a, PICKUP_LAT + 0.0001, PICKUP_LNG, 0f);
        assertEquals(View.VISIBLE, a.cancelTripButton.getVisibility());

        a.cancelTripButton.performClick();
        Dialog dialog = dialog();
        EditText reason = find(dialog.getWindow().getDecorView(), EditText.class);
        // A two-letter reason is refused: the field gets an error and the dialog stays open.
        reason.setText("لا");
        confirm();
        assertNotNull(reason.getError());
        assertTrue(dialog.isShowing());

        reason.setText("الراكب لم يحضر");
        confirm();
        // A valid reason closes the screen, and the store records the driver-side cancellation
        // with that reason.
        await(a::isFinishing);
        assertEquals("cancelled_driver", field("trips", tripId, "status"));
        assertEquals("الراكب لم يحضر", field("trips", tripId, "cancel_reason"));
    }

    @Test
    public void navigateCallWhatsappAndChatOpenWithThePassengersData() {
        int tripId = id(trip("accepted"));
        ActiveTripActivity a = open(tripId);

        a.navigateButton.performClick();
        // The navigate click starts a wrapper intent, as a chooser does, and the geo intent is
        // read from its EXTRA_INTENT.
        Intent nav = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("geo:" + PICKUP_LAT + "," + PICKUP_LNG + "?q=" + PICKUP_LAT + "," + PICKUP_LNG, nav.getDataString());

        a.callPassengerButton.performClick();
        Intent call = started();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:0790000001", call.getDataString());

        a.whatsappButton.performClick();
        Intent wa = started();
        // The passenger's local number 0790000001 becomes 962790000001: the leading 0 gives way to
        // the 962 prefix.
        assertEquals("https://wa.me/962790000001", wa.getDataString());
        assertEquals("com.whatsapp", wa.getPackage());

        a.chatButton.performClick();
        Intent chat = started(TripChatActivity.class);
        assertEquals(tripId, chat.getIntExtra("trip_id", 0));
        assertEquals("RT-" + tripId, chat.getStringExtra("trip_code"));
        assertEquals("driver", chat.getStringExtra("my_role"));
    }

    @Test
    public void thePassengersEarlyStopRequestLetsTheDriverEnd() throws Exception {
        int tripId = id(trip("in_progress"));
        ActiveTripActivity a = open(tripId);
        // Waiting for driver 2's subscription to the trip makes sure the early-stop event sent
        // below is delivered to the screen.
        await(() -> subscribed(2, tripId));
        fix(a, 31.9300, 35.9000, 5f);
        // Away from the dropoff with no early stop, the end action is not offered.
        assertEquals(View.GONE, a.primaryButton.getVisibility());
        // Passenger 1 asks the server for an early stop; the driver learns of it only through the
        // pushed event.
        postAs(1, "trips/" + tripId + "/early-stop", "{\"reason\":\"هنا\"}");
        await(() -> a.earlyStopBanner.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.end_trip), text(a.primaryButton));
        // The request only enables ending the trip; the screen stays open.
        assertFalse(a.isFinishing());
    }
}
