/*
 * Fills in the vehicle-change request screen. First a reason chip is chosen and only its check
 * mark shows. A too-short details text is then rejected with a field error and no ticket. Longer
 * details send a high-priority ticket for the driver, whose subject joins the request title and
 * the chosen reason, and the screen closes.
 */
package com.ixtetro.app.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.ixtetro.app.ui.driver.VehicleRequestActivity;
import com.ralvitec.jo.R;

import java.util.Map;

import org.junit.Test;

public class VehicleRequestTest extends DriverTest {
    @Test
    public void aReasonAndFiveLettersSendAnUrgentTicketAndClose() {
        VehicleRequestActivity a = launch(VehicleRequestActivity.class);
        a.plateChip.performClick();
        assertEquals(View.VISIBLE, a.plateChipCheck.getVisibility());
        assertEquals(View.INVISIBLE, a.colorChipCheck.getVisibility());

        // A single short word fails the length check, so the field shows an error and no ticket
        // row is written.
        a.detailsInput.setText("لوحة");
        a.submitButton.performClick();
        assertNotNull(a.detailsInput.getError());
        assertEquals(0, rows("tickets").size());

        a.detailsInput.setText("لوحة جديدة 12-3456");
        a.submitButton.performClick();
        await(a::isFinishing);
        Map<String, Object> ticket = rows("tickets").get(0);
        assertEquals("high", ticket.get("priority"));
        // The subject is the request title, " — ", then the label of the chosen reason chip.
        assertEquals(a.getString(R.string.vehicle_request_subject) + " — " + a.getString(R.string.vreason_plate), ticket.get("subject"));
        // The ticket belongs to the signed-in driver, user 2.
        assertEquals(2, ticket.get("user_id"));
    }
}
