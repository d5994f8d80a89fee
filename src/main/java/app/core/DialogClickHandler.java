/*
 * Handles a dialog button press in one of four ways chosen by mode, with host and payload cast to
 * the types that mode expects. The four actions are opening a URL, clearing a location-dialog flag
 * and running a callback, requesting a password-reset contact, and starting a ride request from
 * the last known location. Callers must pair each mode with the right host and payload types,
 * because a mismatch fails only at click time with a ClassCastException.
 */
package app.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.widget.EditText;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.BaseActivity;
import com.ixtetro.app.ui.LoginActivity;
import com.ixtetro.app.ui.passenger.PassengerHomeActivity;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polygon;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object host;
    public final Object payload;

    public DialogClickHandler(Object host, int mode, Object payload) {
        this.mode = mode;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (mode) {

            case 0: {

                BaseActivity context = (BaseActivity) host;
                String url = (String) payload;
                // If starting the view intent throws, for example when no app handles the URL, the
                // catch opens a fixed store page instead; an exception from that second start is
                // not caught.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK is set because the intent is started from the application context
                    // rather than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.getApplicationContext().startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(
                                    "https://play.google.com/store/apps/details?id=com.ralvitec.jo"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.getApplicationContext().startActivity(intent);
                }

                break;

            }

            case 1: {

                LocationPermissionHelper helper = (LocationPermissionHelper) host;
                Runnable callback = (Runnable) payload;
                // The flag is cleared before the callback runs, so the callback already sees the
                // dialog as no longer shown.
                helper.locationDialogShown = false;
                callback.run();

                break;

            }

            case 2: {

                LoginActivity activity = (LoginActivity) host;
                EditText etContact = (EditText) payload;
                String contact = StringFormatter.textOf(etContact);
                // Contacts shorter than six characters get an error toast and no request; a
                // five-character entry is rejected, while a six-character one goes through.
                if (contact.length() < 6) {
                    Toaster.show(activity,
                            activity.getString(R.string.error));
                } else {
                    // Loading is switched on before the request is enqueued, so the user sees
                    // progress while the call runs.
                    activity.setLoading(true);
                    RetrofitClient.getService().getContact()
                            .enqueue(
                                    new ForgotPasswordCallback(activity, contact, 4, false));
                }
                break;

            }

            default: {

                PassengerHomeActivity activity = (PassengerHomeActivity) host;
                int duration = activity.selectedDuration;
                Location loc = activity.lastLocation;
                // Without a last location nothing happens, and the dialog simply closes.
                if (loc != null) {
                    double la = loc.getLatitude();
                    double ln = activity.lastLocation.getLongitude();

                    // rideState becomes 2 while the circle is drawn and is set back to 1 once the
                    // tracking screen has been started.
                    activity.rideState = 2;
                    activity.pickupLat = la;
                    activity.pickupLng = ln;

                    if (activity.radiusPolygon != null) {
                        activity.mapView.getOverlays().remove(
                                activity.radiusPolygon);
                    }
                    // Any earlier circle is removed first, so only one 1000-metre ring sits on the
                    // map.
                    activity.radiusPolygon = new Polygon();
                    activity.radiusPolygon.setPoints(
                            Polygon.pointsAsCircle(
                                    new GeoPoint(la, ln), 1000.0));
                    activity.radiusPolygon.getFillPaint().setColor(0x22FF3300);
                    activity.radiusPolygon.getOutlinePaint().setColor(0xFFFF3300);
                    activity.radiusPolygon.getOutlinePaint()
                            .setStrokeWidth(3f);
                    activity.mapView.getOverlays()
                            .add(activity.radiusPolygon);
                    activity.mapView.invalidate();

                    String rideMode = (String) payload;
                    Intent intent = new Intent(activity, TripTrackingActivity.class);
                    intent.putExtra("pickup_lat", la);
                    intent.putExtra("pickup_lng", ln);
                    // The drop-off is set to the pickup point itself, and the address label is one
                    // of two fixed texts, chosen by whether the mode equals "drift".
                    intent.putExtra("dropoff_lat", la);
                    intent.putExtra("dropoff_lng", ln);
                    intent.putExtra("dropoff_address",
                            rideMode.equals("drift")
                                    ? "تكسي بدون وجهه وسرعه غير محدده"
                                    : "مركبه خاصه بدون وجهه وسرعه غير محدده");
                    intent.putExtra("ride_mode", rideMode);
                    intent.putExtra("duration_hours", duration);
                    intent.putExtra("mode", "request");
                    activity.startActivity(intent);

                    // The circle is removed and the field nulled right after startActivity
                    // returns, so the ring does not stay on the map.
                    if (activity.radiusPolygon != null) {
                        activity.mapView.getOverlays().remove(
                                activity.radiusPolygon);
                        activity.radiusPolygon = null;
                    }
                    activity.rideState = 1;
                }
                break;

            }

        }

    }

}
