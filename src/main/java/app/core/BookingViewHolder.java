/*
 * Holds the views of one passenger booking row; the constructor assigns none of the fields, so
 * they stay null until the adapter sets and fills them.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/** A row of the passenger's carpool bookings (MultiTypeListAdapter mode 0); the adapter fills the views. */
public final class BookingViewHolder extends RecyclerView.ViewHolder {
    /**
     * Whoever binds the row must assign these before using them.
     */
    public TextView driverNameText, seatsText, totalText, destText, plateText, statusText;
    public MaterialButton callDriverButton, cancelBookingButton;

    public BookingViewHolder(View itemView) {
        super(itemView);
    }
}
