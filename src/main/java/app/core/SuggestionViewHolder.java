/*
 * Holds the title and subtitle views of one suggestion row; the constructor only passes the row
 * view up, so both fields start null.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A place of the destination search list (item_place_suggestion); the adapter sets its views. */
public final class SuggestionViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText, subtitleText;

    public SuggestionViewHolder(View view) {
        super(view);
    }
}
