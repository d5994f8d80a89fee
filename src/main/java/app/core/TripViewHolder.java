/*
 * Holds one trip-history row. Each child view is looked up once, when the holder is created, so
 * binding a row only sets text and images. It keeps the adapter so the row's handlers can reach
 * it. Any id missing from the layout leaves its field null.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvitec.jo.R;

/** A row of the trip history (item_trip) and the adapter that shows it. */
public final class TripViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeListAdapter adapter;
    public final ImageView statusIcon;
    public final TextView statusText, dateText, pickupText, dropoffText, fareText, distanceText, clickTarget;

    public TripViewHolder(MultiTypeListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        statusIcon = view.findViewById(R.id.tripStatusEmoji);
        statusText = view.findViewById(R.id.tripStatusText);
        dateText = view.findViewById(R.id.tripDate);
        pickupText = view.findViewById(R.id.tripFrom);
        dropoffText = view.findViewById(R.id.tripTo);
        fareText = view.findViewById(R.id.tripFare);
        distanceText = view.findViewById(R.id.tripDistance);
        // The row's support button is the view stored as the click target.
        clickTarget = view.findViewById(R.id.tripSupportBtn);
    }
}
