/*
 * Drives DriverOnlineService directly through onStartCommand with action intents, then checks the
 * fields those intents set: the active trip id and the trip ping flag. The trip actions must not
 * move the service into the foreground. A trip cleared with id 0 must stay cleared, even when a
 * newly created instance then receives only a ping toggle.
 */
package com.ixtetro.app.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixtetro.app.service.DriverOnlineService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OnlineServiceTest extends DriverTest {
    /**
     * Each action is the app's package prefix plus the given name, so action("SET_TRIP") reaches
     * the service's SET_TRIP command.
     */
    static Intent action(String name) {
        return new Intent(RuntimeEnvironment.getApplication(), DriverOnlineService.class).setAction("com.ixtetro.app." + name);
    }

    @Test
    public void theTripScreensSwitchesNeitherGoForegroundNorKeepAFinishedTrip() {
        DriverOnlineService svc = Robolectric.buildService(DriverOnlineService.class).create().get();
        svc.onStartCommand(action("SET_TRIP").putExtra("trip_id", 7), 0, 1);
        svc.onStartCommand(action("SET_TRIP_DB_PING").putExtra("enabled", false), 0, 2);
        assertNull(shadowOf(svc).getLastForegroundNotification());
        assertFalse(svc.tripPingEnabled);
        assertEquals(7, svc.activeTripId);

        // A trip_id of 0 clears the active trip.
        svc.onStartCommand(action("SET_TRIP").putExtra("trip_id", 0), 0, 3);
        assertEquals(0, svc.activeTripId);
        // A second, newly created instance acts as the service after a restart. A ping toggle
        // alone must not bring back the finished trip 7.
        DriverOnlineService restarted = Robolectric.buildService(DriverOnlineService.class).create().get();
        restarted.onStartCommand(action("SET_TRIP_DB_PING").putExtra("enabled", true), 0, 1);
        assertEquals(0, restarted.activeTripId);
    }
}
