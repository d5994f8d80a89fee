/*
 * Tests the driver's home screen as it shows the server's data: balance, suspension, and a running
 * trip. It also tests the online toggle together with the foreground service it starts. The toggle
 * test follows control from the button to the store's online flag, then to the service's start
 * intent and its notification. The service's pings are shown to move the store's location. The
 * notification's first action then stops the service and sets the driver offline.
 */
package com.ixtetro.app.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.View;

import com.ixtetro.app.service.DriverOnlineService;
import com.ixtetro.app.ui.driver.ActiveTripActivity;
import com.ixtetro.app.ui.driver.DriverHomeActivity;
import com.ralvitec.jo.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DriverHomeTest extends DriverTest {
    @Test
    public void homeShowsTheBalanceAndTheSuspensionFromTheServer() {
        set("users", 2, "driver_balance", 12.5);
        set("users", 2, "driver_is_suspended", true);
        set("users", 2, "suspension_reason", "رصيد سالب");
        DriverHomeActivity a = launch(DriverHomeActivity.class);
        // driverStatus is set when the server's status has loaded; every assertion below depends
        // on it.
        await(() -> a.driverStatus != null);
        // 12.5 is shown with three decimals as 12.500.
        assertEquals("12.500 د.أ", a.balanceValue.getText().toString());
        assertEquals(View.VISIBLE, a.suspensionWarning.getVisibility());
        assertEquals("رصيد سالب", a.suspensionText.getText().toString());
        assertEquals(a.getString(R.string.suspended), a.statusText.getText().toString());
        // A suspended driver cannot go online, so the toggle is disabled.
        assertFalse(a.btnOnlineToggle.isEnabled());
    }

    @Test
    public void aRunningTripOpensItsScreen() {
        int tripId = id(trip("arrived"));
        launch(DriverHomeActivity.class);
        // A trip still in the arrived state counts as running: home opens its screen at once, with
        // the trip's id.
        Intent opened = started(ActiveTripActivity.class);
        assertEquals(tripId, opened.getIntExtra("trip_id", 0));
    }

    @Test
    public void theToggleGoesOnlineTheServicePingsAndItsNotificationGoesOffline() {
        DriverHomeActivity a = launch(DriverHomeActivity.class);
        await(() -> a.driverStatus != null);
        // Gives the screen a location before going online.
        fix(a, PICKUP_LAT, PICKUP_LNG, 0);
        a.btnOnlineToggle.performClick();
        await(() -> a.driverStatus.isOnline);
        assertEquals(true, field("users", 2, "driver_is_online"));
        assertEquals(a.getString(R.string.go_offline), a.btnOnlineToggle.getText().toString());
        assertEquals(View.VISIBLE, a.btnOfflineTrip.getVisibility());

        // The service is built from the intent the screen actually started, so it receives the
        // same start action.
        Intent start = startedService("com.ixtetro.app.DRIVER_ONLINE_START");
        DriverOnlineService svc = Robolectric.buildService(DriverOnlineService.class, start).create().startCommand(0, 1).get();
        Notification online = shadowOf(svc).getLastForegroundNotification();
        // 5001 is the foreground notification id used while the driver is online.
        assertEquals(5001, shadowOf(svc).getLastForegroundNotificationId());

        fix(svc, 31.9601, 35.9202, 8f);
        // Three seconds of idle time let the service send a ping with the fix above, which the
        // stub store then holds as the driver's lat.
        idleFor(3000);
        await(() -> Double.valueOf(31.9601).equals(field("users", 2, "lat")));

        // The notification's first action carries the go-offline intent; it is delivered straight
        // to onStartCommand.
        Intent goOffline = shadowOf(online.actions[0].actionIntent).getSavedIntent();
        svc.onStartCommand(goOffline, 0, 2);
        await(() -> shadowOf(svc).isStoppedBySelf());
        assertEquals(false, field("users", 2, "driver_is_online"));
    }
}
