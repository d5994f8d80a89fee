/*
 * Handles the verification screen's taps by kind. Document kinds look up a type name and open the
 * source picker for it. Kind 2 starts the upload chain that UploadResultCallback continues, one
 * document per step, and UploadFinishedTask ends it. The submitting flag blocks overlapping runs.
 */
package app.core;

import android.view.View;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.driver.DriverVerificationActivity;

import java.util.ArrayList;

/**
 * The verification screen's taps: a document card opens the camera-or-gallery choice for its type
 * (0 vehicle registration, 1 car front, 4 selfie, 5 ID front, 6 ID back, 7 licence, 8-13 the car's
 * back, left and right sides, the passenger and driver seats, the plate); 2 uploads the picked photos
 * one after another, off the main thread; 3 goes back.
 */
public final class VerificationClickListener implements View.OnClickListener {
    /**
     * Indexed by kind. Entries 2 and 3 are null because those kinds are handled before any lookup
     * reaches this table.
     */
    private static final String[] TYPES = {"vehicle_registration", "car_front", null, null, "selfie", "id_card", "id_card_back",
            "license", "car_back", "car_left", "car_right", "passenger_seat", "driver_seat", "plate_photo"};

    public final DriverVerificationActivity activity;
    public final int kind;

    public VerificationClickListener(DriverVerificationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        DriverVerificationActivity a = activity;
        switch (kind) {
            case 2:
                // A second tap while a run is going on is ignored; UploadFinishedTask clears the
                // flag.
                if (a.submitting) return;
                if (a.pendingUris.isEmpty()) {
                    Toaster.show(a, a.getString(R.string.docs_none_picked));
                    return;
                }
                a.submitting = true;
                a.submitOverlay.setVisibility(View.GONE);
                a.uploadSpeedometer.setProgress(0);
                a.uploadOverlay.setVisibility(View.VISIBLE);
                // A snapshot of the keys keeps the index positions fixed while the callbacks
                // remove uploaded entries from pendingUris.
                ArrayList<String> types = new ArrayList<>(a.pendingUris.keySet());
                // The chain starts at index 0 on a new thread, so the upload work stays off the
                // main thread.
                new Thread(() -> a.uploadDocumentAt(types, 0)).start();
                break;
            case 3:
                a.onBackPressed();
                break;
            default:
                String type = TYPES[kind];
                // Only the selfie type passes true as the picker's second argument.
                a.showSourcePicker(type, "selfie".equals(type));
                break;
        }
    }
}
