/*
 * Holds one coupon card's four text views, looked up once at construction, together with the
 * adapter that created the holder.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvitec.jo.R;

/** A coupon card (item_coupon) and the adapter that shows it. */
public final class CouponViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeListAdapter adapter;
    public final TextView valueText, codeText, expiryText, statusText;

    public CouponViewHolder(MultiTypeListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // findViewById returns null for an id that is absent from the view, so item_coupon must
        // keep all four ids.
        valueText = view.findViewById(R.id.couponValue);
        codeText = view.findViewById(R.id.couponCode);
        expiryText = view.findViewById(R.id.couponExpiry);
        statusText = view.findViewById(R.id.couponStatus);
    }
}
