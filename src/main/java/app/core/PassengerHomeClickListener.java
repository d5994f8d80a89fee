/*
 * Routes taps on the passenger home screen by an action code fixed at construction. The actions
 * open the mode-select, destination or trip-history screens, enter or leave pin-confirm mode,
 * recentre the map, open the driver-type picker, or load carpool bookings. Pickup coordinates come
 * from the map centre when a pin is in use, and from the last GPS fix otherwise.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.ModeSelectActivity;
import com.ixtetro.app.ui.passenger.DestinationActivity;
import com.ixtetro.app.ui.passenger.PassengerHomeActivity;
import com.ixtetro.app.ui.passenger.TripHistoryActivity;

public final class PassengerHomeClickListener implements View.OnClickListener {
    public final int action;
    public final PassengerHomeActivity activity;

    public PassengerHomeClickListener(PassengerHomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity, ModeSelectActivity.class));
                break;
            case 1:
                // The pin must be placed and both centre coordinates present, or a toast asks the
                // user to move the pin. Pin mode is exited only after the destination screen has
                // been started.
                if (activity.gpsPinned && activity.mapCenterLat != null && activity.mapCenterLng != null) {
                    Intent intent = new Intent(activity, DestinationActivity.class);
                    intent.putExtra("pickup_lat", activity.mapCenterLat);
                    intent.putExtra("pickup_lng", activity.mapCenterLng);
                    intent.putExtra("from_pin", true);
                    activity.startActivity(intent);
                    activity.exitPinConfirmMode();
                } else {
                    Toaster.show(activity, activity.getString(R.string.move_pin_first));
                }
                break;
            case 2:
                activity.enterPinConfirmMode();
                break;
            case 3:
                activity.startActivity(new Intent(activity, TripHistoryActivity.class));
                break;
            case 4:
                activity.centerOnLocation();
                break;
            case 5:
                // In rideState 2, an unplaced pin blocks the destination screen.
                if (activity.rideState == 2 && !activity.gpsPinned) {
                    Toaster.show(activity, activity.getString(R.string.move_pin_first));
                } else {
                    Intent intent = new Intent(activity, DestinationActivity.class);
                    // In rideState 2, pin coordinates take priority; otherwise the last location
                    // is used if known. With neither, the screen opens with no pickup extras.
                    if (activity.rideState == 2 && activity.mapCenterLat != null) {
                        intent.putExtra("pickup_lat", activity.mapCenterLat);
                        intent.putExtra("pickup_lng", activity.mapCenterLng);
                        intent.putExtra("from_pin", true);
                    } else if (activity.lastLocation != null) {
                        intent.putExtra("pickup_lat", activity.lastLocation.getLatitude());
                        intent.putExtra("pickup_lng", activity.lastLocation.getLongitude());
                    }
                    activity.startActivity(intent);
                }
                break;
            case 6:
                activity.exitPinConfirmMode();
                activity.centerOnLocation();
                break;
            case 7:
                activity.enterPinConfirmMode();
                break;
            case 8:
                // Actions 8 and 9 differ only in the mode string passed to the picker.
                activity.showDriverTypePicker("drift");
                break;
            case 9:
                activity.showDriverTypePicker("speed");
                break;
            // Any code above 9 lands here.
            default:
                // Loads the passenger's carpooling bookings
                RetrofitClient.getService().carpoolingMyBookings().enqueue(new PassengerHomeCallback(activity, 2));
                break;
        }
    }
}
