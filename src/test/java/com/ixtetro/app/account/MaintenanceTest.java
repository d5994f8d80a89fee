/*
 * Checks the maintenance screen's whole path: the launcher sends a signed-in user there while the
 * stub server reports maintenance, and Retry returns to the launcher once the flag clears.
 */
package com.ixtetro.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixtetro.app.ui.SplashActivity;
import com.ixtetro.app.ui.maintenance.MaintenanceActivity;
import com.ralvitec.jo.R;

import org.junit.Test;

/** The maintenance screen (issue 9, job 9). */
public class MaintenanceTest extends AccountTest {
    @Test
    public void underMaintenanceTheScreenShowsAndRetryGoesOnOnceTheServerIsBack() {
        signIn(1);
        stub.maintenance = true;
        coldStart();
        Intent maintenance = started();
        assertEquals(MaintenanceActivity.class.getName(), screen(maintenance));
        // The clear-task flag drops the earlier screens, so Back can't return past maintenance.
        assertTrue((maintenance.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        MaintenanceActivity screen = launch(MaintenanceActivity.class);
        screen.retryButton.performClick();
        // While the server is still down, Retry is dimmed to half alpha but stays enabled, so it
        // can be pressed again.
        assertEquals(0.5f, screen.retryButton.getAlpha(), 0f);
        assertEquals(string(R.string.maintenance_still), toast());
        assertTrue(screen.retryButton.isEnabled());

        stub.maintenance = false;
        screen.retryButton.performClick();
        // Once maintenance ends, Retry restarts the launcher screen and closes itself.
        assertEquals(SplashActivity.class.getName(), screen(started()));
        assertTrue(screen.isFinishing());
    }
}
