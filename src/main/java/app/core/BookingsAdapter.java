/*
 * Shows the driver's carpool bookings as rows built from an item_carpooling_booking binding. The
 * bookings list is filled from outside. Each bind reads one booking map by key, converts its
 * numbers through the host's toInt, and wires the call button to a PayloadClickListener that
 * carries the passenger's phone.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtetro.app.databinding.ItemCarpoolingBookingBinding;
import com.ixtetro.app.ui.driver.CarpoolingBookingsActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

/**
 * The driver's carpool bookings (item_carpooling_booking): pickup order, passenger, seats, pickup
 * address and its distance from the ride's origin, and a call button (PayloadClickListener kind 1).
 */
public final class BookingsAdapter extends RecyclerView.Adapter<BookingsAdapter.Holder> {
    public final CarpoolingBookingsActivity host;
    /**
     * Each map is one booking keyed by server field names, and a map's index in this list is its
     * row position.
     */
    public final ArrayList<Map<String, Object>> bookings = new ArrayList<>();

    public BookingsAdapter(CarpoolingBookingsActivity host) {
        this.host = host;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ItemCarpoolingBookingBinding binding;

        Holder(ItemCarpoolingBookingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes false for attach because RecyclerView adds the row to the parent itself.
        return new Holder(ItemCarpoolingBookingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        Map<String, Object> b = bookings.get(position);
        ItemCarpoolingBookingBinding v = holder.binding;
        // The host's toInt converts the raw map value; the result also chooses the singular or
        // plural seat label below.
        int seats = CarpoolingBookingsActivity.toInt(host, b.get("seats_booked"));
        Object name = b.get("passenger_name");
        Object address = b.get("pickup_address");
        v.tvOrder.setText("#" + CarpoolingBookingsActivity.toInt(host, b.get("pickup_order")));
        // A missing name falls back to a fixed placeholder label.
        v.tvPassengerName.setText(name != null ? String.valueOf(name) : "راكب");
        // Exactly 1 takes the singular word; 0, 2 or more take the plural.
        v.tvSeats.setText(seats + (seats == 1 ? " مقعد" : " مقاعد"));
        v.tvPickupAddress.setText(address != null ? "📍 " + address : "");
        // Only a Number is formatted, to one decimal in Locale.US so the digits stay Western:
        // 3.456 becomes 3.5. Any other value, null included, blanks the field, so a recycled row
        // shows no stale distance.
        v.tvDistance.setText(b.get("distance_km") instanceof Number
                ? String.format(Locale.US, "%.1f كم", ((Number) b.get("distance_km")).doubleValue()) : "");
        // A new listener on every bind carries this booking's phone as its payload (it may be
        // null); kind 1 means a call.
        v.btnCallPassenger.setOnClickListener(new PayloadClickListener(this, 1, b.get("passenger_phone")));
    }

    @Override
    public final int getItemCount() {
        return bookings.size();
    }
}
