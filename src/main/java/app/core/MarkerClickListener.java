/*
 * Connects a ride's map marker to a booking request. A marker tap fills the bottom sheet from the
 * ride map at this index of the activity's results and shows it. The sheet's book button sends the
 * booking, and the network answer comes back to this same object. The sheet field is set on the
 * tap and read again when a successful booking closes it; the button exists only inside that
 * sheet, so a tap always comes first. The activity's searching state is on while the request runs,
 * and every outcome turns it off.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.databinding.BottomSheetCarpoolingDriverBinding;
import com.ixtetro.app.ui.passenger.CarpoolingPassengerBookingsActivity;
import com.ixtetro.app.ui.passenger.CarpoolingSearchActivity;

import java.util.HashMap;
import java.util.Map;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

/**
 * A ride's marker on the carpool search map. A tap shows the ride (results[index]) in the bottom sheet:
 * driver, plate, rating, free seats, price per seat and description. Its book button books a seat with
 * the passenger's position as the pickup; the answer comes back here: the sheet closes and the
 * passenger's bookings open, or the server's refusal shows.
 */
public final class MarkerClickListener implements Marker.OnMarkerClickListener, View.OnClickListener, ResponseCallback {
    public final int index;
    public final CarpoolingSearchActivity activity;
    public BottomSheetDialog sheet;

    public MarkerClickListener(int index, CarpoolingSearchActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    /**
     * Reads the ride from the activity's results again at each call, so it reflects whatever that
     * list holds at this index now; the cast is unchecked.
     */
    public final Map<String, Object> ride() {
        return (Map<String, Object>) activity.results.get(index);
    }

    @Override
    public final boolean onMarkerClick(Marker marker, MapView mapView) {
        CarpoolingSearchActivity a = this.activity;
        Map<String, Object> ride = ride();
        Object price = ride.get("price_per_seat");
        Object rating = ride.get("driver_rating");
        Object description = ride.get("description");
        BottomSheetCarpoolingDriverBinding b = BottomSheetCarpoolingDriverBinding.inflate(a.getLayoutInflater());
        // Missing fields fall back: the driver name to a fixed label, and the plate, rating and
        // description to empty text.
        b.tvDriverName.setText(ride.get("driver_name") != null ? String.valueOf(ride.get("driver_name")) : "السائق");
        b.tvDriverPlate.setText(ride.get("plate_number") != null ? "🚗 " + ride.get("plate_number") : "");
        b.tvDriverRating.setText(rating instanceof Number ? String.format("⭐ %.1f", ((Number) rating).doubleValue()) : "");
        b.tvDriverSeats.setText(CarpoolingSearchActivity.toInt(ride.get("seats_available")) + " مقاعد متاحة");
        b.tvDriverPrice.setText(String.format("%.1f دينار/مقعد",
                price instanceof String ? Double.parseDouble((String) price) : CarpoolingSearchActivity.toDouble(price)));
        b.tvRideDescription.setText(description != null ? "🚌 " + description : "");
        b.btnBookRide.setOnClickListener(this);
        sheet = new BottomSheetDialog(a);
        sheet.setContentView(b.getRoot());
        sheet.show();
        // Returning true consumes the tap, so osmdroid skips its default marker click handling.
        return true;
    }

    @Override
    public final void onClick(View v) {
        CarpoolingSearchActivity a = this.activity;
        HashMap<String, Object> body = new HashMap<>();
        // Always books exactly one seat, with the passenger's stored position as the pickup point.
        body.put("seats", 1);
        body.put("pickup_lat", a.userLatitude);
        body.put("pickup_lng", a.userLongitude);
        a.setSearching(true);
        RetrofitClient.getService().carpoolingBook(CarpoolingSearchActivity.toInt(ride().get("id")), body).enqueue(this);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        CarpoolingSearchActivity a = this.activity;
        a.setSearching(false);
        ApiEnvelope env = (ApiEnvelope) response.body;
        if (response.raw.isSuccessful() && env != null && env.ok) {
            Toaster.show(a, a.getString(R.string.carpool_booked));
            sheet.dismiss();
            a.startActivity(new Intent(a, CarpoolingPassengerBookingsActivity.class));
            // Finishing the search screen after starting the bookings screen keeps the back button
            // from returning to the search.
            a.finish();
            return;
        }
        Toaster.show(a, ApiEnvelope.errorText(a, env));
    }

    @Override
    public final void onFailure(Throwable t) {
        activity.setSearching(false);
        Toaster.show(activity, activity.getString(R.string.error_no_internet));
    }
}
