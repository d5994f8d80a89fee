/*
 * Binds several kinds of list row to a RecyclerView, with one branch per mode in each callback.
 * onCreateViewHolder inflates the mode's layout and builds its holder. onBindViewHolder fills the
 * row from the item at that position and attaches click listeners. getItemCount and
 * getItemViewType size and type the list. Coupon and trip rows reach the host activity for strings
 * and colours through their holder's adapter reference.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvitec.jo.R;
import com.ixtetro.app.data.models.PlaceSuggestion;
import com.ixtetro.app.data.models.Trip;
import com.ixtetro.app.ui.passenger.CarpoolingPassengerBookingsActivity;
import com.ixtetro.app.ui.passenger.CouponsActivity;
import com.ixtetro.app.ui.passenger.TripHistoryActivity;
import com.google.android.material.button.MaterialButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * One adapter for five lists, selected by mode and fixed at construction: 0
 * carpool bookings, 1 coupons, 2 place suggestions, 3 onboarding slides, and any other value trip
 * history. The runtime types of host and items depend on that mode, and every cast below assumes
 * them.
 */
public final class MultiTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int mode;
    public final Object host;
    public final Object items;

    /**
     * Mode 3 swaps the fields' roles: host holds the four slide layout ids, and items holds the
     * Context that onCreateViewHolder inflates them with.
     */
    public MultiTypeListAdapter(Context context) {
        super();
        this.mode = 3;
        this.host = new int[]{ R.layout.onboarding_slide_1, R.layout.onboarding_slide_2, R.layout.onboarding_slide_3, R.layout.onboarding_slide_4 };
        this.items = context;
    }

    @Override

    public final int getItemCount() {
        // List modes count the backing ArrayList. The fixed slide count of 4 matches the length of
        // the layout array stored in host.
        switch(this.mode) {
            case 0: {
                return ((ArrayList)this.items).size();
            }
            case 1: {
                return ((ArrayList)this.items).size();
            }
            case 2: {
                return ((ArrayList)this.items).size();
            }
            case 3: {
                return 4;
            }
            default: {
                return ((ArrayList)this.items).size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each slide its own view type, so onCreateViewHolder can
        // pick its layout and a recycled view is never reused for a different slide. Other modes
        // keep the single default type.
        switch(this.mode) {
            case 3: {
                return position;
            }
            default: {
                return super.getItemViewType(position);
            }
        }
    }

    @Override

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch(this.mode) {
            case 0: {
                BookingViewHolder bookingHolder = (BookingViewHolder)holder;
                Map map = (Map)((ArrayList)this.items).get(position);
                Object idValue = map.get("id");
                ((CarpoolingPassengerBookingsActivity)this.host).getClass();
                // Numeric fields may arrive as Integer or Double and are truncated to int, e.g. an
                // id of 42.0 gives 42; a missing or other-typed value gives 0.
                int bookingId = idValue instanceof Integer ? ((Integer)idValue).intValue() : (idValue instanceof Double ? ((Double)idValue).intValue() : 0);
                Object seatsValue = map.get("seats_booked");
                int seats = seatsValue instanceof Integer ? ((Integer)seatsValue).intValue() : (seatsValue instanceof Double ? ((Double)seatsValue).intValue() : 0);
                Object priceValue = map.get("total_price");
                // The price also accepts a numeric String, e.g. "12.5" gives 12.5. A String that
                // is not a number throws NumberFormatException out of the bind, and a missing
                // price gives 0.0.
                double totalPrice = priceValue instanceof Double ? ((Double)priceValue).doubleValue() : (priceValue instanceof Integer ? ((double)((Integer)priceValue).intValue()) : (priceValue instanceof String ? Double.parseDouble(((String)priceValue)) : 0.0));
                String destAddress = (String)map.get("dest_address");
                String driverName = (String)map.get("driver_name");
                String driverPhone = (String)map.get("driver_phone");
                String plateNumber = (String)map.get("plate_number");
                String status = (String)map.get("status");
                // A null name or destination falls back to a fixed label and a null plate to empty
                // text. Seats use one suffix for exactly 1 and another for every other count,
                // including 0.
                bookingHolder.driverNameText.setText((driverName == null ? "\u0627\u0644\u0633\u0627\u0626\u0642" : driverName));
                bookingHolder.seatsText.setText(new StringBuilder().append(seats).append(seats == 1 ? " \u0645\u0642\u0639\u062F" : " \u0645\u0642\u0627\u0639\u062F").toString());
                // Formats with one decimal place in the default locale, e.g. 7 shows as 7.0
                // followed by a fixed suffix.
                bookingHolder.totalText.setText(String.format("%.1f \u062F\u064A\u0646\u0627\u0631", totalPrice));
                bookingHolder.destText.setText((destAddress == null ? "\u0627\u0644\u0648\u062C\u0647\u0629" : destAddress));
                bookingHolder.plateText.setText((plateNumber == null ? "" : plateNumber));
                // Only the exact status "pending" gets the waiting label; any other value, null
                // included, shows the confirmed label.
                bookingHolder.statusText.setText((("pending").equals(status) ? "\u23F3 \u0628\u0627\u0646\u062A\u0638\u0627\u0631" : "\u2705 \u0645\u0624\u0643\u062F"));
                // Listeners are rebuilt on every bind, so a recycled row carries the current
                // booking's phone (which may be null) and id.
                bookingHolder.callDriverButton.setOnClickListener(new PayloadClickListener(this, 2, driverPhone));
                bookingHolder.cancelBookingButton.setOnClickListener(new ValueClickListener(this, bookingId, 1));
                return;
            }
            case 1: {
                CouponViewHolder couponHolder = (CouponViewHolder)holder;
                Map coupon = (Map)((ArrayList)this.items).get(position);
                // Any Number works as the value. It is shown with three decimals and a '.'
                // separator because of Locale.US, e.g. 5 becomes 5.000; a missing or non-numeric
                // value shows 0.000.
                double value = coupon.get("value") instanceof Number ?((Number)coupon.get("value")).doubleValue() : 0;
                couponHolder.valueText.setText(String.format(Locale.US, "%.3f", value));
                // A missing code shows a dash placeholder; any non-null value, numeric included,
                // is shown via String.valueOf.
                String code = coupon.get("code") != null ?String.valueOf(coupon.get("code")) : "------";
                couponHolder.codeText.setText(code);
                String validUntil = coupon.get("valid_until") != null ?String.valueOf(coupon.get("valid_until")) : null;
                if(validUntil != null && !validUntil.isEmpty()) {
                    Context context = (CouponsActivity)couponHolder.adapter.host;
                    context.getClass();
                    String expiry;
                    try {
                        // Replacing the 'T' separator lets the first 19 characters match the
                        // date-time pattern, and they are then reformatted to the date alone. A
                        // shorter string makes substring throw; that or a parse failure falls back
                        // to the first 10 characters, or to the whole string when it is shorter.
                        String normalized = validUntil.replace("T", " ");
                        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(normalized.substring(0, 19));
                        expiry = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
                    }
                    catch(Exception e) {
                        expiry = validUntil.length() >= 10 ? validUntil.substring(0, 10) : validUntil;
                    }

                    couponHolder.expiryText.setText(context.getString(R.string.coupon_expires_on, new Object[]{expiry}));
                }
                else {
                    // Empty text is set explicitly because a recycled holder may still show a
                    // previous coupon's expiry.
                    couponHolder.expiryText.setText("");
                }

                // A missing status counts as valid. "expired" and "used" dim the row to 0.55 alpha
                // with red or muted text, and every other value shows as valid.
                String couponStatus = coupon.get("status") != null ? String.valueOf(coupon.get("status")) : "valid";
                TextView tv = couponHolder.statusText;
                View itemView = couponHolder.itemView;
                if(!couponStatus.equals("expired")) {
                    if(!couponStatus.equals("used")) {
                        tv.setText(R.string.coupon_valid);
                        tv.setTextColor(((CouponsActivity)couponHolder.adapter.host).getColor(R.color.green));
                        // Alpha is reset to 1 because the view may have been dimmed while bound to
                        // another coupon.
                        itemView.setAlpha(1f);
                    }
                    else {
                        tv.setText(R.string.coupon_used);
                        tv.setTextColor(((CouponsActivity)couponHolder.adapter.host).getColor(R.color.text_muted));
                        itemView.setAlpha(0.55f);
                    }
                }
                else {
                    tv.setText(R.string.coupon_expired);
                    tv.setTextColor(((CouponsActivity)couponHolder.adapter.host).getColor(R.color.red));
                    itemView.setAlpha(0.55f);
                }

                return;
            }
            case 2: {
                SuggestionViewHolder viewHolder = (SuggestionViewHolder)holder;
                PlaceSuggestion placeSuggestion = (PlaceSuggestion)((ArrayList)this.items).get(position);
                // The title prefers name, then displayName, then empty text.
                String title = placeSuggestion.name;
                if(title == null) {
                    title = placeSuggestion.displayName;
                    if(title == null) {
                        title = "";
                    }
                }

                String sub = placeSuggestion.displayName;
                // displayName becomes the subtitle only when it adds something; a suggestion with
                // no name would otherwise show its displayName on both lines.
                if(sub == null || sub.equals(title)) {
                    sub = "";
                }
                else {
                    sub = placeSuggestion.displayName;
                }

                viewHolder.titleText.setText(title);
                if(sub.isEmpty()) {
                    // GONE also removes the row's space, so a title-only row is shorter.
                    viewHolder.subtitleText.setVisibility(View.GONE);
                }
                else {
                    viewHolder.subtitleText.setVisibility(View.VISIBLE);
                    viewHolder.subtitleText.setText(sub);
                }

                // The whole row is clickable, and the listener carries the suggestion itself.
                viewHolder.itemView.setOnClickListener(new PayloadClickListener(this, 3, placeSuggestion));
                return;
            }
            case 3: {
                View slideView = ((OnboardingViewHolder)holder).itemView;
                // Each bind restarts the entrance: the slide begins transparent and 30 pixels
                // lower, then rises and fades in over 500 ms, overshooting slightly with tension
                // 0.8.
                slideView.setAlpha(0f);
                slideView.setTranslationY(30f);
                slideView.animate().alpha(1f).translationY(0f).setDuration(500).setInterpolator(new OvershootInterpolator(0.8f)).start();
                return;
            }
            default: {
                TripViewHolder tripViewHolder = (TripViewHolder)holder;
                Trip trip = (Trip)((ArrayList)this.items).get(position);
                int statusKind = -1;
                String status = trip.status;
                // A null status throws NullPointerException here.
                status.getClass();
                // Maps each known status string to a kind; unknown strings keep -1.
                switch(status) {
                    case "completed": {
                        statusKind = 0;
                        break;
                    }
                    case "expired": {
                        statusKind = 1;
                        break;
                    }
                    // A trip still under way (accepted, driver arrived, riding) shows as ongoing.
                    case "accepted":
                    case "arrived":
                    case "in_progress": {
                        statusKind = 2;
                        break;
                    }
                    case "cancelled_driver": {
                        statusKind = 3;
                        break;
                    }
                    case "cancelled_passenger": {
                        statusKind = 4;
                        break;
                    }
                    case "no_drivers_found": {
                        statusKind = 5;
                        break;
                    }
                    case "completed_early": {
                        statusKind = 6;
                        break;
                    }
                    default: {
                        statusKind = -1;
                        break;
                    }
                }

                String statusLabel;
                int iconRes;
                // Several kinds share a label: expired, both cancellations and no_drivers_found
                // all show as cancelled. An unknown status shows its raw string with an hourglass
                // icon.
                switch(statusKind) {
                    case 0: {
                        statusLabel = ((TripHistoryActivity)tripViewHolder.adapter.host).getString(R.string.trip_completed);
                        iconRes = R.drawable.ic_check_circle;
                        break;
                    }
                    case 1:
                    case 3:
                    case 4:
                    case 5: {
                        statusLabel = ((TripHistoryActivity)tripViewHolder.adapter.host).getString(R.string.trip_cancelled);
                        iconRes = R.drawable.ic_x_circle;
                        break;
                    }
                    case 2: {
                        statusLabel = ((TripHistoryActivity)tripViewHolder.adapter.host).getString(R.string.trip_in_progress);
                        iconRes = R.drawable.ic_route;
                        break;
                    }
                    case 6: {
                        statusLabel = ((TripHistoryActivity)tripViewHolder.adapter.host).getString(R.string.trip_ended_early);
                        iconRes = R.drawable.ic_warning;
                        break;
                    }
                    default: {
                        statusLabel = trip.status;
                        iconRes = R.drawable.ic_hourglass;
                        break;
                    }
                }

                ImageView iv = tripViewHolder.statusIcon;
                iv.setImageResource(iconRes);
                // Every status icon gets the same gold tint; only the drawable varies.
                iv.setColorFilter(((TripHistoryActivity)tripViewHolder.adapter.host).getColor(R.color.gold));
                tripViewHolder.statusText.setText(statusLabel);
                if(trip.requestedAt != null) {
                    long time = 0;
                    try {
                        // The first 19 characters are parsed in the offset that follows them
                        // (after any fraction of a second), or in the device's default time zone
                        // when there is none.
                        String dateStr = trip.requestedAt.replace("Z", "+00:00").replace(" ", "T");
                        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss", Locale.US);
                        // The date part's hyphens sit before index 19, so only a sign at index 19
                        // or later is taken as the offset. For example, a 19-character stamp
                        // ending in Z gets +00:00 at index 19 and selects GMT+00:00, and one
                        // ending in .123-05:00 selects GMT-05:00.
                        int offsetStart = Math.max(dateStr.lastIndexOf('+'), dateStr.lastIndexOf('-'));
                        if (offsetStart >= 19) parser.setTimeZone(TimeZone.getTimeZone("GMT" + dateStr.substring(offsetStart)));
                        time = parser.parse(dateStr.substring(0, 19)).getTime();
                    }
                    catch(Exception e) {
                    }

                    // A failed parse leaves time at 0, so the date shows empty; it also shows
                    // empty for any instant not after the epoch.
                    tripViewHolder.dateText.setText(time > 0 ? new SimpleDateFormat("MMM d, HH:mm", Locale.getDefault()).format(new Date(time)) : "");
                }
                else {
                    tripViewHolder.dateText.setText("");
                }

                tripViewHolder.pickupText.setText((trip.pickupAddress == null ? "—" : trip.pickupAddress));
                tripViewHolder.dropoffText.setText((trip.dropoffAddress == null ? "—" : trip.dropoffAddress));
                Context context = (TripHistoryActivity)tripViewHolder.adapter.host;
                // Fare and distance use the actual values when present and the estimates
                // otherwise. The distance is boxed as a Double for the format argument.
                double actualFare = trip.actualFare != null ?trip.actualFare.doubleValue() : trip.estimatedFare;
                tripViewHolder.fareText.setText(context.getString(R.string.jod_format, new Object[]{actualFare}));
                Object distance = trip.actualDistanceKm != null ?trip.actualDistanceKm : ((double)trip.estimatedDistanceKm);
                tripViewHolder.distanceText.setText(context.getString(R.string.km_format, new Object[]{distance}));
                // Unlike the other click listeners, this one receives the holder rather than the
                // adapter.
                tripViewHolder.clickTarget.setOnClickListener(new PayloadClickListener(tripViewHolder, 5, trip));
            }
        }
    }

    @Override

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch(this.mode) {
            case 0: {
                // Booking and suggestion holders have their views looked up once here, so binding
                // only sets content.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_passenger_carpooling_booking, parent, false);
                BookingViewHolder bookingHolder = new BookingViewHolder(view);
                bookingHolder.driverNameText = ((TextView)view.findViewById(R.id.tvDriverName));
                bookingHolder.seatsText = ((TextView)view.findViewById(R.id.tvSeats));
                bookingHolder.totalText = ((TextView)view.findViewById(R.id.tvTotal));
                bookingHolder.destText = ((TextView)view.findViewById(R.id.tvDest));
                bookingHolder.plateText = ((TextView)view.findViewById(R.id.tvPlate));
                bookingHolder.statusText = ((TextView)view.findViewById(R.id.tvStatus));
                bookingHolder.callDriverButton = ((MaterialButton)view.findViewById(R.id.btnCallDriver));
                bookingHolder.cancelBookingButton = ((MaterialButton)view.findViewById(R.id.btnCancelBooking));
                return bookingHolder;
            }
            case 1: {
                // Coupon and trip holders are given the adapter, which is how their bind code
                // reaches host.
                return new CouponViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false));
            }
            case 2: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_place_suggestion, parent, false);
                SuggestionViewHolder suggestionHolder = new SuggestionViewHolder(view);
                suggestionHolder.titleText = ((TextView)view.findViewById(R.id.suggestionTitle));
                suggestionHolder.subtitleText = ((TextView)view.findViewById(R.id.suggestionSubtitle));
                return suggestionHolder;
            }
            case 3: {
                // viewType is the position from getItemViewType, and it indexes the slide
                // layouts.
                View view = LayoutInflater.from(((Context)this.items)).inflate(((int[])this.host)[viewType], parent, false);
                return new OnboardingViewHolder(view);
            }
            default: {
                return new TripViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip, parent, false));
            }
        }
    }

    /**
     * Each list mode starts with an empty ArrayList, so getItemCount returns 0 until entries are
     * added to items.
     */
    public MultiTypeListAdapter(CouponsActivity host) {
        super();

        this.items = new ArrayList<>();
        this.mode = 1;
        this.host = host;
    }

    public MultiTypeListAdapter(SwitchingRunnable host) {
        super();

        this.items = new ArrayList<>();
        this.host = host;
        this.mode = 2;
    }

    public MultiTypeListAdapter(CarpoolingPassengerBookingsActivity host) {
        super();

        this.items = new ArrayList<>();
        this.mode = 0;
        this.host = host;
    }

    public MultiTypeListAdapter(TripHistoryActivity activity) {
        super();
        // Any mode outside 0 to 3 selects trip history; 4 is the value used here.
        this.mode = 4;
        this.host = activity;
        this.items = new ArrayList<>();
    }
}
