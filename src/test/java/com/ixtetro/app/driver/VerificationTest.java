/*
 * Exercises the driver document screen. Already approved documents show as done, each picked
 * gallery photo marks its card, and submit uploads the picked photos in turn before the screen
 * closes. The helpers chain together: photo writes a real JPEG into the cache, and pick walks
 * through the card tap, the source chooser and the gallery result. documents keeps only user 2's
 * document rows. The second test points one card at a file that does not exist yet, so its upload
 * fails; it then writes the file and retries.
 */
package com.ixtetro.app.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.ixtetro.app.ui.driver.DriverVerificationActivity;
import com.ralvitec.jo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Native graphics: the picked photos are decoded with ImageDecoder, which the legacy mode cannot run. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerificationTest extends DriverTest {
    /** A photo the gallery hands back. */
    static Uri photo(DriverVerificationActivity a, String name) throws Exception {
        File f = new File(a.getCacheDir(), name);
        // A 64×48 bitmap compressed to JPEG gives a real, non-empty file that can be decoded and
        // uploaded.
        Bitmap bmp = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(f);
    }

    /** A card tap, "gallery" in the source dialog, and the picked photo coming back. */
    static void pick(DriverVerificationActivity a, View card, Uri uri) {
        card.performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the source dialog is the gallery entry, as the ACTION_GET_CONTENT check below
        // confirms.
        shadowOf(chooser).clickOnItem(1);
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The result is delivered as if the gallery returned the photo's URI as its data.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
    }

    static List<Map<String, Object>> documents() {
        // Only rows of user 2, the driver, are kept, so the counts below cover that driver's
        // documents alone.
        return rows("documents").stream().filter(d -> d.get("user_id").equals(2)).collect(Collectors.toList());
    }

    @Test
    public void sentDocumentsShowDoneAndPickedPhotosUploadInTurn() throws Exception {
        // A selfie already approved on the server must show its check mark and hide its hint once
        // the screen has loaded.
        insert("documents", "user_id", 2, "doc_type", "selfie", "status", "approved");
        DriverVerificationActivity a = launch(DriverVerificationActivity.class);
        await(() -> a.selfieCheck.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.selfieHint.getVisibility());

        pick(a, a.licenseDocCard, photo(a, "license.jpg"));
        assertEquals(View.VISIBLE, a.licenseCheck.getVisibility());
        pick(a, a.findViewById(R.id.docPlate), photo(a, "plate.jpg"));
        assertEquals(View.VISIBLE, a.plateCheck.getVisibility());

        a.submitButton.performClick();
        // The upload overlay shows as soon as submit is pressed, before any upload finishes.
        assertEquals(View.VISIBLE, a.uploadOverlay.getVisibility());
        await(a::isFinishing);
        // Three rows are the approved selfie plus the two uploads; the plate photo, picked last,
        // is the third.
        assertEquals(3, documents().size());
        assertEquals("plate_photo", documents().get(2).get("doc_type"));
        // A non-zero size shows the real image bytes reached the server.
        assertTrue((Long) documents().get(1).get("size") > 0);
        // The stored URL is the server's image endpoint for that document; for example, id 9 gives
        // baseUrl + "driver/documents/9/image".
        assertEquals(stub.baseUrl() + "driver/documents/" + documents().get(2).get("id") + "/image", documents().get(2).get("url"));
        // Reopened, the screen shows a sent photo again, from where the server serves it.
        DriverVerificationActivity again = launch(DriverVerificationActivity.class);
        // A reopened screen loads the sent plate photo into its image view.
        await(() -> again.plateImage.getDrawable() != null);
    }

    @Test
    public void aFailedUploadIsReportedAndCanBeRetried() throws Exception {
        DriverVerificationActivity a = launch(DriverVerificationActivity.class);
        // The URI points at id.jpg before that file exists, so the ID card's upload fails.
        File later = new File(a.getCacheDir(), "id.jpg");
        pick(a, a.idFrontDocCard, Uri.fromFile(later));
        pick(a, a.carFrontDocCard, photo(a, "car.jpg"));

        a.submitButton.performClick();
        // A failed upload brings up the submit overlay, which both reports the failure and acts as
        // the retry control.
        await(() -> a.submitOverlay.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.upload_failed, a.getString(R.string.doc_id_front)), a.uploadStatusText.getText().toString());
        // Zero rows means the car photo, picked after the ID, was not sent either: uploads go in
        // turn and stop at the failure.
        assertEquals(0, documents().size());

        // Writing id.jpg now makes the same URI readable, so tapping the overlay retries and both
        // photos are stored.
        photo(a, "id.jpg");
        a.submitOverlay.performClick();
        await(a::isFinishing);
        assertEquals(2, documents().size());
    }
}
