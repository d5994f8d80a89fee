/*
 * Shared setup for the driver's tests, built on the app's test base. Before each test, driver 2 is
 * signed in, both location permissions are granted and both the GPS and network providers are
 * enabled. Screens that need a location can therefore work without prompting. startedService picks
 * the last start of one service action from those the app has made.
 */
package com.ixtetro.app.driver;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.LocationManager;

import com.ixtetro.app.AppTest;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the driver's tests: driver 2 (خالد) signed in with its location on, the services the app starts. */
abstract class DriverTest extends AppTest {
    @Before
    public void signInDriver() {
        signIn(2);
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /** The last service start with the given action. */
    static Intent startedService(String action) {
        Intent found = null, next;
        // Each call removes the next recorded start, so this loop drains the whole queue: starts
        // consumed here are no longer seen by later calls.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (action.equals(next.getAction())) found = next;
        }
        // null when no start had the action; with several matches, the latest one wins.
        return found;
    }
}
