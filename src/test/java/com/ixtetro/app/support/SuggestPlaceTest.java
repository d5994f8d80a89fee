/*
 * Robolectric test of the place-suggestion form. It centres the map on a point, picks a
 * governorate, and submits first without a name and then with one. The blank name must be refused
 * on the client, and the full form stored as pending with the map centre as its position.
 */
package com.ixtetro.app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixtetro.app.AppTest;
import com.ixtetro.app.ui.passenger.SuggestPlaceActivity;

import java.util.Map;

import org.junit.Test;
import org.osmdroid.util.GeoPoint;

public class SuggestPlaceTest extends AppTest {
    @Test
    public void aNamedPlaceAtThePinIsSentForReview() {
        signIn(1);
        SuggestPlaceActivity act = launch(SuggestPlaceActivity.class);
        act.mapView.getController().setCenter(new GeoPoint(32.0158, 35.8693));
        act.mapView.scrollBy(0, 0);
        act.governorateSpinner.setText("العاصمة (عمّان)", false);

        act.submitButton.performClick();
        assertNotNull(act.nameArInput.getError());
        // A blank name is refused before any request is made: the field shows an error and no row
        // is saved.
        assertEquals(0, rows("place_suggestions").size());

        act.nameArInput.setText("مخبز الجبيهة");
        act.submitButton.performClick();
        await(act::isFinishing);
        Map<String, Object> place = rows("place_suggestions").get(0);
        assertEquals("مخبز الجبيهة", place.get("name_ar"));
        // The Arabic label picked in the spinner is stored as its English value.
        assertEquals("Amman (Capital)", place.get("governorate"));
        assertEquals("pending", place.get("status"));
        // A tolerance of 1e-3 degrees of latitude is roughly 110 m, and the marker itself must lie
        // within 50 m of the centre.
        assertEquals(32.0158, (Double) place.get("lat"), 1e-3);
        assertTrue(act.marker.getPosition().distanceToAsDouble(new GeoPoint(32.0158, 35.8693)) < 50);
    }
}
