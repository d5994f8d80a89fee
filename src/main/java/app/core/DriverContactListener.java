/*
 * Opens one of three ways for a passenger to reach a trip's driver, chosen by kind. Kind 0 fills
 * the dialer with the driver's phone. Kind 1 normalizes the phone to international digits and
 * opens a wa.me link, preferring the WhatsApp app. Any other kind opens the in-app trip chat with
 * the trip's details as extras.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixtetro.app.data.models.Trip;
import com.ixtetro.app.ui.chat.TripChatActivity;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;

/** The passenger's ways to reach the driver of a trip, by kind: 0 the dialer, 1 WhatsApp, 2 the trip chat. */
public final class DriverContactListener implements View.OnClickListener {
    public final TripTrackingActivity activity;
    public final Trip trip;
    public final int kind;

    public DriverContactListener(TripTrackingActivity activity, Trip trip, int kind) {
        this.activity = activity;
        this.trip = trip;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // ACTION_DIAL only fills in the number and waits for the user, so it places no
                // call and needs no call permission.
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + trip.driverPhone)));
                break;
            case 1: {
                // Digits only, with a leading 0 replaced by Jordan's 962: "079-123 4567" gives "962791234567".
                String phone = trip.driverPhone.replaceAll("[^0-9]", "");
                // Only a single leading 0 is replaced; a number already in the form "962791234567"
                // passes through unchanged.
                if (phone.startsWith("0")) phone = "962" + phone.substring(1);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + phone));
                // Restricting the intent to the WhatsApp package makes startActivity throw when
                // the app is missing, which the catch below relies on.
                intent.setPackage("com.whatsapp");
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // Without WhatsApp the link opens wherever the device sends it.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + phone)));
                }
                break;
            }
            default: {
                Intent intent = new Intent(activity, TripChatActivity.class);
                // The extras pass the trip's id and code, the driver's name as the other party,
                // and passenger as this side's role.
                intent.putExtra("trip_id", trip.id);
                intent.putExtra("trip_code", trip.tripCode);
                intent.putExtra("other_name", trip.driverName);
                intent.putExtra("my_role", "passenger");
                activity.startActivity(intent);
            }
        }
    }
}
